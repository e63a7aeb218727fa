package app.data;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.pririlin.TheProbationofOffendersAct1958.MainActivity;
import com.pririlin.TheProbationofOffendersAct1958.SearchAct;
import com.pririlin.TheProbationofOffendersAct1958.ShowCompaniesAct;

/**
 * Opens the section for the tapped search result.
 */
public class SearchItemClickListener implements AdapterView.OnItemClickListener {
    public final SearchAct activity;

    public SearchItemClickListener(SearchAct activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Started from the application context, which requires the NEW_TASK flag.
        Intent i = new Intent(MainActivity.appContext, ShowCompaniesAct.class);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // The position indexes resultIds, so that array must match the current list order.
        i.putExtra("SessionID", Integer.toString(SearchAct.resultIds[position]));
        i.putExtra("CalledFromSearch", "true");
        i.putExtra("search_query", activity.getIntent().getStringExtra("query"));
        MainActivity.appContext.startActivity(i);
    }
}
