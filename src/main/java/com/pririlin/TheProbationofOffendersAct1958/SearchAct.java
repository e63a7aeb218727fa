/*
 * Activity that runs a chapter search for the "query" intent extra and shows its progress and
 * result count in a themed toolbar. onCreate themes the window, toolbar and progress bar, logs the
 * search to analytics when a query exists, then starts SearchTask. The task queries LawDatabase
 * off the main thread, stores the list in the static searchResults, and queues SearchSetupTask on
 * the UI thread. onPostExecute then hides the progress bar and writes the record count into the
 * action bar subtitle. The pause, resume and destroy callbacks are passed on to adView only when
 * it is not null.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import app.data.LawDatabase;
import app.data.NoteRecord;
import app.data.SearchSetupTask;
import app.data.ThemeResources;

import com.google.android.gms.ads.AdView;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.ArrayList;

public class SearchAct extends AppCompatActivity {

    public ListView listView;
    public ProgressBar pbar;
    /**
     * Static, so every instance shares this list and each new search replaces it.
     */
    public static ArrayList<NoteRecord> searchResults;
    public String querystring = null;
    public Context context;
    public static String[] resultNames, resultUrls;
    public static int[] resultIds;
    public FirebaseAnalytics mFirebaseAnalytics;
    public AdView adView;

    @SuppressLint("NewApi") @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme is set before super.onCreate and setContentView so the views are created with
        // it.
        setTheme(ThemeResources.getThemeStyleId(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN);;
        LinearLayout llout = findViewById(R.id.linearlayout);
        llout.setBackground(ThemeResources.getMainGradientDrawable(this));
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            // Drawing system bar backgrounds is required, and translucent status must be cleared,
            // for setStatusBarColor to take effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ThemeResources.getPrimaryColor(this));
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);


        pbar = findViewById(R.id.progressBar1);
        pbar.setVisibility(View.VISIBLE);

        // SRC_ATOP tints the spinner's drawn pixels with the title text color and leaves its
        // transparent areas as they are.
        pbar.getIndeterminateDrawable().setColorFilter(BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ThemeResources.getTitleTextColor(this), BlendModeCompat.SRC_ATOP));

        // This is null when the intent has no "query" extra; the title then says "Please wait..."
        // and no analytics event is logged.
        querystring = getIntent().getStringExtra("query");

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackground(ThemeResources.getMainGradientDrawable(this));

        setSupportActionBar(toolbar);
        String htmlString;
        if(querystring != null)
        {
            Bundle bundle = new Bundle();
            bundle.putString("Search", querystring);
            bundle.putString("AppName", getString(R.string.app_name));
            mFirebaseAnalytics.logEvent("Search_App", bundle);
            htmlString = "<font color=\"" + ThemeResources.getTitleTextHex(this) + "\">Search for '" + querystring + "'</font>";
            // The action bar exists here only because setSupportActionBar was called with the
            // toolbar above.
            getSupportActionBar().setTitle(Html.fromHtml(htmlString));
        }
        else
        {
            htmlString = "<font color=\"" + ThemeResources.getTitleTextHex(this) + "\">Please wait... </font>";
            getSupportActionBar().setTitle(Html.fromHtml(htmlString));
        }

        getSupportActionBar().setBackgroundDrawable(ThemeResources.getMainGradientDrawable(this));

        // The activity is kept as context because the background task reads it after onCreate
        // returns.
        context = this;
        // The thread-pool executor lets this task run alongside other AsyncTasks instead of
        // waiting in the default serial queue.
        new SearchTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }



    @Override
    public void onDestroy() {
        if(adView != null)
            adView.destroy();
        super.onDestroy();
    }

    @Override
    public void onPause() {
        if(adView != null)
            adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(adView != null)
            adView.resume();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    public class SearchTask extends AsyncTask<Void, Void, Void> {
        /**
         * Gives any code that holds the task a reference to the enclosing activity.
         */
        public final SearchAct outer = SearchAct.this;

        @Override
        public void onPreExecute() {
            pbar.setVisibility(View.VISIBLE);
        }

        @Override
        public Void doInBackground(Void... params) {
            // A failed search leaves no results; the results are then handed to the UI thread
            try {
                // Any exception, including one caused by a null query, leaves an empty list, so
                // the size shown later is 0 rather than a crash.
                searchResults = new LawDatabase(context).searchChapters(querystring);
            } catch (Exception e) {
                searchResults = new ArrayList<NoteRecord>();
            }
            // doInBackground runs off the main thread, so the setup is queued to the UI thread
            // instead of touching views here.
            runOnUiThread(new SearchSetupTask(this));

            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            pbar.setVisibility(View.GONE);
            getSupportActionBar().show();
            getSupportActionBar().setHomeButtonEnabled(false);
            getSupportActionBar().setIcon(getResources().getDrawable(R.drawable.ic_rsearch));
            // String concatenation turns a null query into the text "null", so the title reads
            // "Search for 'null'" in that case.
            getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + ThemeResources.getTitleTextHex(context) + "\">Search for '" + querystring + "'</font>"));
            // The count comes from the shared list; for example, 12 matches give the subtitle
            // "Total 12 Records Found".
            getSupportActionBar().setSubtitle(Html.fromHtml("<font color=\"" + ThemeResources.getTitleTextHex(context) + "\">Total " + searchResults.size() +  " Records Found</font>"));
            getSupportActionBar().setBackgroundDrawable(ThemeResources.getMainGradientDrawable(context));
            if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
                getSupportActionBar().setElevation(0);
        }
    }
}
