/*
 * Runs a search from a dialog. On click it highlights every match of the entered text in the
 * companies screen's WebView. It then logs a "Search_App" analytics event carrying the text and
 * the app name.
 */
package app.data;

import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;

import com.pririlin.TheProbationofOffendersAct1958.R;
import com.pririlin.TheProbationofOffendersAct1958.ShowCompaniesAct;

public class SearchDialogListener implements DialogInterface.OnClickListener{
    public final ShowCompaniesAct company;
    public final EditText searchText;

    public SearchDialogListener(ShowCompaniesAct companiesAct, EditText searchText) {
        this.company =companiesAct;
        this.searchText = searchText;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        String searchText = this.searchText.getText().toString();
        if (searchText != null) {
            // findAllAsync returns at once and reports matches asynchronously. An empty entry
            // still starts a search and is still logged.
            company.webView.findAllAsync(searchText);
            Bundle bundle = new Bundle();
            bundle.putString("Search", searchText);
            // The app name comes from the string resource, so the event records which app build
            // sent it.
            bundle.putString("AppName", company.getString(R.string.app_name));
            company.analyticsFirebase.logEvent("Search_App", bundle);
        }
    }
}
