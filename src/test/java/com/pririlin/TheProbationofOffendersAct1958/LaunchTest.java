package com.pririlin.TheProbationofOffendersAct1958;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;

public class LaunchTest extends AppFlow {

    @Test
    public void firstLaunchShowsAboutThenMainScreenAndLaterLaunchesGoStraightToIt() {
        SplashScreen splash = start(SplashScreen.class, new Intent(app, SplashScreen.class));
        String page = shadowOf((android.webkit.WebView) splash.findViewById(R.id.master_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains(app.getString(R.string.app_name)) && page.contains("v 2.12"));
        Cursor suggestions = app.getContentResolver().query(Uri.parse("content://" + SuggestionProvider.AUTHORITY + "/search_suggest_query"), null, " ?", new String[]{"Probation"}, null);
        assertEquals(3, suggestions.getCount());

        idle(5);
        assertTrue(splash.isFinishing());
        ShowAuthorDetails about = follow(ShowAuthorDetails.class);
        about.closeButton.performClick();
        MainActivity main = follow(MainActivity.class);
        assertEquals(15, main.getIntent().getIntArrayExtra("DUMMY_NODES").length);
        assertTrue(main.treeView.getAdapter().getCount() > 0);

        start(SplashScreen.class, new Intent(app, SplashScreen.class));
        idle(5);
        follow(MainActivity.class);
    }
}
