/*
 * Shows the sections of one Act as a collapsible tree, and runs the rating prompt, search
 * hand-off, in-app purchase, ad consent and banner ads around it. onCreate reads the level of
 * every node from the launching intent's "DUMMY_NODES" array and builds the tree into the static
 * nodeSet, which the themed adapter then displays; onDestroy empties it again. Whether the user
 * has paid is stored in LawDatabase through setAdFree and read back on every isAdFree call, and
 * that flag decides whether consent is requested, whether a banner is built, which menu items show
 * and whether the notes list opens. Ads follow a chain: the consent request or the consent form's
 * close handler leads to initAds and then setupBannerAd. A completed purchase arrives in
 * onPurchasesUpdated, which records the license, removes the banner and acknowledges the purchase.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import android.annotation.SuppressLint;
import android.app.SearchManager;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.ViewConfiguration;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util.SharedPrefs;
import app.data.DownloadMessageClickListener;
import app.data.LawDatabase;
import app.data.MainCancelClickListener;
import app.data.MainBillingListener;
import app.data.MainDismissClickListener;
import app.data.MainNoOpClickListener;
import app.data.RemoveAdsClickListener;
import app.data.DownloadPositiveClickListener;
import app.data.CaseListAdapter;
import app.data.ThemeResources;
import app.data.ThemedTreeAdapter;
import app.data.ConsentListener;
import app.tree.InMemoryTreeNode;
import app.tree.InMemoryTreeStateManager;
import app.tree.TreeBuilder;
import app.tree.TreeStateManager;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentFormListener;
import com.google.ads.consent.ConsentFormShowListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.kobakei.ratethisapp.DialogDismissListener;
import com.kobakei.ratethisapp.LaterCancelListener;
import com.kobakei.ratethisapp.LaterClickListener;
import com.kobakei.ratethisapp.NoThanksClickListener;
import com.kobakei.ratethisapp.RateClickListener;
import com.kobakei.ratethisapp.RateThisApp;
import com.pririlin.treeview.TreeViewList;

import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.lang.reflect.Field;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;

/**
 * Receives Play Billing purchase updates and acknowledgement results itself, so billingClient is
 * built with this activity as its listener and acknowledgePurchase is passed this as the callback.
 */
@SuppressLint("NewApi")
public class MainActivity extends AppCompatActivity implements PurchasesUpdatedListener, AcknowledgePurchaseResponseListener {

    /**
     * Serializable, so a value can be put into an Intent extra or a Bundle.
     */
    public enum DisplayMode implements Serializable {
        SIMPLE, FANCY
    }

    /**
     * Static, so the tree outlives this instance until onDestroy clears every node and sets the
     * field back to null.
     */
    public static TreeStateManager<Long> nodeSet;
    /**
     * One entry per node: the index is the node id and the value is that node's depth in the tree.
     */
    public static int[] dummyNodes;
    /**
     * Set in onCreate before the SharedPrefs calls that take it; being the application context, it
     * does not keep this activity alive.
     */
    public static Context appContext;
    public FirebaseAnalytics analytics;

    public TreeViewList treeView;
    public ThemedTreeAdapter treeAdapter;
    /**
     * Becomes true only once the adapter has been attached to treeView in onCreate.
     */
    public boolean treeViewReady;
    /**
     * The same set instance goes to both adapters built in onCreate, so both work from one
     * selection.
     */
    public final Set<Long> selectedIds = new HashSet<Long>();
    /**
     * Recomputed from the PersonalNote record count in onStart; onPrepareOptionsMenu uses it to
     * choose between the notes item and the disabled-notes item.
     */
    public Boolean hasPersonalNotes = false;
    /**
     * True for 2000 ms after a first Back press; a second press inside that window really exits.
     */
    public boolean backPressedOnce = false;
    public AdView adView;
    /**
     * elapsedRealtime of the last purchase click that got past the debounce; 0 until the first
     * one.
     */
    public long lastPurchaseClick = 0;

    public BillingClient billingClient;
    public ConsentForm consentForm;
    /**
     * Holds the one remove-ads product id, added in onCreate.
     */
    public List<String> productIds = new ArrayList<>();
    /**
     * launchPurchaseFlow looks the requested SKU up here; while this list is empty, a purchase
     * click starts no billing flow.
     */
    public List<SkuDetails> skuDetails = new ArrayList<>();

    @Override
    public void onCreate(Bundle savedInstanceState) {

        // The theme must be set before super.onCreate and setContentView so that the inflated
        // views pick it up.
        setTheme(ThemeResources.getThemeStyleId(this));
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Keeps the display on for as long as this window is visible.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        final Toolbar toolbar = findViewById(R.id.toolbar);
        toolbar.setBackground(ThemeResources.getMainGradientDrawable(this));

        setSupportActionBar(toolbar);
        appContext = this.getApplicationContext();

        // setStatusBarColor exists only from API 21; FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS has to be
        // set and the translucent flag cleared for the colour to show.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = this.getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(ThemeResources.getPrimaryColor(this));
        }

