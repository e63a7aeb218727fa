/*
 * Checks how payment, ads and launch prompts change what the screens show. A banner is looked for
 * among the direct children of each screen's main layout. A purchase that is recorded or left
 * unrecorded decides the notes licence stored in LawDatabase, and that licence in turn decides
 * whether banners and the remove-ads item appear on later launches. The EEA consent form is driven
 * through its WebView client, and each choice is read back from SharedPrefs flags. The RateThisApp
 * prompt and the download message are driven by editing their stored counters and flags before
 * each launch.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.view.ViewGroup;
import android.webkit.WebViewClient;

import androidx.appcompat.app.AlertDialog;

import app.data.LawDatabase;

import app.util.SharedPrefs;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.AdView;
import com.kobakei.ratethisapp.RateThisApp;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.TimeUnit;

public class PurchasesAdsAndPromptsTest extends AppFlow {
    /**
     * Product id passed to recordPurchase; unlocking it makes the app ad-free.
     */
    static final String PRODUCT = "probationofoffenders1958actnotesandadvertisment";

    static boolean hasBanner(Activity activity) {
        ViewGroup layout = activity.findViewById(R.id.linearlayout);
        // Only the direct children of R.id.linearlayout are checked, so an AdView nested one level
        // deeper would not count.
        for (int i = 0; i < layout.getChildCount(); i++) {
            if (layout.getChildAt(i) instanceof AdView) return true;
        }
        return false;
    }

    String lastDialogTitle() {
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString();
    }

    /** The form's page finishes loading; then, if a link is given, the user taps it. */
    void choose(ConsentForm form, String link) {
        // The client the form registered on its WebView receives the page-finished and link
        // callbacks.
        WebViewClient page = shadowOf(form.webView).getWebViewClient();
        page.onPageFinished(form.webView, shadowOf(form.webView).getLastLoadedUrl());
        if (link != null) {
            page.shouldOverrideUrlLoading(form.webView, link);
            idle(0);
        }
    }

    boolean flag(int key) {
        // Each flag is stored under the text of a string resource, not under the resource id
        // itself.
        return SharedPrefs.getBoolean(app.getString(key), app);
    }

    @Test
    public void removeAdsIsCancelledUnpaidAndARecordedPurchaseMakesTheAppAdFree() throws Exception {
        MainActivity main = launchMain();
        assertTrue(hasBanner(main) && SectionTest.visible(main, R.id.ic_remove_advertisements));
        shadowOf(main).clickMenuItem(R.id.ic_remove_advertisements);
        // With no purchase recorded, confirming remove-ads ends in the cancelled dialog and leaves
        // the licence off.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals(app.getString(R.string.inapp_purchase_cancel), lastDialogTitle());
        assertFalse(new LawDatabase(app).isNotesLicensed());

        // Recording the purchase on the open screen's billing client removes the banner and the
        // menu item from that same screen, with no relaunch.
        main.billingClient.recordPurchase(PRODUCT);
        idle(0);
        assertEquals(app.getString(R.string.inapp_purchase_success), lastDialogTitle());
        assertTrue(new LawDatabase(app).isNotesLicensed());
        assertFalse(hasBanner(main) || SectionTest.visible(main, R.id.ic_remove_advertisements));

        // A relaunched main screen and a fresh reader stay ad-free, so the licence is read back
        // from the database.
        MainActivity again = start(MainActivity.class, main.getIntent());
        assertTrue(new LawDatabase(app).isNotesLicensed());
        assertFalse(hasBanner(again) || SectionTest.visible(again, R.id.ic_remove_advertisements));
        ShowCompaniesAct reader = start(ShowCompaniesAct.class, new android.content.Intent(app, ShowCompaniesAct.class).putExtra("CaseID", "2"));
        assertFalse(hasBanner(reader) || SectionTest.visible(reader, R.id.ic_remove_advertisements));
    }

    @Test
    public void aBannerIsAddedOnlyWhileNotAdFreeAndOnline() {
        assertTrue(hasBanner(launchMain()));
        ShowCompaniesAct reader = start(ShowCompaniesAct.class, new android.content.Intent(app, ShowCompaniesAct.class).putExtra("CaseID", "2"));
        assertTrue(hasBanner(reader));
        // A null active network counts as offline, and screens launched after this point get no
        // banner.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(hasBanner(launchMain()));
        assertFalse(hasBanner(start(ShowCompaniesAct.class, reader.getIntent())));
    }

    @Test
    public void consentIsAskedInTheEeaAndTheChoiceSetsUpTheAds() throws Exception {
        // Outside the EEA no form is created; the value flag is true and the show-options flag is
        // false.
        assertTrue(launchMain().consentForm == null && flag(R.string.userEUShowOptionsValue) && !flag(R.string.userEUShowOptions));

        ConsentInformation.getInstance(app).setInEea(true);
        MainActivity main = launchMain();
        // Inside the EEA the show-options flag is set, and no banner is added until the user
        // chooses.
        assertTrue(flag(R.string.userEUShowOptions) && !hasBanner(main));
        ConsentForm form = main.consentForm;
        assertEquals("file:///android_asset/consentform.html", shadowOf(form.webView).getLastLoadedUrl());
        choose(form, null);
        // The form's dialog appears once the page has finished loading.
        assertTrue(form.dialog.isShowing());
        choose(form, "consent://non_personalized");
        // The non-personalized choice closes the form and stores false in the value flag; the
        // banner then appears, along with a menu item that reopens the consent form.
        assertFalse(form.dialog.isShowing() || flag(R.string.userEUShowOptionsValue));
        assertTrue(hasBanner(main) && SectionTest.visible(main, R.id.ic_show_consent));

        shadowOf(main).clickMenuItem(R.id.ic_show_consent);
        choose(main.consentForm, "consent://personalized");
        assertTrue(flag(R.string.userEUShowOptionsValue));
        // Once the personalized choice is stored, a later launch shows no form.
        assertNull(launchMain().consentForm);

        shadowOf(main).clickMenuItem(R.id.ic_show_consent);
        // Choosing ad-free from the form starts the remove-ads purchase, which ends cancelled
        // because nothing is paid.
        choose(main.consentForm, "consent://ad_free");
        assertEquals(app.getString(R.string.inapp_purchase_cancel), lastDialogTitle());
    }

    @Test
    public void theRatePromptShowsPastItsThresholdsAndEachButtonKeepsItsChoice() {
        SharedPreferences rate = app.getSharedPreferences("RateThisApp", 0);
        // RateThisApp keeps its dialog in a static field, which is cleared here so that no dialog
        // from an earlier test is taken for this one.
        RateThisApp.dialogRef = null;
        launchMain();
        assertFalse(ShadowDialog.getLatestDialog() instanceof AlertDialog);

        // With 9 launches already stored, the next launch brings up the prompt.
        rate.edit().putInt("rta_launch_times", 9).apply();
        launchMain();
        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        // The neutral button resets the launch count to 0 and stores the time at which to ask
        // later.
        prompt.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(0);
        assertEquals(0, rate.getInt("rta_launch_times", -1));
        assertTrue(rate.getLong("rta_ask_later_date", 0) > 0);

        // An install date four days back, with the ask-later date cleared, makes the prompt appear
        // again by age alone.
        rate.edit().putLong("rta_install_date", System.currentTimeMillis() - TimeUnit.DAYS.toMillis(4)).putLong("rta_ask_later_date", 0).apply();
        launchMain();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        // The positive button opens the store page and sets the opt-out, so the launch below shows
        // no newer dialog.
        assertTrue(rate.getBoolean("rta_opt_out", false));

        Object shown = ShadowDialog.getLatestDialog();
        launchMain();
        assertEquals(shown, ShadowDialog.getLatestDialog());
    }

    @Test
    public void theDownloadMessageOpensTheStoreUntilToldNotToShowAgain() {
        // The test starts with the "ShowDowloadMessage" preference stored as false.
        SharedPrefs.putBoolean("ShowDowloadMessage", false, app);
        android.app.AlertDialog message = null;
        // The app is launched up to 30 times, and the loop stops at the first launch whose latest
        // AlertDialog is showing.
        for (int launch = 0; message == null && launch < 30; launch++) {
            launchMain();
            android.app.AlertDialog latest = ShadowAlertDialog.getLatestAlertDialog();
            if (latest != null && latest.isShowing()) message = latest;
        }
        assertTrue(message.getButton(DialogInterface.BUTTON_NEGATIVE).isShown() && message.getButton(DialogInterface.BUTTON_NEUTRAL).isShown());
        message.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idle(0);
        assertEquals("market://details?id=" + app.getPackageName(), shadowOf(app).getNextStartedActivity().getDataString());
        // The neutral button stops the message, so each of the next ten launches leaves this same
        // dialog as the latest.
        message.getButton(DialogInterface.BUTTON_NEUTRAL).performClick();
        idle(0);
        for (int launch = 0; launch < 10; launch++) {
            launchMain();
            assertEquals(message, ShadowAlertDialog.getLatestAlertDialog());
        }
    }
}
