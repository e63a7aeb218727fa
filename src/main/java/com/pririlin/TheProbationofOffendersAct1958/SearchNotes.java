/*
 * Shows the notes that match the "query" intent extra as a themed, tappable list. onCreate applies
 * the theme before super.onCreate and runs the search through LawDatabase. It copies each result's
 * number, title and body into the static parallel arrays and builds one "title. body" row per
 * result for RemedyAdapter. The action bar shows the query and the result count. If the search
 * throws, an empty list is used and a snackbar is shown, so the screen still opens with zero rows.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.graphics.BlendModeColorFilterCompat;
import androidx.core.graphics.BlendModeCompat;

import app.data.LawDatabase;
import app.data.NotesItemClickListener;
import app.data.PersonalNote;
import app.data.RemedyAdapter;
import app.data.TextHolder;
import app.data.ThemeResources;

import com.google.android.material.snackbar.Snackbar;

import java.util.ArrayList;

public class SearchNotes extends AppCompatActivity {
    public ListView remedyList;
    /**
     * Static, so these arrays are shared by every instance of the class and are replaced each time
     * onCreate runs; index i in each one describes the same note as list row i.
     */
    public static String[] titles, references;
    public static ArrayList<PersonalNote> searchResults;
    public ProgressBar progressBar;
    public static int[] recordIds;

    /** Called when the activity is first created. */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so that the inflated
        // views resolve its attributes.
        setTheme(ThemeResources.getThemeStyleId(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_search);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        progressBar = findViewById(R.id.progressBar1);
        progressBar.setVisibility(View.VISIBLE);
        // Tints the indeterminate spinner with the theme's title text colour, painted over the
        // drawable with SRC_ATOP.
        progressBar.getIndeterminateDrawable().setColorFilter(
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(ThemeResources.getTitleTextColor(this),
                        BlendModeCompat.SRC_ATOP));
        LinearLayout mainLayout = findViewById(R.id.linearlayout);
        mainLayout.setBackground(ThemeResources.getMainGradientDrawable(this));
        // Window.setStatusBarColor exists only from API 21, so the status bar is recoloured only
        // on those devices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();

            // clear FLAG_TRANSLUCENT_STATUS flag:
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);

            window.setStatusBarColor(ThemeResources.getPrimaryColor(this));
        }

        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackground(ThemeResources.getMainGradientDrawable(this));
        setSupportActionBar(toolbar);
        this.getSupportActionBar().show();
        this.getSupportActionBar().setHomeButtonEnabled(false);
        getSupportActionBar().setIcon(getResources().getDrawable(R.drawable.ic_rsearch));

        Intent intent = getIntent();
        String query = intent.getStringExtra("query");

        try
        {


        LawDatabase snippetsHandler = new LawDatabase(this);
        searchResults = snippetsHandler.searchNotes(query);}
        catch(Exception ex)
        {
            // Any failure in opening or querying the database lands here; the empty list keeps the
            // array sizing and loops below valid.
            searchResults = new ArrayList<PersonalNote>();
            Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
        }

        // All three arrays are sized to the result count, which can be zero.
        titles = new String[searchResults.size()];
        references = new String[searchResults.size()];
        recordIds  = new int[searchResults.size()];

        for (int i = 0; i < searchResults.size(); i++) {
            // noteNo is narrowed to int.
            recordIds[i] = (int) searchResults.get(i).noteNo;
            references[i] = searchResults.get(i).noteTitle;
            titles[i] = searchResults.get(i).noteBody;
        }
        ArrayList<TextHolder> customTitles = new ArrayList<TextHolder>();
        for (int i = 0; i < searchResults.size(); i++) {
            // Each row joins title and body, e.g. title "Section 4" and body "Power of court" give
            // "Section 4. Power of court".
            customTitles.add(new TextHolder((references[i] + ". " + titles[i])));
        }
        remedyList = findViewById(R.id.RemedyList);
        remedyList.setBackgroundDrawable(ThemeResources.getMainGradientDrawable(this));
        RemedyAdapter adapter = new RemedyAdapter(this, customTitles);
        remedyList.setAdapter(adapter);
        // The listener is given this activity.
        remedyList.setOnItemClickListener(new NotesItemClickListener(this));
        progressBar.setVisibility(View.GONE);
        // The title is wrapped in a font tag coloured with the theme hex string and then parsed by
        // Html.fromHtml.
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + ThemeResources.getTitleTextHex(this) + "\">" +
                "Search for '"+query+"'"+ "</font>"));
        // With three results, for example, this reads "Total 3 Records Found".
        getSupportActionBar().setSubtitle(Html.fromHtml("<font color=\"" + ThemeResources.getTitleTextHex(this) + "\">" +
                "Total " + searchResults.size() +" Records Found" + "</font>"));
        getSupportActionBar().setBackgroundDrawable(ThemeResources.getMainGradientDrawable(this));
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP){
            // Zero elevation removes the shadow under the action bar; setElevation is only called
            // on API 21 and up.
            getSupportActionBar().setElevation(0);
        }

    }

    /**
     * These lifecycle overrides only delegate to the superclass.
     */
    @Override
    public void onResume() {
        super.onResume();

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

    }
}