        // The title is wrapped in a font tag so the theme's title colour is applied through
        // Html.fromHtml.
        setTitle(Html.fromHtml("<font color=\"" + ThemeResources.getTitleTextColor(this) + "\">" + getString(R.string.app_name) + "</font>"));

        final LinearLayout cl = findViewById(R.id.linearlayout);
        cl.setBackground(ThemeResources.getMainGradientDrawable(this));

        analytics = FirebaseAnalytics.getInstance(this);

        dummyNodes = null;

        // Precondition: the launching intent must carry the "DUMMY_NODES" int array, because the
        // loop below reads its length directly.
        dummyNodes = getIntent().getIntArrayExtra("DUMMY_NODES");

        // A new manager on every create, so a recreated activity rebuilds the tree from the intent
        // instead of adding to an old one.
        nodeSet = new InMemoryTreeStateManager<Long>();

        TreeBuilder rooted = new TreeBuilder<>(nodeSet);
        // Rebuilds the parent links from the depth list alone. Example, levels {0,1,2,1}: node 0
        // has no previous node and gets a null parent; node 1 (level 1, deeper than 0) goes under
        // node 0; node 2 (level 2) goes under node 1; node 3 (level 1, not deeper than 2) walks up
        // from node 2 to node 1 (level 1, not 0) and then to node 0 (level 0), and is added under
        // node 0.
        for (int id = 0; id < dummyNodes.length; id++) {
            Long nodeId = (long) id;
            int level = dummyNodes[id];
            // Reads and updates the builder's last-added id and level as a single step.
            synchronized (rooted) {
                if (rooted.lastAddedId == null) {
                    rooted.addNodeToParentOneLevelDown(null, nodeId, level);
                } else {
                    Object parent;
                    // A level equal to or shallower than the previous node means a sibling or an
                    // uncle, so the parent has to be searched for among the ancestors.
                    if (level <= rooted.lastLevel) {
                        // walk up from the last added node to the node one level above the new one
                        parent = rooted.lastAddedId;
                        int parentLevel = level - 1;
                        // do-while, so the search starts at the previous node's parent. If no
                        // ancestor has level-1, the walk ends at null and the node is added with a
                        // null parent, like the first node.
                        do {
                            parent = ((InMemoryTreeStateManager) rooted.manager).getParent(parent);
                        } while (parent != null && ((InMemoryTreeStateManager) rooted.manager).getNodeInfo(parent).level != parentLevel);
                    } else {
                        // A deeper level always takes the previous node as its parent, even when
                        // it skips more than one level, as 0 then 2 does.
                        parent = rooted.lastAddedId;
                    }
                    rooted.addNodeToParentOneLevelDown(parent, nodeId, level);
                }
            }
        }
        final DisplayMode displayMode = MainActivity.DisplayMode.FANCY;

        treeView = findViewById(R.id.mainTreeView);
        treeAdapter = new ThemedTreeAdapter(this, selectedIds, nodeSet, 7);

        new CaseListAdapter(this, selectedIds, nodeSet, 7);

        treeView.setAdapter(treeAdapter);
        // Set only after setAdapter, so it is true only once the tree can be displayed.
        treeViewReady = true;
        treeView.setCollapsible(true);
        System.out.println("swipe");
        ((InMemoryTreeStateManager) nodeSet).expandDirectChildren(1L);

        // Covers a cold start through a search intent; onNewIntent covers an activity that is
        // already running.
        handleSearchIntent(getIntent());

        RateThisApp.Config rateConfig = new RateThisApp.Config(3, 10);
        rateConfig.messageId = R.string.rate_message;
        // The config has to be in place before the checks below read criteriaLaunchTimes and
        // criteriaInstallDays, and before the dialog reads the id fields.
        RateThisApp.config = rateConfig;  //MUST be intialized prior calling to show!!!
        // Monitor launch times and interval from installation
        SharedPreferences prefs = getSharedPreferences("RateThisApp", 0);
        SharedPreferences.Editor editor = prefs.edit();

        // A stored install date of 0 means none has been saved yet. The package's firstInstallTime
        // is used then, or the current time if the package lookup fails, and the result is saved
        // only this first time.
        long date_firstLaunch = prefs.getLong("rta_install_date", 0);
        if (date_firstLaunch == 0) {

            Date date = new Date();

            PackageManager packageManager = getPackageManager();
            PackageInfo packageInfo;
            try {
                packageInfo = packageManager.getPackageInfo(getPackageName(), 0);
                date = new Date(packageInfo.firstInstallTime);
            } catch (PackageManager.NameNotFoundException e1) {
                e1.printStackTrace();
            }

            date_firstLaunch = date.getTime();
            editor.putLong("rta_install_date", date_firstLaunch);

        }

