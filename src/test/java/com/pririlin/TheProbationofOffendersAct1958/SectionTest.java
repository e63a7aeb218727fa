/*
 * Runs the section reader, ShowCompaniesAct, through each of its menu actions: find in page, text
 * size, favourites, read aloud, speech language, print, share and rate, about, notes, favourites
 * list and remove ads. Results are checked through the HTML the WebView loads last, the menu
 * visibility after onPrepareOptionsMenu, the latest AlertDialog, toasts and the intents that were
 * started. PrintServiceStandIn replaces the platform print call for this class, so a print job
 * completes at once and its name can be read. The static helpers visible and dialog are also used
 * by the notes and purchase tests.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintJobInfo;
import android.print.PrintManager;
import android.speech.tts.TextToSpeech;
import android.view.Menu;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.SeekBar;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.DialogFragment;

import app.util.SharedPrefs;

import app.data.DesDecryptor;
import app.data.LawDatabase;
import app.data.ThemeResources;

import org.junit.Test;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.Locale;

/**
 * The shadows entry applies PrintServiceStandIn to every test in this class.
 */
@Config(shadows = SectionTest.PrintServiceStandIn.class)
public class SectionTest extends AppFlow {

    /** The device's print service, which Robolectric lacks: it completes every job at once. */
    @Implements(PrintManager.class)
    public static class PrintServiceStandIn {
        /**
         * Holds the name from the most recent print call; it is static, so it keeps its value from
         * one test to the next.
         */
        static String lastJobName;
        /**
         * The real PrintManager that the shadow wraps; it is passed on to the PrintJob that is
         * returned.
         */
        @RealObject PrintManager manager;

        @Implementation
        protected PrintJob print(String name, PrintDocumentAdapter adapter, PrintAttributes attributes) {
            lastJobName = name;
            PrintJobInfo info = new PrintJobInfo();
            info.setState(PrintJobInfo.STATE_COMPLETED);
            // PrintJob has no public constructor, so one is built by reflection from the completed
            // info and the manager.
            return ReflectionHelpers.callConstructor(PrintJob.class, ClassParameter.from(PrintJobInfo.class, info), ClassParameter.from(PrintManager.class, manager));
        }
    }

    ShowCompaniesAct open(String caseId) {
        return start(ShowCompaniesAct.class, new Intent(app, ShowCompaniesAct.class).putExtra("CaseID", caseId));
    }

    static String page(ShowCompaniesAct reader) {
        // Returns the data of the last loadDataWithBaseURL call, which is the full HTML of the
        // section.
        return shadowOf(reader.webView).getLastLoadDataWithBaseURL().data;
    }

    /** Whether the item shows in the toolbar's menu as the screen prepares it now. */
    static boolean visible(Activity activity, int itemId) {
        Menu menu = ((Toolbar) activity.findViewById(R.id.toolbar)).getMenu();
        // onPrepareOptionsMenu runs first, so the visibility reflects the screen's state at this
        // moment rather than when the menu was created.
        activity.onPrepareOptionsMenu(menu);
        return menu.findItem(itemId).isVisible();
    }

    static void click(Activity activity, int itemId) {
        shadowOf(activity).clickMenuItem(itemId);
    }

