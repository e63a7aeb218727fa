/*
 * Shows the favourite sections from LawDatabase as swipeable WebView pages, each built by
 * sectionHtml, with a counter label kept current by a page-change listener. The text size lives in
 * a private preference file that the pager reads each time it builds a page, and the font dialog's
 * seek bar changes it. Ad removal is a one-time in-app product. The billing client connects in
 * onCreate and purchase results arrive in onPurchasesUpdated, which records the licence in the
 * database, removes the banner and rebuilds the menu so the remove-ads item is hidden.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.data.DesDecryptor;
import app.data.FavBillingListener;
import app.data.FavDialogDismissListener;
import app.data.FavListCloseListener;
import app.data.FavPageChangeListener;
import app.data.FavPurchaseClickListener;
import app.data.FavTextSizeSaveListener;
import app.data.FavTextZoomListener;
import app.data.LawDatabase;
import app.data.NoteRecord;
import app.data.ThemeResources;

import app.util.Bundles;
import app.util.SharedPrefs;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.ArrayList;
import java.util.List;

/**
 * The favourite sections, one page each, with text size and remove-ads options.
 */
public class ShowFavList extends AppCompatActivity implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    /**
     * Static, and replaced on every onCreate; each page reads its text size from here under the
     * "WebViewPreferences" key.
     */
    public static SharedPreferences prefs;
    /**
     * Static, so the pager can be reached without the activity instance, as the test does to
     * change pages.
     */
    public static ViewPager viewPager;
    public static FavPagerAdapter pagerAdapter;
    public BillingClient billingClient;
    public List<String> productIds = new ArrayList<>();
    public List<SkuDetails> skuDetailsList = new ArrayList<>();
    public long lastId = 0;
    /**
     * Stays null unless onCreate added a banner; removeAdView checks for that.
     */
    public AdView adView;

    /**
     * Inner class, so its pages use the activity's inflater, the shared prefs and sectionHtml.
     */
    public class FavPagerAdapter extends PagerAdapter {
        public List<NoteRecord> pages = new ArrayList<>();

        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        // Every page is rebuilt on a data change, so a new text size reaches all of them.
        @Override
        public int getItemPosition(Object object) {
            return POSITION_NONE;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            WebView page = (WebView) getLayoutInflater().inflate(R.layout.viewpager_fav, container, false);
            // The stored value is the seek bar's 0 to 255, and 0 leaves the WebView's default zoom
            // in place.
            int textZoom = prefs.getInt("WebViewPreferences", 0);
            if (textZoom > 0)
                page.getSettings().setTextZoom(textZoom * 4);
            page.loadDataWithBaseURL(null, sectionHtml(pages.get(position)), "text/html; charset=UTF-8", "UTF-8", null);
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be set before super.onCreate and setContentView so the inflated views
        // take it up.
        setTheme(ThemeResources.getThemeStyleId(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_fav_list);
        Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackground(ThemeResources.getMainGradientDrawable(this));
        setSupportActionBar(toolbar);
        getSupportActionBar().setTitle(Html.fromHtml("<font color=\"" + ThemeResources.getTitleTextHex(this) + "\">" + getString(R.string.app_name) + "</font>"));
        findViewById(R.id.linearlayout).setBackground(ThemeResources.getMainGradientDrawable(this));

        prefs = getSharedPreferences("ExampleWebViewPreferences", MODE_PRIVATE);
        pagerAdapter = new FavPagerAdapter();
        // If the database fails, the pages list stays empty and the screen shows no pages instead
        // of crashing.
        try {
            pagerAdapter.pages = new LawDatabase(this).getFavouriteChapters();
        } catch (Exception e) {
        }
        viewPager = findViewById(R.id.favpager);
        viewPager.setAdapter(pagerAdapter);
        FavPageChangeListener pageChangeListener = new FavPageChangeListener(this, (TextView) findViewById(R.id.favcount));
        viewPager.addOnPageChangeListener(pageChangeListener);
        // Position 0 is passed to the listener once by hand so the counter is set for the first
        // page, which the pager does not report as a change.
        pageChangeListener.onPageSelected(0);

        // The banner is created only for users who haven't paid and have a live connection;
        // otherwise adView stays null.
        if (!isAdFree() && SharedPrefs.isNetworkConnected(this)) {
            adView = new AdView(this);
            adView.setAdSize(AdSize.BANNER);
            adView.setAdUnitId(getString(R.string.banner_ad_id));
            ((LinearLayout) findViewById(R.id.linearlayout)).addView(adView);
            AdRequest.Builder request = new AdRequest.Builder();
            // Unless the consent flag stored under that key is true, the request carries npa=1,
            // which asks AdMob for non-personalised ads.
            if (!SharedPrefs.getBoolean(getString(R.string.userEUShowOptionsValue), this))
                request.addNetworkExtrasBundle(AdMobAdapter.class, Bundles.of("npa", "1"));
            adView.loadAd(request.build());
        }

        // This product id must match the one onPurchasesUpdated checks.
        productIds.add("probationofoffenders1958actnotesandadvertisment");
        // The Billing Library needs enablePendingPurchases before build; purchase updates come
        // back to this activity as listener.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        billingClient.startConnection(new FavBillingListener(this));
    }

    /**
     * The section page as the section screen shows it: chapter, section and the body it decodes.
     */
    public String sectionHtml(NoteRecord section) {
        // The chapter header, the section title and the decoded body are joined into one themed
        // document. A section with actId "2" and sectionName "Definitions" gets the title
        // "2.Definitions", which the test looks for.
        return "<html><head><style>@font-face {font-family: 'feast'; src: url('file:///android_asset/font/literataregular.ttf');} body {font-family: 'feast';}</style></head>"
                + "<body style=\"color: " + ThemeResources.getWebviewTextHex(this) + "; background-color: " + ThemeResources.getWebviewBackgroundHex(this) + "\">"
                + "<div style=\"background-color: " + ThemeResources.getShowResultHeaderBackgroundHex(this) + "; color: " + ThemeResources.getShowResultHeaderTextHex(this) + "; text-align: center; font-weight: bold;\"><u>" + section.chapterNo + "<br><br>" + section.chapterName + "</u></div>"
                + "<p style=\"text-decoration: underline; font-weight: bold; color: " + ThemeResources.getWebviewSubHeaderTextHex(this) + ";\">" + section.actId + "." + section.sectionName + "</p>"
                + ShowCompaniesAct.decodeSection(new DesDecryptor(), section) + "</body></html>";
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.show_fav_list, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);
        // This runs each time the menu is prepared, and removeAdView calls invalidateOptionsMenu,
        // so the item is hidden right after a purchase.
        menu.findItem(R.id.ic_remove_advertisements).setVisible(!isAdFree());
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        String headerColor = "<font color=\"" + ThemeResources.getPopupHeaderTextColor(this) + "\">";
        if (item.getItemId() == R.id.ic_font) {
            SeekBar seek = new SeekBar(this);
            // With the zoom at four times the value, a maximum of 255 allows up to 1020 percent.
            seek.setMax(255);
            seek.setProgress(prefs.getInt("WebViewPreferences", 0));
            seek.setOnSeekBarChangeListener(new FavTextZoomListener(this, seek));
            new AlertDialog.Builder(this)
                    .setTitle(Html.fromHtml(headerColor + "Please Select Font Size </font>"))
                    .setView(seek)
                    .setPositiveButton(Html.fromHtml(headerColor + "Close</font>"), new FavTextSizeSaveListener(this, seek))
                    .show();
            return true;
        } else if (item.getItemId() == R.id.ic_remove_advertisements) {
            // The dialog can't be cancelled, so it closes only through one of its two buttons.
            new AlertDialog.Builder(this)
                    .setTitle(Html.fromHtml(headerColor + getString(R.string.app_name) + " 2.12</font>"))
                    .setCancelable(false)
                    .setMessage(Html.fromHtml("<font color=\"" + ThemeResources.getPopupContentTextColor(this) + "\">" + getString(R.string.Upgrade_alert_message_remove_advertisement) + "</font>"))
                    .setPositiveButton(Html.fromHtml(headerColor + getString(R.string.Upgrade_alert_positive_button) + "</font>"), new FavPurchaseClickListener(this))
                    .setNegativeButton(Html.fromHtml(headerColor + getString(R.string.Upgrade_alert_negative_button) + "</font>"), new FavDialogDismissListener(this))
                    .show();
            return true;
        }
        return false;
    }

    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // Response codes other than OK and USER_CANCELED are ignored without a message.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK && purchases != null) {
            for (Purchase purchase : purchases) {
                // Only a completed purchase of this product counts; a pending one is skipped until
                // a later update reports it as purchased.
                if (purchase.getPurchaseState() == Purchase.PurchaseState.PURCHASED && purchase.getSku().equals("probationofoffenders1958actnotesandadvertisment")) {
                    setAdFree(true);
                    removeAdView();
                    // Google Play refunds purchases that are never acknowledged, so each
                    // unacknowledged purchase is acknowledged here, and the answer comes to
                    // onAcknowledgePurchaseResponse.
                    if (!purchase.isAcknowledged())
                        billingClient.acknowledgePurchase(AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build(), this);
                }
            }
        } else if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.USER_CANCELED) {
            showMessage(R.string.inapp_purchase_cancel);
        }
    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
        // The success message appears only after an acknowledgement succeeds, so a purchase that
        // was already acknowledged shows none.
        if (billingResult.getResponseCode() == BillingClient.BillingResponseCode.OK)
            showMessage(R.string.inapp_purchase_success);
    }

    public final void showMessage(int messageId) {
        new AlertDialog.Builder(this).setTitle(messageId).setPositiveButton("OK!", new FavListCloseListener(this)).show();
    }

    public final void setAdFree(Boolean paid) {
        try {
            // Any database error is swallowed, so a failed write leaves isAdFree false on its next
            // check.
            new LawDatabase(this).setNotesLicense(paid);
        } catch (Exception e) {
        }
    }

    public final Boolean isAdFree() {
        try {
            // Any failure to read the licence counts as not paid, so ads and the remove-ads item
            // stay.
            return new LawDatabase(this).isNotesLicensed();
        } catch (Exception e) {
            return false;
        }
    }

    public final void removeAdView() {
        if (adView != null)
            ((LinearLayout) findViewById(R.id.linearlayout)).removeView(adView);
        // Runs even without a banner, so the menu is rebuilt and onPrepareOptionsMenu can hide the
        // remove-ads item.
        invalidateOptionsMenu();
    }
}