        int launch_times = prefs.getInt("rta_launch_times", 0);
        // Counts this launch. apply writes to disk in the background, but the in-memory
        // preferences change at once, so the reads below already see the new count.
        editor.putInt("rta_launch_times", ++launch_times);
        editor.apply();

        RateThisApp.installDate = new Date(prefs.getLong("rta_install_date", 0));
        RateThisApp.launchTimes = prefs.getInt("rta_launch_times", 0);
        RateThisApp.optOut = prefs.getBoolean("rta_opt_out", false);
        // 0 when the user never chose "later", which makes the elapsed time since that date so
        // large that it never holds the prompt back by itself.
        RateThisApp.askLaterDate = new Date(prefs.getLong("rta_ask_later_date", 0));

        boolean showRate = true;

        // The prompt is suppressed when the user opted out, or when the launch count is below the
        // criterion and either the install date or the ask-later date is less than
        // criteriaInstallDays old. Example: with a 10-day criterion, an app installed 2 days ago
        // waits, but once the launch count reaches the criterion the days are no longer checked.
        if (!RateThisApp.optOut) {
            if (RateThisApp.launchTimes < RateThisApp.config.criteriaLaunchTimes) {
                long threshold = TimeUnit.DAYS.toMillis(RateThisApp.config.criteriaInstallDays);

                if ((new Date().getTime() - RateThisApp.installDate.getTime()) < threshold || (new Date()
                        .getTime() - RateThisApp.askLaterDate.getTime()) < threshold) {
                    showRate = false;
                }
            }
        } else {
            showRate = false;

        }

        if (showRate) {

            AlertDialog.Builder builder = new AlertDialog.Builder(this);

            // The weak reference prevents a second dialog while one is still held, without keeping
            // a closed dialog or this activity in memory.
            if (RateThisApp.dialogRef == null || RateThisApp.dialogRef.get() == null) {
                // An id of 0 in the config means no override was set, so the library's default
                // string is used.
                int title = RateThisApp.config.titleId == 0 ? R.string.rta_dialog_title : RateThisApp.config.titleId;
                int message = RateThisApp.config.messageId == 0 ? R.string.rta_dialog_message : RateThisApp.config.messageId;
                int cancel = RateThisApp.config.cancelButtonId == 0 ? R.string.rta_dialog_cancel : RateThisApp.config.cancelButtonId;
                int no = RateThisApp.config.noButtonId == 0 ? R.string.rta_dialog_no : RateThisApp.config.noButtonId;
                int ok = RateThisApp.config.okButtonId == 0 ? R.string.rta_dialog_ok : RateThisApp.config.okButtonId;

                builder.setTitle(title);
                builder.setMessage(message);
                builder.setCancelable(RateThisApp.config.cancelable);
                builder.setPositiveButton(ok, new RateClickListener(this));
                builder.setNeutralButton(cancel, new LaterClickListener(this));
                builder.setNegativeButton(no, new NoThanksClickListener(this));
                builder.setOnCancelListener(new LaterCancelListener(this));
                builder.setOnDismissListener(new DialogDismissListener());

                final AlertDialog alertDialog = builder.show();
                // Saved so the check above sees this dialog on the next onCreate while it is still
                // alive.
                RateThisApp.dialogRef = new WeakReference<AlertDialog>(alertDialog);

            }

        }

