/*
 * Covers the launch sequence. On a first run, the splash page and search suggestions appear, then
 * after five seconds the about page, then the main screen; later runs go straight to the main
 * screen. A second case empties the UIMap table and checks that both the about page and the splash
 * show the Developer_working message instead of opening the main screen.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.widget.TextView;

import app.data.LawDatabase;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LaunchTest extends AppFlow {

    @Test
    public void firstLaunchShowsAboutThenMainScreenAndLaterLaunchesGoStraightToIt() {
        SplashScreen splash = start(SplashScreen.class, new Intent(app, SplashScreen.class));
        String page = shadowOf((android.webkit.WebView) splash.findViewById(R.id.master_webview)).getLastLoadDataWithBaseURL().data;
        assertTrue(page.contains(app.getString(R.string.app_name)) && page.contains("v 2.12"));
        // The " ?" selection and the "Probation" argument go to the suggestion provider, and
        // exactly three rows must come back.
        Cursor suggestions = app.getContentResolver().query(Uri.parse("content://" + SuggestionProvider.AUTHORITY + "/search_suggest_query"), null, " ?", new String[]{"Probation"}, null);
        assertEquals(3, suggestions.getCount());

        idle(5);
        assertTrue(splash.isFinishing());
        ShowAuthorDetails about = follow(ShowAuthorDetails.class);
        about.closeButton.performClick();
        MainActivity main = follow(MainActivity.class);
        // The main screen gets 15 entries under DUMMY_NODES, and its tree must show at least one
        // row.
        assertEquals(15, main.getIntent().getIntArrayExtra("DUMMY_NODES").length);
        assertTrue(main.treeView.getAdapter().getCount() > 0);

        // Second launch in the same test: the about page is skipped, and follow asserts that the
        // splash starts MainActivity directly.
        start(SplashScreen.class, new Intent(app, SplashScreen.class));
        idle(5);
        follow(MainActivity.class);
    }

    @Test
    public void withNoTreeMapTheAboutPageAndTheSplashSaySomethingWentWrong() {
        // With every UIMap row deleted the tree has no data, which is the failure both screens
        // must report.
        new LawDatabase(app).getWritableDatabase().execSQL("DELETE FROM UIMap");
        start(SplashScreen.class, new Intent(app, SplashScreen.class));
        idle(5);
        ShowAuthorDetails about = follow(ShowAuthorDetails.class);
        about.closeButton.performClick();
        idle(0);
        assertEquals(app.getString(R.string.Developer_working), ((TextView) about.findViewById(R.id.snackbar_text)).getText().toString());
        // Closing the about page then shows the message and keeps the page open.
        assertFalse(about.isFinishing());

        SplashScreen splash = start(SplashScreen.class, new Intent(app, SplashScreen.class));
        idle(5);
        assertEquals(app.getString(R.string.Developer_working), ShadowToast.getTextOfLatestToast());
        assertTrue(splash.isFinishing());
        // The failing splash finishes without starting any other screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
