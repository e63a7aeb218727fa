/*
 * Adds the sections with ids 3 and 13 as favourites from the section screen, then opens the
 * favourites screen from the main menu. It checks the page counter, the first page's content, the
 * text-size dialog, and the remove-ads flow, which under Robolectric ends in the
 * cancelled-purchase message.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.DialogInterface;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Test;

public class FavouritesTest extends AppFlow {

    @Test
    public void favouriteSectionsPageByPageWithTextSizeAndRemoveAds() {
        MainActivity main = launchMain();
        // Each id is opened in its own section screen and added from its menu, and the two
        // favourites give the "of 2" counts below.
        for (String caseId : new String[]{"3", "13"}) {
            ShowCompaniesAct reader = start(ShowCompaniesAct.class, new Intent(app, ShowCompaniesAct.class).putExtra("CaseID", caseId));
            shadowOf(reader).clickMenuItem(R.id.ic_add_to_fav);
        }
        assertTrue(SectionTest.visible(main, R.id.ic_view_fav_menu));
        shadowOf(main).clickMenuItem(R.id.ic_view_fav_menu);
        ShowFavList favourites = follow(ShowFavList.class);

        TextView label = favourites.findViewById(R.id.favcount);
        assertEquals("1 of 2 Favourites", label.getText().toString());
        WebView page = favourites.findViewById(R.id.RemedyWebfav);
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("2.Definitions"));
        ShowFavList.viewPager.setCurrentItem(1, false);
        assertEquals("2 of 2 Favourites", label.getText().toString());

        shadowOf(favourites).clickMenuItem(R.id.ic_font);
        ((SeekBar) shadowOf(SectionTest.dialog()).getView()).setProgress(30);
        // A bar value of 30 must reach the shown page as zoom 120 (30 × 4) and be stored as 30.
        assertEquals(120, ((WebView) favourites.findViewById(R.id.RemedyWebfav)).getSettings().getTextZoom());
        assertEquals(30, ShowFavList.prefs.getInt("WebViewPreferences", 0));

        shadowOf(favourites).clickMenuItem(R.id.ic_remove_advertisements);
        // Idling lets the dialog show and any posted billing callbacks run before the button is
        // pressed.
        idle(0);
        SectionTest.dialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        // The purchase attempt must end with the cancelled-purchase dialog, whose title is checked
        // here.
        assertEquals(app.getString(R.string.inapp_purchase_cancel), shadowOf(SectionTest.dialog()).getTitle().toString());
    }
}