        // Sets the platform's private permanent-menu-key flag to false so the action bar shows the
        // overflow menu on devices with a hardware Menu key; if the field is missing on a device,
        // getDeclaredField throws and the catch only logs it.
        try {
            ViewConfiguration config = ViewConfiguration.get(this);
            Field menuKeyField = ViewConfiguration.class.getDeclaredField("sHasPermanentMenuKey");
            if (menuKeyField != null) {
                menuKeyField.setAccessible(true);
                menuKeyField.setBoolean(config, false);
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        // The condition is true only when the stored flag is false, so "ThemeSelector" is written
        // as true at most once per preference store.
        if (!SharedPrefs.getBoolean("ThemeSelector", appContext)==true){
            SharedPrefs.putBoolean( "ThemeSelector", true,appContext);
        }


        // The same product id string is compared in onPurchasesUpdated and passed by the consent
        // form's ad-free choice; all three places must stay identical.
        String adFreeSkuProductId = "probationofoffenders1958actnotesandadvertisment";
        productIds.add(adFreeSkuProductId);

        // Pending purchases must be enabled to build the client; the listener routes purchase
        // results to onPurchasesUpdated.
        billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
        // start setup of BillingClient
        billingClient.startConnection(new MainBillingListener(this));

        // Ad-free users skip the consent request, so for them no banner is ever set up from here.
        if (!isAdFree()) {
            // request the consent status; ads are set up once it is known
            ConsentInformation inst = ConsentInformation.getInstance(this);

            // The publisher id list sent with the consent status request.
            String[] id = {"pub-0000000000000000"};

            ConsentListener consentListener = new ConsentListener(this);

            String logText;
            // Only logs how to register this device for test ads; the request itself is the same
            // either way.
            if (inst.isTestDevice()) {
                logText = "This request is sent from a test device.";
            } else {
                String hashedId = inst.getDeviceId();
                logText = "Use ConsentInformation.getInstance(context).addTestDevice(\"" + hashedId + "\") to get test ads on this device.";
            }
            Log.i("ConsentInformation", logText);

            // Runs in the background and reports the consent status to consentListener.
            new ConsentInformation.ConsentInfoUpdateTask("https://adservice.google.com/getconfig/pubvendors",
                    inst,
                    Arrays.asList(id),
                    consentListener).execute();
        }


        // Until "ShowDowloadMessage" is true, the download prompt may appear on any launch.
        if (SharedPrefs.getBoolean("ShowDowloadMessage", this.getApplicationContext()) == false) {


            Random random = new Random();
            // nextInt(100) gives 0 to 99, and 50 of those values are even, so the prompt shows on
            // about half of these launches.
            int compare = random.nextInt(100);
            if (compare % 2 == 0) {
                // Not cancelable, so the user has to leave through one of the three buttons.
                android.app.AlertDialog myQuittingDialogBox = new android.app.AlertDialog.Builder(this)
                        .setTitle(Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(this) + "\">" + getResources().getString(R.string.app_name) + " " + "2.12" + "</font>"))
                        .setCancelable(false)
                        .setMessage(android.text.Html.fromHtml("<font color=\"" + ThemeResources.getPopupContentTextColor(this) + "\">" + getResources().getString(R.string.Download_alert_title) + "</font>"))
                        .setPositiveButton(Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(this) + "\">" + getResources().getString(R.string.Download_alert_positive_button) + "</font>"), new DownloadPositiveClickListener(this))
                        .setNegativeButton(Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(this) + "\">" + getResources().getString(R.string.Download_alert_negative_button) + "</font>"), new MainCancelClickListener(this))
                        .setNeutralButton(Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(this) + "\">" + getResources().getString(R.string.Download_alert_neutral_button) + "</font>"), new DownloadMessageClickListener(this))
                        .create();
                myQuittingDialogBox.show();

            }

        }

    }


    /**
     * Only ACTION_SEARCH intents are handled: the query is forwarded to SearchAct and this
     * activity's content view is disabled while that search runs.
     */
    public final void handleSearchIntent(Intent intent) {
        if (Intent.ACTION_SEARCH.equals(intent.getAction())) {
            Intent myIntent = new Intent(MainActivity.this, SearchAct.class);
            this.getWindow().getDecorView().findViewById(android.R.id.content).setEnabled(false);
            myIntent.putExtra("query", intent.getStringExtra(SearchManager.QUERY));
            // Request code 0; onActivityResult here only passes the result on to the superclass.
            startActivityForResult(myIntent, 0);

        }
    }

    @Override
    public void onDestroy() {
        // Frees the banner's resources before the activity is gone.
        if (this.adView != null) {
            this.adView.destroy();

        }
        // Empties the shared tree. The manager is locked before its sentinel node, and
        // internalDataChanged runs after the nodes are gone, so observers see an empty tree.
        if (MainActivity.nodeSet != null) {
            // release all nodes held by the tree state manager
            InMemoryTreeStateManager manager = (InMemoryTreeStateManager) MainActivity.nodeSet;
            synchronized (manager) {
                manager.allNodes.clear();
                InMemoryTreeNode topSentinel = manager.topSentinel;
                synchronized (topSentinel) {
                    topSentinel.children.clear();
                    // Dropping the cached child id list keeps stale ids from surviving after the
                    // children list is cleared.
                    topSentinel.childIdListCache = null;
                }
                manager.internalDataChanged();
            }
            MainActivity.nodeSet = null;
        }
        System.gc(); // request garbage collection
        super.onDestroy();
    }

    @Override
    public void onPause() {
        // Pauses the banner before the superclass, and resumes it only after super.onResume, so
        // the ad is active only while the activity is in the foreground.
        if (this.adView != null) {
            this.adView.pause();
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if (this.adView != null) {
            this.adView.resume();
        }
    }

    @Override
    public void onStop() {
        super.onStop();

    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Items are shown or hidden afterwards in onPrepareOptionsMenu.
        getMenuInflater().inflate(R.menu.main, menu);
        return true;
    }


    /**
     * Dispatches on the item id, one branch per item, each returning true; any other id returns
     * false. Most branches call invalidateOptionsMenu so visibility is recomputed afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_item_search) {
            invalidateOptionsMenu();
            // Opens the search UI through this class's onSearchRequested.
            onSearchRequested();
            return true;
        }
        if (item.getItemId() == R.id.ic_share_app) {
            // The application label becomes the share subject, and the package name builds the
            // store link in the text.
            int stringId = getApplicationContext().getApplicationInfo().labelRes;
            String applicationName = getApplicationContext().getPackageName();

            Intent sendIntent = new Intent();
            sendIntent.setAction(Intent.ACTION_SEND);
            sendIntent.setType("text/plain");
            sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(stringId));
            sendIntent.putExtra(Intent.EXTRA_TEXT,
                    getResources().getString(R.string.Install_App_Msg) + " " + "https://play.google.com/store/apps/details?id=" + applicationName);
            startActivity(Intent.createChooser(sendIntent, "Share link:"));
            invalidateOptionsMenu();
            return true;
        }
        if (item.getItemId() == R.id.ic_rate_us) {

            try {
                // Tries the market scheme first; if no app can handle it, the
                // ActivityNotFoundException leads to the same page in a browser.
                Intent rateApp = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
                startActivity(rateApp);
            } catch (ActivityNotFoundException anfe) {
                Intent rateApp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
                startActivity(rateApp);
            }
            invalidateOptionsMenu();
            return true;
        }

        if(item.getItemId() == R.id.ic_show_consent){
            showConsentForm();

            invalidateOptionsMenu();
            return true;

        }

        if (item.getItemId() == R.id.ic_show_more_apps) {
            // If neither the market link nor the web link can be opened, the inner catch drops the
            // error and the dialog just closes.
            android.app.AlertDialog myQuittingDialogBox = new android.app.AlertDialog.Builder(this)
                    .setTitle(Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(this) + "\">" + getResources().getString(R.string.view_more_apps_title) + "</font>"))
                    .setCancelable(false)
                    .setMessage(Html.fromHtml("<font color=\"" + ThemeResources.getPopupContentTextColor(this) + "\">Click OK to view other apps on Google Play Store</font>"))
                    .setPositiveButton(Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(this) + "\">OK</font>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {
                            try {
                                Intent rateApp = new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Sample+Publisher"));
                                startActivity(rateApp);
                            } catch (ActivityNotFoundException anfe) {
                                try {
                                    Intent rateApp = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample+Publisher"));
                                    startActivity(rateApp);

                                } catch (ActivityNotFoundException anotherException) {

                                }
                            }
                        }
                    })
                    .setNegativeButton(Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(this) + "\">Cancel</font>"), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int id) {

                        }
                    })
                    .create();
            myQuittingDialogBox.show();

            invalidateOptionsMenu();
            return true;
        }

        if (item.getItemId() == R.id.ic_remove_advertisements) {
            // The upgrade dialog appears only for users who have not paid.
            if (!isAdFree()) {

                android.app.AlertDialog myQuittingDialogBox = new android.app.AlertDialog.Builder(this)
                        .setTitle(Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(this) + "\">" + getResources().getString(R.string.app_name) + " " + "2.12" + "</font>"))
                        .setCancelable(false)
                        .setMessage(android.text.Html.fromHtml("<font color=\"" + ThemeResources.getPopupContentTextColor(this) + "\">" + getResources().getString(R.string.Upgrade_alert_message_remove_advertisement) + "</font>"))
                        .setPositiveButton(Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(this) + "\">" + getResources().getString(R.string.Upgrade_alert_positive_button) + "</font>"), new RemoveAdsClickListener(this))
                        .setNegativeButton(Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(this) + "\">" + getResources().getString(R.string.Upgrade_alert_negative_button) + "</font>"), new MainNoOpClickListener(this))
                        .create();
                myQuittingDialogBox.show();

            }
            // Read from the database again, so a user who has already paid gets any leftover
            // banner removed.
            if (isAdFree()) {
                removeBannerAd();
            }
            invalidateOptionsMenu();
            return true;
        }

        if (item.getItemId() == R.id.ic_about) {
            int accent =R.color.accent;

            // The accent colour resource is passed into the changelog dialog.
            final ChangelogDialog changelogDialog = ChangelogDialog.newInstance(false, accent,0);

            changelogDialog.show(getSupportFragmentManager(), "changelog");
            invalidateOptionsMenu();
            return true;

        }

        if (item.getItemId() == R.id.ic_personalnote) {
            // The notes list opens only with the paid license; without it the click does nothing
            // beyond refreshing the menu.
            if (isAdFree()) {
                Toast.makeText(getApplicationContext(), "Please wait while we load Notes List.", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(MainActivity.this, ShowPersonalNotesList.class);
                MainActivity.this.startActivity(intent);
            }

            invalidateOptionsMenu();
            return true;
        }

        if (item.getItemId() == R.id.ic_notes_disabled) {

            // This item is visible only when no personal notes exist, so it explains how to create
            // one.
            String toastText = "Note List is empty. To create a section wise notes, click on particular section and then click on Note icon on top.";
            Toast.makeText(getApplicationContext(), toastText, Toast.LENGTH_SHORT).show();

            invalidateOptionsMenu();
            return true;
        }

        if (item.getItemId() == R.id.ic_view_fav_menu) {
            Intent myIntent = new Intent(MainActivity.this, ShowFavList.class);
            MainActivity.this.startActivity(myIntent);
            return true;
        }

        return false;
    }

    /**
     * Recomputed after every invalidateOptionsMenu. The two notes items are mutually exclusive,
     * Remove Ads appears only while the user has not paid, and favourites appear only when at
     * least one exists.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        super.onPrepareOptionsMenu(menu);

        menu.findItem(R.id.ic_personalnote).setVisible(hasPersonalNotes);
        menu.findItem(R.id.ic_notes_disabled).setVisible(!hasPersonalNotes);

        menu.findItem(R.id.ic_remove_advertisements).setVisible(false);// Hides Remove Ads Option
        if (!isAdFree()) {
            menu.findItem(R.id.ic_remove_advertisements).setVisible(true);// Show Remove Ads Option

        }
        long totalFavourite = 0;
        try {
            // On a database error the count stays 0, so the favourites item is hidden and a
            // snackbar is shown.
            totalFavourite = new LawDatabase(this).countFavourites("TPOOA1958");

        } catch (Exception e) {
            Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();


        }
        MenuItem item3 = menu.findItem(R.id.ic_view_fav_menu);

        if (totalFavourite == 0) {
            item3.setVisible(false);
        } else {
            item3.setVisible(true);
        }

        // if user is eu user and is tagged show option menu
        MenuItem item = menu.findItem(R.id.ic_show_consent);
        boolean userEUShow = SharedPrefs.getBoolean(getApplicationContext().getResources().getString(R.string.userEUShowOptions), getApplicationContext());
        // Only ever turned on here; when the flag is false, the item keeps the visibility it has
        // in the menu resource.
        if (userEUShow) {
            item.setVisible(true);
        }

        return true;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so later getIntent calls return the new one.
        setIntent(intent);
        handleSearchIntent(intent);
    }

    @Override
    public boolean onSearchRequested() {
        Bundle appData = new Bundle();
        // The bundle travels with the search request as application data.
        appData.putString("extra", "exttra info");
        // No initial query, no preselection, and a local search rather than a global one.
        startSearch(null, false, appData, false);
        return true;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
    }

    @Override
    public void onBackPressed() {

        // Second press inside the window: the normal Back handling finishes the activity.
        if (backPressedOnce) {
            super.onBackPressed();
            return;
        }

        this.backPressedOnce = true;
        Toast.makeText(this, "Please click BACK again to exit", Toast.LENGTH_SHORT).show();

        // Clears the flag after 2000 ms, on the thread this activity runs on, so a later single
        // press only warns again.
        new Handler().postDelayed(new Runnable() {

            @Override
            public void run() {
                backPressedOnce = false;
            }
        }, 2000);



    }

    /**
     * Shows only a title with one OK button.
     */
    public final void showPurchaseMessage(int strId) {
        android.app.AlertDialog.Builder alert = new android.app.AlertDialog.Builder(this);
        alert.setTitle(strId);
        alert.setPositiveButton("OK!", new MainDismissClickListener(this));
        alert.show();
    }


    // sets up the banner ad once the consent status is known
    public static void initAds(MainActivity main, Boolean personalizedAds) {
        // Whether ads are personalized is read by setupBannerAd from preferences, not taken from
        // the argument.
        main.setupBannerAd();
    }

    /**
     * Builds a new banner only when the user has not paid and the network is up. Any earlier
     * banner is removed from the layout and destroyed first, so at most one banner sits in the
     * layout.
     */
    public final void setupBannerAd() {
        if (!isAdFree()) {
            if (SharedPrefs.isNetworkConnected(this)) {
                if (this.adView != null) {
                    removeBannerAd();
                    this.adView.destroy();
                }
                this.adView = new AdView(this);
                adView.setAdSize(AdSize.BANNER);
                adView.setAdUnitId(getString(R.string.banner_ad_id));
                LinearLayout linearlayout = findViewById(R.id.linearlayout);
                // Sets the gradient background again before the banner is added to the layout.
                linearlayout.setBackground(ThemeResources.getMainGradientDrawable(this));
                linearlayout.addView(this.adView);
                AdRequest adRequest;
                String userEUShow = getApplicationContext().getResources().getString(R.string.userEUShowOptionsValue);

                // Written by the consent form's close handler: true after a personalized choice,
                // false after a non-personalized one, and false by default.
                boolean personalizedAds = SharedPrefs.getBoolean(userEUShow, getApplicationContext());
                if (personalizedAds) {
                    //use requested ads
                    adRequest = new AdRequest.Builder()
                            .build();
                } else {
                    // request non-personalized ads
                    Bundle extras = new Bundle();
                    // The "npa" extra for the AdMob adapter requests non-personalized ads.
                    extras.putString("npa", "1");
                    AdRequest.Builder requestBuilder = new AdRequest.Builder();
                    requestBuilder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
                    adRequest = requestBuilder.build();
                }

                // Devices whose ids are in this list get test ads instead of live ones.
                List<String> testDeviceIds = Arrays.asList("F20CCC28CE2EE73CCA6D2F26E6D03794","8A1644F6BABC8FED8C8963EB384B9F11");

                List<String> testDeviceIdsCopy = new ArrayList<String>();
                testDeviceIdsCopy.clear();
                if (testDeviceIds != null) {
                    testDeviceIdsCopy.addAll(testDeviceIds);
                }

                RequestConfiguration requestConfig = new RequestConfiguration(-1, -1, null,
                        testDeviceIdsCopy,null);
                // A global setting for every later request in the process, so it must be in place
                // before loadAd.
                MobileAds.setRequestConfiguration(requestConfig);
                adView.loadAd(adRequest);


            }
        }
    }



    @Override
    public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
        // response code 0 means OK
        if (billingResult.getResponseCode() == 0 && purchases != null) {
            // Only purchases in the purchased state are handled, so pending ones are skipped until
            // a later update reports them as purchased.
            for (Purchase purchase : purchases) {
                // purchase state 1 means purchased
                if (purchase.getPurchaseState() == 1) {
                    // check if user bought remove ads product
                    if (purchase.getSku().equals("probationofoffenders1958actnotesandadvertisment")) {
                        // set local purchase details to say product is paid for
                        setAdFree(true);
                        // Takes the banner out of the layout at once after the license is
                        // recorded.
                        removeBannerAd();
                    }
                    String orderId = purchase.getOrderId();
                    long purchaseTime = purchase.getPurchaseTime();

                    // Order id and purchase time are stored as analytics user properties only when
                    // an order id is present.
                    if (!TextUtils.isEmpty(orderId)) {
                        if (analytics != null) {

                            analytics.setUserProperty("AndroidOrderId", orderId);
                            analytics.setUserProperty("AndroidPurchaseTime", Long.toString(purchaseTime));
                        }
                    }

                    // acknowledge the purchase if not done yet
                    if (!purchase.isAcknowledged()) {
                        String purchaseToken = purchase.getPurchaseToken();
                        AcknowledgePurchaseParams parameters = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchaseToken).build();
                        // The outcome arrives in onAcknowledgePurchaseResponse.
                        billingClient.acknowledgePurchase(parameters, this);
                    }
                }
            }

        } else if (billingResult.getResponseCode() == 1) {
            // user cancelled purchase
            showPurchaseMessage(R.string.inapp_purchase_cancel);
        }




    }

    @Override
    public void onAcknowledgePurchaseResponse(BillingResult billingResult){
        // The success message appears only on a successful acknowledgement, so purchases that were
        // already acknowledged show no message.
        if (billingResult.getResponseCode() == 0) {
            showPurchaseMessage(R.string.inapp_purchase_success);
        }
    }


    public void launchPurchaseFlow(String sku) {
        // ignores repeated clicks within three seconds
        if (SystemClock.elapsedRealtime() - this.lastPurchaseClick < 3000L) {
            Log.d("inappbilling","Purchase click cancelled");
        } else {
            // The timestamp is stored even when no matching SKU is found, so a retry also waits
            // three seconds.
            this.lastPurchaseClick = SystemClock.elapsedRealtime();

            for (SkuDetails row : skuDetails) {
                // Only the first entry with a matching SKU starts a billing flow.
                if (sku.equals(row.getSku())) {


                    BillingFlowParams purchaseParams = BillingFlowParams.newBuilder().setSkuDetails(row).build();

                    this.billingClient.launchBillingFlow(this, purchaseParams);
                    break;
                }
            }
        }
    }


    /**
     * The banner is only taken out of the layout; adView is kept, so a later setupBannerAd still
     * destroys it. The menu is refreshed so Remove Ads can be hidden.
     */
    public final void removeBannerAd() {
        Log.d("inappbilling", "InsideRemoveView");
        if (this.adView != null) {
            LinearLayout linearlayout = findViewById(R.id.linearlayout);
            linearlayout.removeView(this.adView);
        }
        invalidateOptionsMenu();
    }

    /**
     * Stores the license in the local database; if that fails, a snackbar is shown and the stored
     * state stays as it was.
     */
    public final void setAdFree(Boolean paid) {

        try {
            new LawDatabase(this).setNotesLicense(paid);
        } catch (Exception e) {
            Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();

        }
    }

    /**
     * Opens the database on every call; any failure counts as not paid, so ads and the upgrade
     * option stay on.
     */
    public final Boolean isAdFree() {

        try {
            return new LawDatabase(this).isNotesLicensed();
        } catch (Exception e) {
            Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
            return false;
        }
    }

    //show the consent form to user
    public static void openConsentForm(MainActivity main) {
        // Gives code outside this class a way to show the consent form for a given activity.
        main.showConsentForm();
    }

    // bring up the form for consent
    public final void showConsentForm() {
        URL privacyUrl;
        try {
            // If the URL cannot be parsed, the builder gets null as the privacy policy URL.
            privacyUrl = new URL("http://www.lawbooks.example/privacypolicy.htm");
        } catch (MalformedURLException e) {
            Log.e("inappbilling", "Error processing privacy policy url", e);
            privacyUrl = null;
        }

        ConsentForm.Builder formBuilder = new ConsentForm.Builder(this, privacyUrl);

        ConsentFormListener formListener = new ConsentFormListener() {
            @Override
            public void onConsentFormLoaded() {
                // form is loaded, display it
                ConsentFormListener listener;
                String errorDescription;
                // Shows the form only when it is LOADED, the user is not tagged as under the age
                // of consent, and the dialog really shows. Each other case reports its own error
                // through the form's listener.
                if (consentForm.loadState != ConsentForm.LoadState.LOADED) {
                    listener = consentForm.listener;
                    errorDescription = "Consent form is not ready to be displayed.";
                } else {
                    ConsentInformation information = ConsentInformation.getInstance(consentForm.context);
                    boolean underAgeOfConsent;
                    synchronized (information) {
                        // The consent data is read while holding the ConsentInformation instance's
                        // lock.
                        underAgeOfConsent = information.loadConsentData().underAgeOfConsent;
                    }
                    if (underAgeOfConsent) {
                        listener = consentForm.listener;
                        errorDescription = "Error: tagged for under age of consent";
                    } else {
                        // -1 is MATCH_PARENT, so the dialog fills the screen, and colour 0 makes
                        // its window background transparent.
                        consentForm.dialog.getWindow().setLayout(-1, -1);
                        consentForm.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
                        consentForm.dialog.setOnShowListener(new ConsentFormShowListener(consentForm));
                        consentForm.dialog.show();
                        if (consentForm.dialog.isShowing()) {
                            return;
                        }
                        listener = consentForm.listener;
                        errorDescription = "Consent form could not be displayed.";
                    }
                }
                listener.onConsentFormError(errorDescription);
            }

            @Override
            public void onConsentFormError(String errorDescription) {
                Log.e("inappbilling", "Error loading consent form: " + errorDescription);
            }

            @Override
            public void onConsentFormOpened() {

            }

            @Override
            public void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree) {
                // Three outcomes: personalized saves true and sets up ads; choosing ad-free starts
                // the purchase flow; any other status saves false and sets up non-personalized
                // ads.
                if (consentStatus.equals(ConsentStatus.PERSONALIZED)) {
                    // tag the user for eu show options menu
                    SharedPrefs.putBoolean(getApplicationContext().getResources().getString(R.string.userEUShowOptionsValue), true, getApplicationContext());
                    initAds(MainActivity.this, true);
                } else if (userPrefersAdFree) {
                    // user has opted to remove ads
                    launchPurchaseFlow("probationofoffenders1958actnotesandadvertisment");
                } else {
                    // tag the user for eu show options menu
                    SharedPrefs.putBoolean(getApplicationContext().getResources().getString(R.string.userEUShowOptionsValue), false, getApplicationContext());
                    initAds(MainActivity.this, false);
                }
            }
        };

        formBuilder.listener = formListener;
        // All three options are offered: personalized ads, non-personalized ads, and paying to
        // remove ads.
        formBuilder.personalizedAdsOption = true;
        formBuilder.nonPersonalizedAdsOption = true;
        formBuilder.adFreeOption = true;

        // A new form is built on each call, and its load state decides what happens next.
        consentForm = new ConsentForm(formBuilder);

        ConsentForm.LoadState loadState = consentForm.loadState;
        // A form that is still LOADING reports an error instead of starting a second load.
        if (loadState == ConsentForm.LoadState.LOADING) {
            consentForm.listener.onConsentFormError("Cannot simultaneously load multiple consent forms.");
            return;
        } else if (loadState == ConsentForm.LoadState.LOADED) {
            consentForm.listener.onConsentFormLoaded();
            return;
        }

        // Marked LOADING before the bundled consent page is loaded into the form's WebView.
        consentForm.loadState = ConsentForm.LoadState.LOADING;
        consentForm.webView.loadUrl("file:///android_asset/consentform.html");

    }

    /**
     * Runs every time the activity becomes visible, so returning from the notes screens refreshes
     * whether the notes item shows.
     */
    @Override
    public void onStart() {
        super.onStart();

        // check we have notes for current doc before displaying Personal Note menu option

        boolean totalNotes = false;
        try {
            // On a database error the flag stays false, so the disabled-notes item is shown
            // together with a snackbar.
            long notesCount = new LawDatabase(this).countRecords("PersonalNote");
            if (notesCount != 0) {
                totalNotes = true;
            }
        } catch (Exception e) {
            Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();

        }
        hasPersonalNotes =totalNotes;
        // Makes onPrepareOptionsMenu apply the new hasPersonalNotes value.
        invalidateOptionsMenu();
    }


}
