/*
 * Exercises section search from the main screen. The search helper clicks the search item, hands
 * the query to MainActivity.onNewIntent, and reads the rows of the SearchAct list that results.
 * Matches are checked against the suggestion provider, the row labels and the "Total N Records
 * Found" subtitle. A tapped result opens the reader with the query carried over, and the reader
 * reports its in-page match count as a toast.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.SearchManager;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.util.ArrayList;
import java.util.List;

public class SearchTest extends AppFlow {

    /** What the search dialog does: suggests saved section names, then sends the query to the screen. */
    SearchAct search(MainActivity main, String query) {
        shadowOf(main).clickMenuItem(R.id.menu_item_search);
        // The query travels inside an ACTION_SEARCH intent and may be null.
        main.onNewIntent(new Intent(Intent.ACTION_SEARCH).putExtra(SearchManager.QUERY, query));
        SearchAct results = follow(SearchAct.class);
        // idle(0) runs before the rows are read.
        idle(0);
        return results;
    }

    static List<String> rows(SearchAct results) {
        ListView list = results.findViewById(R.id.RemedyList);
        List<String> rows = new ArrayList<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            // The label of each row is read from its Axispath view.
            rows.add(((TextView) list.getAdapter().getView(i, null, list).findViewById(R.id.Axispath)).getText().toString());
        }
        return rows;
    }

    @Test
    public void searchFromTheMainScreenListsMatchesAndOpensTheOneTapped() {
        MainActivity main = launchMain();
        // The suggestion provider takes the typed text as the single selection argument; "officer"
        // gives two suggestions.
        Cursor suggestions = app.getContentResolver().query(Uri.parse("content://" + SuggestionProvider.AUTHORITY + "/search_suggest_query"), null, " ?", new String[]{"officer"}, null);
        assertEquals(2, suggestions.getCount());

        SearchAct results = search(main, "officers");
        assertEquals(List.of("13. Probation officers", "14. Duties of probation officers"), rows(results));
        assertEquals("Total 2 Records Found", results.getSupportActionBar().getSubtitle().toString());

        ListView list = results.findViewById(R.id.RemedyList);
        // Tapping the second row opens section 14, and the query goes along to the reader.
        list.performItemClick(null, 1, 1);
        ShowCompaniesAct reader = follow(ShowCompaniesAct.class);
        assertEquals("Duties of probation officers", ShowCompaniesAct.section.sectionName);
        assertEquals("officers", reader.searchQuery);
        shadowOf(reader.webView).getWebViewClient().onPageFinished(reader.webView, null);
        // Robolectric's WebView keeps the listener the reader registered inside
        // mFindListener.mUserFindListener, so it is reached by reflection.
        WebView.FindListener pageListener = ReflectionHelpers.getField(ReflectionHelpers.getField(reader.webView, "mFindListener"), "mUserFindListener");
        // A report of one match in total is shown to the user as "Matches: 1".
        pageListener.onFindResultReceived(0, 1, true);
        assertEquals("Matches: 1", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aMatchIsFoundInAnyCaseInChapterNumberChapterNameSectionNameOrNumberAndNoneWithoutAQuery() {
        MainActivity main = launchMain();
        // "PROBATION" matches whatever the letter case, and the preamble appears as section 0.
        assertEquals(List.of("0. Preamble", "4. Power of court to release certain offenders on probation of good conduct", "13. Probation officers", "14. Duties of probation officers"), rows(search(main, "PROBATION")));
        // "chapter iii" matches only through the chapter name, which brings in every section of
        // that chapter.
        assertEquals(List.of("13. Probation officers", "14. Duties of probation officers"), rows(search(main, "chapter iii")));
        // "14" matches the section number of section 14 only.
        assertEquals(List.of("14. Duties of probation officers"), rows(search(main, "14")));
        // With a null query the list is empty.
        assertTrue(rows(search(main, null)).isEmpty());
        SearchAct none = search(main, "bail");
        assertTrue(rows(none).isEmpty());
        assertEquals("Total 0 Records Found", none.getSupportActionBar().getSubtitle().toString());
    }
}