    static AlertDialog dialog() {
        // Returns the most recent android.app.AlertDialog that Robolectric has seen, whether or
        // not it is still showing.
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    void press(int button) {
        dialog().getButton(button).performClick();
        // The button is clicked on the latest dialog, then idle(0) runs.
        idle(0);
    }

    @Test
    public void readerShowsTheSectionTappedInTheTree() {
        MainActivity main = launchMain();
        // The tree click uses node 3's current position in the visible list and its id.
        main.treeView.performItemClick(null, MainActivity.nodeSet.getVisibleList().indexOf(3L), 3L);
        ShowCompaniesAct reader = follow(ShowCompaniesAct.class);
        String html = page(reader);
        assertTrue(html.contains("Chapter I<br><br>Preliminary"));
        // The heading paragraph is followed directly by the decoded section text, which ends the
        // body.
        assertTrue(html.contains(">2.Definitions</p>" + ShowCompaniesAct.decodeSection(new DesDecryptor(), ShowCompaniesAct.section) + "</body>"));
        assertEquals(app.getString(R.string.app_name), reader.getSupportActionBar().getTitle().toString());
        // With no favourites saved, only the add-to-favourite item shows.
        assertTrue(visible(reader, R.id.ic_add_to_fav) && !visible(reader, R.id.ic_fav) && !visible(reader, R.id.ic_view_fav_menu));
    }

    @Test
    public void findInPageSearchesTheWebViewAndShowsTheMatchCount() throws Exception {
        ShowCompaniesAct reader = open("3");
        click(reader, R.id.menu_item_search);
        // The first dialog names the section; its positive button opens a second dialog whose view
        // is the text field.
        assertEquals("Search - Definitions", shadowOf(dialog()).getMessage().toString());
        press(DialogInterface.BUTTON_POSITIVE);
        ((EditText) shadowOf(dialog()).getView()).setText("court");
        press(DialogInterface.BUTTON_POSITIVE);

        Object distributor = ReflectionHelpers.getField(reader.webView, "mFindListener");
        WebView.FindListener pageListener = ReflectionHelpers.getField(distributor, "mUserFindListener");
        // A report of two matches in total is shown as "Matches: 2".
        pageListener.onFindResultReceived(0, 2, true);
        assertEquals("Matches: 2", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void textSizeFollowsTheSeekBarAndIsSavedForTheNextSection() {
        ShowCompaniesAct reader = open("3");
        click(reader, R.id.ic_font);
        SeekBar seek = (SeekBar) shadowOf(dialog()).getView();
        // Progress 50 shows at once as a text zoom of 200.
        seek.setProgress(50);
        assertEquals(200, reader.webView.getSettings().getTextZoom());
        press(DialogInterface.BUTTON_POSITIVE);
        // Only the positive button stores the progress, under "WebViewPreferences".
        assertEquals(50, app.getSharedPreferences("ExampleWebViewPreferences", 0).getInt("WebViewPreferences", 0));
        // A section opened afterwards starts from the saved zoom.
        assertEquals(200, open("6").webView.getSettings().getTextZoom());
    }

    @Test
    public void addingAndRemovingAFavouriteFlipsTheMenu() throws Exception {
        ShowCompaniesAct reader = open("3");
        click(reader, R.id.ic_add_to_fav);
        idle(0);
        assertEquals("Added to Favourite", ShadowToast.getTextOfLatestToast());
        assertTrue(visible(reader, R.id.ic_fav) && !visible(reader, R.id.ic_add_to_fav) && visible(reader, R.id.ic_view_fav_menu));
        // getIsFav returns 1 for section 3 once it is a favourite.
        assertEquals(1, new LawDatabase(app).getIsFav(3));

        ShowCompaniesAct other = open("6");
        // Another section offers add-to-favourite but still shows the favourites list item,
        // because a favourite exists.
        assertTrue(visible(other, R.id.ic_add_to_fav) && visible(other, R.id.ic_view_fav_menu));
        click(reader, R.id.ic_fav);
        idle(0);
        assertEquals("Removed from Favourite", ShadowToast.getTextOfLatestToast());
        // Once the only favourite is removed, the favourites list item is hidden again.
        assertTrue(visible(reader, R.id.ic_add_to_fav) && !visible(reader, R.id.ic_view_fav_menu));
    }

    @Test
    public void readAloudSpeaksTheSectionUntilPausedOrDone() {
        ShowCompaniesAct reader = open("3");
        ShadowTextToSpeech speech = shadowOf(reader.tts);
        click(reader, R.id.ic_play_audio);
        // The spoken text is the decoded section text.
        assertEquals(String.valueOf(ShowCompaniesAct.decodeSection(new DesDecryptor(), ShowCompaniesAct.section)), speech.getLastSpokenText());
        assertTrue(visible(reader, R.id.ic_pause_audio) && !visible(reader, R.id.ic_play_audio));
        click(reader, R.id.ic_pause_audio);
        assertTrue(speech.isStopped() && visible(reader, R.id.ic_play_audio));

        click(reader, R.id.ic_play_audio);
        // After queued work runs, the speech has finished and the play item shows again.
        idle(0);
        assertTrue(visible(reader, R.id.ic_play_audio) && !visible(reader, R.id.ic_pause_audio));
    }

    @Test
    public void withNoSavedVoiceTheAudioLanguageListOpensAndKeepsTheChoice() {
        // The locale carries a "voice" variant; the list still shows it as the UK display name and
        // stores "en_GB".
        ShadowTextToSpeech.addLanguageAvailability(new Locale("en", "GB", "voice"));
        ShowCompaniesAct reader = open("3");
        // A successful engine start with no saved locale opens the language list.
        shadowOf(reader.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        AlertDialog languages = dialog();
        assertEquals(Locale.UK.getDisplayName(), languages.getListView().getAdapter().getItem(0));
        shadowOf(languages).clickOnItem(0);
        assertEquals(Locale.UK, shadowOf(reader.tts).getCurrentLanguage());
        assertEquals("en_GB", SharedPrefs.getString("UserLocale", app));

        click(reader, R.id.ic_audio_setting);
        // The audio-settings title names the language currently chosen.
        assertTrue(shadowOf(dialog()).getTitle().toString().contains("Currently Selected - " + Locale.UK.getDisplayName()));
        assertEquals(Locale.UK, languageOfTheNextSection());

        ShadowTextToSpeech.addLanguageAvailability(new Locale("fr", "FR", "voice"));
        click(reader, R.id.ic_audio_setting);
        languages = dialog();
        // The French entry is found by its display name, because its position in the list is not
        // fixed.
        for (int i = 0; i < languages.getListView().getCount(); i++) {
            if (Locale.FRANCE.getDisplayName().equals(languages.getListView().getAdapter().getItem(i))) {
                shadowOf(languages).clickOnItem(i);
            }
        }
        assertEquals(Locale.FRANCE, languageOfTheNextSection());
    }

    /** Opens another section as its speech engine comes up; the language it sets, with no "not supported" snackbar. */
    Locale languageOfTheNextSection() {
        ShowCompaniesAct next = open("6");
        shadowOf(next.tts).getOnInitListener().onInit(TextToSpeech.SUCCESS);
        idle(0);
        // A null snackbar_text means no snackbar appeared, so the language was accepted.
        assertEquals(null, next.findViewById(R.id.snackbar_text));
        click(next, R.id.ic_play_audio);
        // Play must speak this section's own decoded text.
        assertEquals(String.valueOf(ShowCompaniesAct.decodeSection(new DesDecryptor(), ShowCompaniesAct.section)), shadowOf(next.tts).getLastSpokenText());
        return shadowOf(next.tts).getCurrentLanguage();
    }

    @Test
    public void printCompletesAJobNamedAfterTheSection() {
        ShowCompaniesAct reader = open("3");
        click(reader, R.id.ic_print);
        // The job is named after the app and then the section name.
        assertEquals(app.getString(R.string.app_name) + " - Definitions", PrintServiceStandIn.lastJobName);
        // The completed job from the shadow leads to the print-complete toast.
        assertEquals(app.getString(R.string.print_complete), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareRateMoreAppsAndAboutReachTheStoreAndTheAboutDialog() {
        ShowCompaniesAct reader = open("3");
        click(reader, R.id.ic_share_app);
        // The share text is wrapped in a chooser, and it ends with the app's Play Store link.
        Intent share = shadowOf(app).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("https://play.google.com/store/apps/details?id=" + app.getPackageName()));
        click(reader, R.id.ic_rate_us);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        click(reader, R.id.ic_show_more_apps);
        // "More apps" asks for confirmation before it opens the publisher search.
        press(DialogInterface.BUTTON_POSITIVE);
        assertEquals("market://search?q=pub:Example+Publisher", shadowOf(app).getNextStartedActivity().getDataString());

        click(reader, R.id.ic_about);
        idle(0);
        DialogFragment about = (DialogFragment) reader.getSupportFragmentManager().findFragmentByTag("changelog");
        WebView page = about.getDialog().findViewById(R.id.webview);
        // The about page is styled with the text colour of the current theme.
        assertTrue(shadowOf(page).getLastLoadDataWithBaseURL().data.contains("color:" + ThemeResources.getAboutTextColorHex(app)));
        ((android.app.AlertDialog) about.getDialog()).getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
    }

    @Test
    public void noteFavouritesAndRemoveAdsItemsOpenTheirScreens() {
        ShowCompaniesAct reader = open("3");
        click(reader, R.id.ic_personalnote);
        Intent note = shadowOf(app).getNextStartedActivity();
        assertEquals(ShowPersonalNote.class.getName(), note.getComponent().getClassName());
        // The note intent carries section 3 as SrNo and its act id "2" as a string.
        assertEquals(3L, note.getLongExtra("SrNo", 0));
        assertEquals("2", note.getStringExtra("ActId"));
        click(reader, R.id.ic_view_fav_menu);
        assertEquals(ShowFavList.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        click(reader, R.id.ic_remove_advertisements);
        // Remove-ads only shows the upgrade message here; no purchase starts until that message is
        // confirmed.
        assertEquals(app.getString(R.string.Upgrade_alert_message_remove_advertisement), shadowOf(dialog()).getMessage().toString());
    }
}
