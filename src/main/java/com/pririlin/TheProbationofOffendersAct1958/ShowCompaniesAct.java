/*
 * Shows one statute section as a themed HTML page in a WebView, with read-aloud, in-page search,
 * favourites, printing, text zoom, ads and a one-off purchase that removes them. onCreate picks
 * the section, either from a search session id or by mapping a case id through the database's act
 * mappings. It decrypts the section text with decodeSection and builds both the full HTML page and
 * a plain-text copy that is later spoken. The static section and the srNo copied from it are then
 * read by the menu handlers, onResume analytics and favourite storage, so onCreate must set them
 * first. Ad-removal status is kept in LawDatabase through hasRemovedAds and setAdsRemoved, and the
 * billing client started at the end of onCreate reports purchases back to onPurchasesUpdated.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.SystemClock;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintJob;
import android.print.PrintManager;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;
import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import app.util.SharedPrefs;
import app.data.CaseSectionRef;
import app.data.CompanyNoOpClickListener;
import app.data.CompanySeekBarSaveListener;
import app.data.DesDecryptor;
import app.data.LawDatabase;
import app.data.NoOpClickListener;
import app.data.NoteRecord;
import app.data.PurchaseCheckListener;
import app.data.SearchDialogListener;
import app.data.TextZoomListener;
import app.data.ThemeResources;

import com.android.billingclient.api.AcknowledgePurchaseParams;
import com.android.billingclient.api.AcknowledgePurchaseResponseListener;
import com.android.billingclient.api.BillingClient;
import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.PurchasesUpdatedListener;
import com.android.billingclient.api.SkuDetails;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.material.snackbar.Snackbar;
import com.google.firebase.analytics.FirebaseAnalytics;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Random;

/**
 * The activity is its own speech-engine init listener, purchase-update listener and
 * acknowledgement listener, so both the TextToSpeech built in onCreate and the billing client call
 * back into this same instance.
 */
@SuppressLint("NewApi")
public class ShowCompaniesAct extends AppCompatActivity implements TextToSpeech.OnInitListener,PurchasesUpdatedListener,AcknowledgePurchaseResponseListener {

	/**
	 * Created only when ads are not removed and the device is online, otherwise it stays null;
	 * that is why onResume, onPause, onDestroy and removeAdView each check it for null.
	 */
	public AdView adBanner;
	/**
	 * Copied from section.srNo in onCreate; it is the key for the favourite lookup in onStart, for
	 * saveFavourite, and for the personal-note screen.
	 */
	public long srNo = 0;
	public WebView webView;
	/**
	 * Holds the whole page: style block, header and decrypted body. It is built once in onCreate.
	 */
	public StringBuffer htmlBuffer;
	/**
	 * Holds only the decrypted body, still as HTML; the play action converts it to plain text
	 * before handing it to SpeakTask.
	 */
	public StringBuffer plainTextBuffer;
	/**
	 * Loaded in onCreate and shown from onBackPressed only once loading has finished.
	 */
	public InterstitialAd interstitialAd;
	public TextToSpeech tts;
	public Boolean isFavourite=false;
	/**
	 * True means the play item is visible and false means the pause item is visible. Play sets it
	 * false; it goes back to true on pause, when the last chunk finishes, or after a language is
	 * accepted.
	 */
	public Boolean speechStopped=true;
	/**
	 * Id of the last chunk SpeakTask queued; onDone compares each finished id with it to tell when
	 * the whole text has been spoken.
	 */
	public String lastUtteranceId="0";
	public com.google.firebase.analytics.FirebaseAnalytics analyticsFirebase;
	public SharedPreferences prefs;
	/**
	 * elapsedRealtime of the last accepted purchase click. Further clicks within
	 * UPGRADE_AD_INTERVAL of it are ignored.
	 */
	public long lastAdClickTime=0;

	public BillingClient billingClient;
	public List<String> productIds=new ArrayList<>();
	/**
	 * The upgrade prompt's buy button searches this list for the ad-removal product; while the
	 * list holds no match, the button launches no billing flow.
	 */
	public List<SkuDetails> productDetails=new ArrayList<>();
	/**
	 * Filled only on the search entry path. An empty string installs the find listener but
	 * highlights nothing, while null skips the find setup entirely.
	 */
	public String searchQuery="";
	/**
	 * Static, so the value is shared by every instance and replaced by each onCreate; loadSection
	 * supplies it.
	 */
	public static NoteRecord section=null;

	public DesDecryptor stringDecoder=new DesDecryptor();

	/**
	 * Runs off the main thread. It splits the text into pieces no longer than
	 * getMaxSpeechInputLength()-1 characters and queues each with QUEUE_ADD, numbering the
	 * utterances 0, 1, 2 and so on.
	 */
	public class SpeakTask extends AsyncTask {
		@Override
		public Object doInBackground(Object[] inputArray) {
			String strings[]=(String[]) inputArray;
			HashMap<String, String> map;
			int counter=0;
			// speaks the text in chunks that fit the engine's input limit
			for (int startIndex=0;startIndex<strings[0].length();startIndex = startIndex + TextToSpeech.getMaxSpeechInputLength() -1) {
				// Worked example: with a limit of 4000 the step is 3999, so a 10000-character text
				// gives the pieces [0,3999), [3999,7998) and [7998,10000) with ids "0", "1" and
				// "2". The final piece is cut short by Math.min.
				String tempString = strings[0].substring(startIndex, Math.min(startIndex + TextToSpeech.getMaxSpeechInputLength()-1,strings[0].length()));
				// A fresh map per piece carries that piece's counter as its id; only the pre-21
				// speak overload reads it.
				map = new HashMap<String, String>();
				map.put(VariableConstants.UTTERANCE_ID, String.valueOf(counter));
				if(Build.VERSION.SDK_INT>=21)
				{
					Bundle bundle = new Bundle();
					bundle.putString(TextToSpeech.Engine.KEY_PARAM_UTTERANCE_ID, "");
					// On API 21 and above, the counter string is passed directly as the utterance
					// id argument, so the ids match those on the older path.
					tts.speak(tempString,TextToSpeech.QUEUE_ADD, null,String.valueOf(counter));
				}
				else
				{
					tts.speak(tempString, TextToSpeech.QUEUE_ADD, map);
				}
				// Overwritten on each pass, so after the loop it holds the id of the final piece.
				lastUtteranceId=String.valueOf(counter);
				counter++;
			}
			return VariableConstants.DONE;
		}

		@Override
		public void onPostExecute(Object result1) {
			String finalStringResult=(String) result1;
		}
	}

	@Override
	public void onPurchasesUpdated(BillingResult billingResult, List<Purchase> purchases) {
		if (billingResult.getResponseCode() == 0 && purchases != null) {
			for (Purchase purchase : purchases) {
				if(purchase.getPurchaseState()==1)
				{
					// Only the ad-removal product sets the licence and drops the banner; any other
					// purchased product is still recorded in analytics and acknowledged.
					if(purchase.getSku().equals("probationofoffenders1958actnotesandadvertisment"))
					{
						setAdsRemoved(true);
						removeAdView();
					}

					String orderId = purchase.getOrderId();

					long purchaseTime = purchase.getPurchaseTime();

					// Order id and purchase time become analytics user properties only when an
					// order id is present and analytics has been initialised.
					if (!TextUtils.isEmpty(orderId)) {
						if(analyticsFirebase!=null)
						{
							analyticsFirebase.setUserProperty("AndroidOrderId", orderId);
							analyticsFirebase.setUserProperty("AndroidPurchaseTime", Long.toString(purchaseTime));
						}
					}
					// The acknowledgement goes out only for unacknowledged purchases; its result
					// comes back asynchronously to onAcknowledgePurchaseResponse because this
					// activity is passed as the listener.
					if(!purchase.isAcknowledged())
					{
						AcknowledgePurchaseParams acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder().setPurchaseToken(purchase.getPurchaseToken()).build();
						billingClient.acknowledgePurchase(acknowledgePurchaseParams, this);
					}
				}
			}

		}else if (billingResult.getResponseCode() == 1) {
			// Handle an error caused by a user canceling the purchase flow.
			showMessage(R.string.inapp_purchase_cancel);
		}
	}

	@Override
	public void onAcknowledgePurchaseResponse(BillingResult billingResult) {
		// The success message appears only after the acknowledgement succeeds, not at the moment
		// of purchase; failed acknowledgements show nothing.
		if (billingResult.getResponseCode() == 0) {
			showMessage(R.string.inapp_purchase_success);
		}
	}


	@Override
	public void onBackPressed() {
		// The default back handling runs first and the interstitial is shown after it. Three
		// conditions must all hold: ads not removed, network available, and the ad fully loaded.
		super.onBackPressed();
		if(!hasRemovedAds() && SharedPrefs.isNetworkConnected(this))
		{
			if (interstitialAd != null) {
				// shows the interstitial only once it has finished loading
				if(interstitialAd.isLoaded())
					interstitialAd.show();
			}
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		// The theme must be applied before super.onCreate and setContentView so that the inflated
		// views pick it up.
		setTheme(ThemeResources.getThemeStyleId(this));
		super.onCreate(savedInstanceState);					
		setContentView(R.layout.activity_show_companies);
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			Window window = getWindow();
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.setStatusBarColor(ThemeResources.getPrimaryColor(ShowCompaniesAct.this));
		}

		// Engine start-up is asynchronous; onInit is called later with the status, and speaking
		// before then has no effect.
		tts = new TextToSpeech(ShowCompaniesAct.this, ShowCompaniesAct.this);
		tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
			@Override
			public void onStart(String utteranceId) {
			}

			@Override
			public void onDone(String utteranceId) {
				// onDone fires once per queued piece; only the id of the final piece resets the
				// stop flag and swaps the pause item back to play.
				if(!lastUtteranceId.isEmpty() && lastUtteranceId.equals(utteranceId))
				{
					speechStopped=true;
					tts.stop();
					invalidateOptionsMenu();
				}
			}

			@Override
			public void onError(String utteranceId) {
			}
		});

		analyticsFirebase = com.google.firebase.analytics.FirebaseAnalytics.getInstance(this);

		Toolbar toolbar = findViewById(R.id.toolbar);
		toolbar.setBackground(ThemeResources.getMainGradientDrawable(ShowCompaniesAct.this));
		setSupportActionBar(toolbar);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		getSupportActionBar().setHomeButtonEnabled(true);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		// The title is wrapped in an HTML font tag so it takes the theme's title colour.
		getSupportActionBar().setTitle(Html.fromHtml(new StringBuilder("<font color=\"").append(ThemeResources.getTitleTextHex(ShowCompaniesAct.this)).append("\">").append(getString(R.string.app_name)).append("</font>").toString()));
		getSupportActionBar().setBackgroundDrawable(ThemeResources.getMainGradientDrawable(ShowCompaniesAct.this));
		LinearLayout mainLayout = findViewById(R.id.linearlayout);
		mainLayout.setBackground(ThemeResources.getMainGradientDrawable(ShowCompaniesAct.this));

		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
			getSupportActionBar().setElevation(0);
		}

		String calledFromSearch=getIntent().getStringExtra(VariableConstants.CALLED_FROM_SEARCH);

		// Two entry paths: from search the intent carries a section session id and a query;
		// otherwise it carries a case id that is mapped to a section.
		if(calledFromSearch!=null && !TextUtils.isEmpty(calledFromSearch) && calledFromSearch.equals(VariableConstants.TRUE))
		{
			// The extra must be a decimal string, because Long.parseLong throws
			// NumberFormatException on null or non-numeric text.
			long sessionId = Long.parseLong(getIntent().getStringExtra("SessionID"));
			section =loadSection(sessionId);
			searchQuery=getIntent().getStringExtra(VariableConstants.SEARCH_QUERY);
		}
		else
		{
			long caseId = Long.parseLong(getIntent().getStringExtra("CaseID"));
			List<CaseSectionRef> mappings = new ArrayList<>();
			try {
				LawDatabase db = new LawDatabase(ShowCompaniesAct.this);
				// If the database throws, mappings stays empty and the section id falls back to 1.
				mappings = db.getActMappings();
			} catch (Exception e) {
				Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
			} finally {
			}
			// Default used when no mapping matches; for example, case id 7 with mappings only for
			// cases 3 and 5 loads section 1. The first match wins.
			long sessionId=1;
			for(int i=0;i<mappings.size();i++)
			{
				if(mappings.get(i).caseId==caseId) {
					sessionId = mappings.get(i).sectionId;
					break;
				}
			}
			section =loadSection(sessionId);
		}
		srNo=section.srNo;
		webView = findViewById(R.id.RemedyWeb);
		LinearLayout htmlBackgroundLayout= findViewById(R.id.RemedyWebLayout);

		String themeSelected = ThemeResources.getSelectedThemeName(ShowCompaniesAct.this);
		// Used as the background of the layout behind the page. A theme name that matches none of
		// the six branches keeps the default colour.
		int textColor=getResources().getColor(R.color.webview_background_color_default);

		if(themeSelected.equalsIgnoreCase(getResources().getString(R.string.AppThemeDefault)))
		{
			textColor=getResources().getColor(R.color.webview_background_color_default);
		}
		else if(themeSelected.equalsIgnoreCase(getResources().getString(R.string.AppThemeBlack)))
		{
			textColor=getResources().getColor(R.color.webview_background_color_Black);
		}
		else if(themeSelected.equalsIgnoreCase(getResources().getString(R.string.AppThemeNightMode)))
		{
			textColor=getResources().getColor(R.color.webview_background_color_night_mode);
		}
		else if(themeSelected.equalsIgnoreCase(getResources().getString(R.string.AppThemeRoyalBlue)))
		{
			textColor=getResources().getColor(R.color.webview_background_color_royal_blue);
		}
		else if(themeSelected.equalsIgnoreCase(getResources().getString(R.string.AppThemeLime)))
		{
			textColor=getResources().getColor(R.color.webview_background_color_lime);
		}
		else if(themeSelected.equalsIgnoreCase(getResources().getString(R.string.AppThemeTeal)))
		{
			textColor=getResources().getColor(R.color.webview_background_color_teal);
		}
		htmlBackgroundLayout.setBackgroundColor(textColor);

		prefs = getSharedPreferences("ExampleWebViewPreferences", MODE_PRIVATE);
		// A stored value of 0 means unset and leaves the WebView default. Otherwise the percentage
		// is value*4, so 25 gives 100% and the seek bar maximum of 255 gives 1020%.
		int textZoom = prefs.getInt("WebViewPreferences", 0);
		if(textZoom>0)
			webView.getSettings().setTextZoom(textZoom*4);

		htmlBuffer = new StringBuffer();
		plainTextBuffer=new StringBuffer();
		String subHeaderTextColor,messageTextColor,webviewBackgroundColor,webviewTextColor,webviewSubHeaderTextColor;
		// Theme colours come back as hex strings and are spliced straight into the CSS below.
		messageTextColor = ThemeResources.getShowResultHeaderBackgroundHex(ShowCompaniesAct.this);

		subHeaderTextColor = ThemeResources.getShowResultHeaderTextHex(ShowCompaniesAct.this);

		webviewBackgroundColor = ThemeResources.getWebviewBackgroundHex(ShowCompaniesAct.this);

		webviewTextColor = ThemeResources.getWebviewTextHex(ShowCompaniesAct.this);

		webviewSubHeaderTextColor = ThemeResources.getWebviewSubHeaderTextHex(ShowCompaniesAct.this);

		// Decrypted before the page is built, because the same text feeds both the HTML and the
		// speech buffer.
		String outputString=decodeSection(stringDecoder, section);

		htmlBuffer.append("<html><head><meta content='en-us' http-equiv=\"Content-Language\" /><meta content=\"text/html; charset=utf-8\" http-equiv=\"Content-Type\" /><title>Income Tax Act 1961</title>"+
				"<style type=\"text/css\">" +
				".auto-style8 {text-decoration: underline;font-weight: bold;color: "+webviewSubHeaderTextColor+";}" +
				".auto-style1 {color: #0000FF;}" +
				".underline{color:#ff0000;text-decoration: underline;}" +
				".text {color:#230fd2;}" +
				".auto-style4 {color: #FF9128;}" +
				"#wrapper1 {"+
				"\twidth: 100%;"+
				"display: table;"+
				"}"+
				"#wrapper {width: 100%;display: table;}" +
				"#header1 {color: #E6F0F1;"+
				"\tdisplay: table;"+
				"\tbackground-color: #0000ff;"+
				"width: 100%;"+
				"text-align: center;"+
				"height: 50px;"+
				"font-size: 105%;"+
				"font-weight: bold;"+
				"}"+
				"#header2 {background-color: "+messageTextColor+";display: table;\twidth: 100%;height: 40px;text-align: center;color: "+subHeaderTextColor+";"+
				"\tfont-size: 75%;font-weight: bold;"+
				"}"+
				".auto-style13 {"+
				"text-decoration: underline;"+
				"}"+
				".auto-style14 {text-align: left;}"+
				".text2{color:#000000;text-align: justify;}");
		htmlBuffer.append("</style>" +
				"<style> @font-face {    font-family: 'feast';    src: url('file:///android_asset/font/literataregular.ttf');}body {font-family: 'feast';}</style>" +
				"</head>" +
				" <body style=\"color: "+webviewTextColor+"; background-color: "+webviewBackgroundColor+"\">");

		// Page layout is a header block with chapter number and name, then an underlined
		// "actId.sectionName" line, then the decrypted body.
		htmlBuffer.append(new StringBuilder("<div id=\"header2\"><p style=\"font-size: x-medium\" class=\"auto-style13\">").append(section.chapterNo).append("<br><br>").append(section.chapterName).append("<br></p></div>").toString()+
				"<p class=\"auto-style8\" style=\"width: 100%;\">"+section.actId+"."+section.sectionName+"</p>"+outputString);
		// Only the body goes into the speech buffer, so the headers are not read aloud.
		plainTextBuffer.append(outputString);
		htmlBuffer.append("</body></html>");
		// Each occurrence of this three-character sequence is turned into a plain apostrophe
		// before the page loads.
		String html=htmlBuffer.toString().replaceAll("\u00e2\u20ac\u2122","'");
		// Pinch zoom stays enabled while the on-screen zoom buttons are hidden.
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true);
		webView.getSettings().setDisplayZoomControls(false);

		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
		webView.getSettings().setDefaultTextEncodingName("UTF-8");
		// With a null base URL, the page comes from the string rather than from a network address.
		webView.loadDataWithBaseURL(null, html, "text/html; charset=UTF-8", "UTF-8", null);

		if(searchQuery!=null)
		{
			// Highlighting waits for onPageFinished, because findAllAsync searches only content
			// that has already loaded.
			webView.setWebViewClient(new WebViewClient(){
				@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
				@Override
				public void onPageFinished(WebView view, String url) {

					if(searchQuery!=null && !searchQuery.equals(""))
					{
						webView.findAllAsync(searchQuery);
					}
				}
			});
			webView.setFindListener(new WebView.FindListener() {
				@Override
				public void onFindResultReceived(int index, int total, boolean finalResult) {
					// The listener may report several times; only the final callback shows the
					// total match count.
					if(finalResult)
					{
						Toast.makeText(getApplicationContext(),"Matches: " + total, Toast.LENGTH_LONG).show();
					}
				}
			});

		}


		if (!hasRemovedAds() && SharedPrefs.isNetworkConnected(ShowCompaniesAct.this)) {
			interstitialAd = new InterstitialAd(this);
			interstitialAd.setAdUnitId(this.getString(R.string.fullscreeen_ad_id));

			final String USER_EU_SHOW_OPTIONS = getApplicationContext().getResources().getString(R.string.userEUShowOptionsValue);
			AdRequest adRequest = null;
			// If the stored EU consent flag is true, a plain request is built; otherwise the
			// "npa"="1" extra asks AdMob for non-personalised ads.
			if(SharedPrefs.getBoolean(USER_EU_SHOW_OPTIONS,getApplicationContext()))
			{
				AdRequest.Builder builder = new AdRequest.Builder();
				adRequest = builder.build();
			}
			else
			{
				Bundle extras = new Bundle();
				extras.putString("npa", "1");

				AdRequest.Builder builder = new AdRequest.Builder();
				builder.addNetworkExtrasBundle(AdMobAdapter.class, extras);
				adRequest = builder.build();
			}
			interstitialAd.loadAd(adRequest);
			adBanner = new AdView(this);
			adBanner.setAdSize(AdSize.BANNER);
			adBanner.setAdUnitId(this.getString(R.string.banner_ad_id));
			LinearLayout linearLayout = findViewById(R.id.linearlayout);
			linearLayout.addView(adBanner);
			final AdRequest adRequest2;
			// The banner request follows the same consent rule as the interstitial request.
			if(SharedPrefs.getBoolean(USER_EU_SHOW_OPTIONS,getApplicationContext()))
			{
				AdRequest.Builder builder2=new AdRequest.Builder();
				adRequest2 = builder2.build();				
			}
			else
			{
				Bundle extras = new Bundle();
				extras.putString("npa", "1");

				AdRequest.Builder builder2 = new AdRequest.Builder();
				builder2.addNetworkExtrasBundle(AdMobAdapter.class, extras);
				adRequest2 = builder2.build();
			}
			// The listed devices are registered as test devices in the global request
			// configuration; each -1 leaves that child-directed or under-age tag unspecified.
			List<String> testDeviceIds = Arrays.asList("F20CCC28CE2EE73CCA6D2F26E6D03794","8A1644F6BABC8FED8C8963EB384B9F11");
			ArrayList<String> testDeviceList = new ArrayList<>();
			testDeviceList.clear();
			if(testDeviceIds!=null)
				testDeviceList.addAll(testDeviceIds);
			RequestConfiguration requestConfiguration = new RequestConfiguration(-1, -1, null, testDeviceList, null);
			MobileAds.setRequestConfiguration(requestConfiguration);
			adBanner.loadAd(adRequest2);
		}
		// Limits the upgrade prompt to one chance per calendar day by comparing the stored
		// dd-MMM-yyyy date with today's date.
		if (!hasRemovedAds() && !SharedPrefs.getString("UpgradePromptDate",ShowCompaniesAct.this).equals(new SimpleDateFormat("dd-MMM-yyyy").format(new Date()))) {
			// Today's date is saved before the coin toss, so the day's chance is used up even when
			// no prompt appears.
			SharedPrefs.putString("UpgradePromptDate",new SimpleDateFormat("dd-MMM-yyyy").format(new Date()),ShowCompaniesAct.this);
			Random random = new Random();
			// nextInt(100) gives 0–99 and %2 is 0 for the 50 even values, so the prompt shows with
			// even odds.
			int counterGenerated = random.nextInt(100) % 2;
			if (counterGenerated == 0) {
				showUpgradePrompt();
			}
		}

		productIds.add("probationofoffenders1958actnotesandadvertisment");

		// Pending purchases must be enabled before build. Connection results go to
		// PurchaseCheckListener, and purchase updates come back to this activity.
		billingClient = BillingClient.newBuilder(this).enablePendingPurchases().setListener(this).build();
		billingClient.startConnection(new PurchaseCheckListener(this));
	}

	@Override
	public boolean onOptionsItemSelected(final MenuItem item) {

		// The typed text is read by SearchDialogListener when Search is pressed; the dialog cannot
		// be dismissed by tapping outside it.
		if (item.getItemId() == R.id.menu_item_search) {
			invalidateOptionsMenu();
			AlertDialog.Builder builder = new AlertDialog.Builder(ShowCompaniesAct.this);
			builder.setCancelable(false);
			final EditText edittext= new EditText(ShowCompaniesAct.this);

			String searchString="Search";
    		if(!TextUtils.isEmpty(section.sectionName))
    			searchString=new StringBuilder("Search - ").append(section.sectionName).toString();
    		builder.setMessage(searchString);

			String popupHeaderTextColor = String.valueOf(ThemeResources.getPopupHeaderTextColor(ShowCompaniesAct.this));
			builder.setTitle(Html.fromHtml("<font color=\"" + popupHeaderTextColor + "\">" + getResources().getString(R.string.app_name)+" "+VariableConstants.APP_VERSION+"</font>"));
			builder.setView(edittext);

			builder.setPositiveButton(Html.fromHtml("<font color=\"" + popupHeaderTextColor + "\">" + getResources().getString(R.string.alert_search_button) + "</font>"),
					new SearchDialogListener(ShowCompaniesAct.this,edittext));

			builder.setNegativeButton(Html.fromHtml("<font color=\"" + popupHeaderTextColor + "\">" + getResources().getString(R.string.alert_search_cancel_button) + "</font>"),new CompanyNoOpClickListener(ShowCompaniesAct.this));
			builder.show();

			return true;
		}
		else if (item.getItemId() == R.id.ic_play_audio) {
			String spannedString;

			if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.N) {
				// The speech buffer holds HTML; it is turned into plain text first so the engine
				// does not read tags aloud. FROM_HTML_MODE_LEGACY is passed on N and later.
				spannedString = Html.fromHtml(plainTextBuffer.toString(), Html.FROM_HTML_MODE_LEGACY).toString();
			} else {
				spannedString = Html.fromHtml(plainTextBuffer.toString()).toString();
			}
			if(tts!=null)
			{
				ShowCompaniesAct.SpeakTask speakobj=new SpeakTask();
				speakobj.execute(new String[]{spannedString});
			}

			// Flipping the flag and invalidating the menu swaps the play item for pause.
			speechStopped=false;
			invalidateOptionsMenu();
			return true;
		}
		else if(item.getItemId() == R.id.ic_rate_us)
		{
			try {
				// Tries the Play Store app through a market URI first, then falls back to the web
				// store page if no app handles it.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(VariableConstants.MARKET_INTENT_PREFIX+ getPackageName())));
			} catch (android.content.ActivityNotFoundException anfe) {
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(VariableConstants.GOOGLE_PLAY_LINK+getPackageName())));
			}
			invalidateOptionsMenu();
			return true;
		}
		else if (item.getItemId() == R.id.ic_pause_audio) {
			if(tts != null)
				tts.stop();
			speechStopped=true;
			invalidateOptionsMenu();
			return true;
		}
		else if(item.getItemId() == R.id.ic_about)
		{
			ChangelogDialog.newInstance(false, R.color.accent, 0).show(getSupportFragmentManager(),VariableConstants.CHANGE_LOG_PREFIX);
			invalidateOptionsMenu();
			return true;
		}
		else if(item.getItemId() == R.id.ic_share_app)
		{			
			// The share subject is the app label; the body is the install message plus a store
			// link built from the package name.
			ApplicationInfo applicationInfo = getApplicationContext().getApplicationInfo();

			int stringId = applicationInfo.labelRes;
			String applicationName= getApplicationContext().getPackageName();
			Intent sendIntent = new Intent(Intent.ACTION_SEND);
			sendIntent.setType("text/plain");
			sendIntent.putExtra(Intent.EXTRA_SUBJECT, getString(stringId));
			sendIntent.putExtra(Intent.EXTRA_TEXT, getResources().getString(R.string.Install_App_Msg) + " " + ShowCompaniesAct.VariableConstants.GOOGLE_PLAY_SHORT_LINK+applicationName);

			startActivity(Intent.createChooser(sendIntent, ShowCompaniesAct.VariableConstants.SHARE_LINK_TEXT));
			invalidateOptionsMenu();
			return true;
		}
		else if(item.getItemId() == R.id.ic_audio_setting)
		{
			chooseAudioLanguage();
			invalidateOptionsMenu();
			return true;
		}

		else if(item.getItemId() == R.id.ic_show_more_apps)
		{
			// Offers the publisher's store listing, trying the store app first and then the web
			// page; if neither can be opened, nothing happens.
			new AlertDialog.Builder(ShowCompaniesAct.this)
					.setTitle(
							Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(ShowCompaniesAct.this) + "\">" + getResources().getString(R.string.view_more_apps_title) + "</font>"))
					.setCancelable(false)
					.setMessage(
							Html.fromHtml("<font color=\"" + ThemeResources.getPopupContentTextColor(ShowCompaniesAct.this) + "\">Click OK to view other apps on Google Play Store</font>"))
					.setPositiveButton(
							Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(ShowCompaniesAct.this) + "\">OK</font>"),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int which) {
									try {
										startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://search?q=pub:Example+Publisher")));
									} catch (ActivityNotFoundException e1) {
										try {
											startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Publisher")));
										} catch (ActivityNotFoundException e2) {}
									}
								}
							})
					.setNegativeButton(
							Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(ShowCompaniesAct.this) + "\">Cancel</font>"),
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialogInterface, int which) {}
							})
					.create()
					.show();

			invalidateOptionsMenu();
			return true;
		}
		else if(item.getItemId() == R.id.ic_remove_advertisements)
		{
			// A purchase finishes asynchronously, so the second check acts only on the status
			// stored at that moment, for instance after an earlier purchase.
			if (!hasRemovedAds()) {
				showUpgradePrompt();
			}
			if (hasRemovedAds()) {
				removeAdView();
			}

			invalidateOptionsMenu();
			return true;
		}
		else
		{
			if (item.getItemId() == R.id.ic_font) {
				AlertDialog.Builder alert = new AlertDialog.Builder(ShowCompaniesAct.this);
				final SeekBar seek = new SeekBar(ShowCompaniesAct.this);
				// The bar runs from 0 to 255 and starts at the saved value; that value times 4
				// gives the zoom percentage applied in onCreate.
				seek.setMax(255);
				seek.setKeyProgressIncrement(1);
				prefs = getSharedPreferences("ExampleWebViewPreferences", MODE_PRIVATE);
				int textZoom = prefs.getInt("WebViewPreferences", 0);
				seek.setProgress(textZoom);
				alert.setTitle(
						(Spanned) Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(ShowCompaniesAct.this) + "\">" + "Please Select Font Size " + "</font>"));
				alert.setView(seek);
				seek.setOnSeekBarChangeListener(new TextZoomListener(ShowCompaniesAct.this));
				alert.setPositiveButton(
						(Spanned) Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(ShowCompaniesAct.this) + "\">" + "Close" + "</font>"),
						new CompanySeekBarSaveListener(ShowCompaniesAct.this,seek));
				alert.create();
				alert.show();

				invalidateOptionsMenu();
				return true;
			} else if (item.getItemId() == android.R.id.home) {
				// The home arrow goes through onBackPressed so that it can also show the
				// interstitial.
				onBackPressed();
				return true;
			}
			else if(item.getItemId() == R.id.ic_personalnote)
			{
				Intent myintent=new Intent(ShowCompaniesAct.this,ShowPersonalNote.class);
				// The personal-note screen receives srNo, actId and the section name under the
				// extra keys defined in VariableConstants.
				myintent.putExtra(VariableConstants.NOTE_SR_NO,srNo);
				myintent.putExtra(VariableConstants.REMEDY_CODE,section.actId);
				myintent.putExtra(VariableConstants.REMEDY_NAME,section.sectionName);
				startActivity(myintent);
				return true;
			}
			else if(item.getItemId() == R.id.ic_add_to_fav)
			{
				// The flag is set before saveFavourite because that method writes the current
				// value of isFavourite.
				isFavourite=true;
				saveFavourite();
				Toast.makeText(getApplicationContext(), "Added to Favourite", Toast.LENGTH_SHORT).show();
				invalidateOptionsMenu();
				return true;
			}
			else if(item.getItemId() == R.id.ic_view_fav_menu)
			{
				startActivity(new Intent(ShowCompaniesAct.this, ShowFavList.class));
				return true;
			}
			else if(item.getItemId() == R.id.ic_fav)
			{
				isFavourite=false;
				saveFavourite();
				Toast.makeText(getApplicationContext(), "Removed from Favourite", Toast.LENGTH_SHORT).show();
				invalidateOptionsMenu();
				return true;
			}
			else if(item.getItemId() == R.id.ic_print)
			{
				// The print adapter renders whatever the WebView currently shows, on ISO A5 paper.
				WebView webView = ShowCompaniesAct.this.webView;
				PrintManager printManager=(PrintManager)ShowCompaniesAct.this.getSystemService(Context.PRINT_SERVICE);
				String jobName;
				if (!TextUtils.isEmpty(section.sectionName))
				{
					String jobNameSuffix=section.sectionName;
				}
				jobName=getString(R.string.app_name) + " - "+section.sectionName;
				PrintDocumentAdapter printAdapter=webView.createPrintDocumentAdapter(jobName);
				PrintAttributes.Builder builder = new PrintAttributes.Builder();
				builder.setMediaSize(PrintAttributes.MediaSize.ISO_A5);
				PrintJob printJob = printManager.print(jobName, printAdapter, builder.build());
				// The job status is read straight after it is submitted, so a toast appears only
				// if the job has already reached a completed or failed state.
				if(printJob.isCompleted())
					Toast.makeText(ShowCompaniesAct.this.getApplicationContext(), R.string.print_complete, Toast.LENGTH_LONG).show();
				else if(printJob.isFailed())
					Toast.makeText(ShowCompaniesAct.this.getApplicationContext(), R.string.print_failed, Toast.LENGTH_LONG).show();
				Bundle params = new Bundle();
				// The ActId parameter carries srNo and is added only when actId is non-null.
				if (section.actId!= null)
					params.putString("ActId", Long.toString(section.srNo));
				params.putString("ActSectionName", section.sectionName);
				params.putString("AppName", getString(R.string.app_name));
				analyticsFirebase.logEvent("PrintDocument", params);
				invalidateOptionsMenu();
				return true;
			}
			else
			{
				// Returning false leaves unrecognised items to other handlers.
				return false;
			}
		}

	}

	@Override
	public boolean onPrepareOptionsMenu(Menu menu) {

		super.onPrepareOptionsMenu(menu);

		// Play and pause are mutually exclusive, as are add-to-favourite and remove-favourite.
		menu.findItem(R.id.ic_play_audio).setVisible(speechStopped);
		menu.findItem(R.id.ic_pause_audio).setVisible(!speechStopped);
		menu.findItem(R.id.ic_fav).setVisible(isFavourite);
		menu.findItem(R.id.ic_add_to_fav).setVisible(!isFavourite);

		// Hidden first, then shown again only when ads have not been removed.
		menu.findItem(R.id.ic_remove_advertisements).setVisible(false);

		if (!hasRemovedAds()) {
			menu.findItem(R.id.ic_remove_advertisements).setVisible(true);
		}

		// A database error leaves the count at 0, which hides the view-favourites item.
		long favCount = 0;
		try {
			LawDatabase db = new LawDatabase(ShowCompaniesAct.this);
			favCount = db.countFavourites(VariableConstants.PROBATION_OF_OFFENDERS_1958);
		} catch (Exception e) {
			Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
		} finally {
		}

		MenuItem menuItem = menu.findItem(R.id.ic_view_fav_menu);
		if (favCount == 0) {
			menuItem.setVisible(false);
		} else {
			menuItem.setVisible(true);
		}

		return true;
	}

	@Override
	public void onResume() {
		super.onResume();
		if (adBanner != null)
		{
			adBanner.resume();
		}
		Bundle params = new Bundle();
		if (section.actId!= null)
			params.putString("ActId", Long.toString(section.srNo));
		params.putString("ActSectionName", section.sectionName);
		params.putString("AppName", getString(R.string.app_name));
		analyticsFirebase.logEvent("ActViewed", params);
	}

	@Override
	public void onStart() {
		super.onStart();
		long fav = 0;

		try {
			LawDatabase db = new LawDatabase(ShowCompaniesAct.this);
			fav = db.getIsFav(srNo);
		} catch (Exception e) {
			Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
		} finally {

		}

		// Any non-zero value from getIsFav counts as a favourite.
		if (fav == 0)
			isFavourite = false;
		else
			isFavourite = true;
		invalidateOptionsMenu();
	}

	public final void removeAdView() {		
		// Only the banner is removed; the interstitial object stays, but onBackPressed re-checks
		// hasRemovedAds before showing it.
		Log.d("inappbilling", "InsideRemoveView");
		if (adBanner != null) {
			LinearLayout lay = findViewById(R.id.linearlayout);
			lay.removeView(adBanner);
		}
		invalidateOptionsMenu();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {		
		MenuInflater inflater = getMenuInflater();
	    inflater.inflate(R.menu.show_companies_menu, menu);
		return true;
	}

	@Override
	public void onDestroy() {
		// Releasing the banner and shutting down the speech engine here frees resources held by
		// both.
		if (adBanner != null)
			adBanner.destroy();
		if(tts != null)
		{
			tts.stop();

			tts.shutdown();
		}
		System.gc();
		super.onDestroy();
	}

	@Override
	public void onInit(int status) {
		if (status == TextToSpeech.SUCCESS) {
			// With no saved locale, the user is asked to choose one. A saved value is in
			// Locale.toString form such as "en_IN" and is turned into the tag "en-IN" before use.
			String userLocale=SharedPrefs.getString(VariableConstants.USER_LOCALE, ShowCompaniesAct.this);
			if(TextUtils.isEmpty(userLocale))
			{
				chooseAudioLanguage();
			}
			else
			{
				int result = tts.setLanguage(Locale.forLanguageTag(userLocale.replace('_', '-')));
				// If the language is rejected, the engine keeps its previous language and only a
				// snackbar reports it.
				if (result == TextToSpeech.LANG_MISSING_DATA
						|| result == TextToSpeech.LANG_NOT_SUPPORTED) {
					Log.e(VariableConstants.TEXT_TO_SPEECH, "This Language is not supported");
					Snackbar.make(findViewById(R.id.linearlayout), R.string.audio_language_not_supported, Snackbar.LENGTH_LONG).show();
				}
				else {
					speechStopped=true;
				}
			}
		}
		else
		{
			Log.e(VariableConstants.TEXT_TO_SPEECH, "Initilization Failed!");
	        Snackbar.make(findViewById(R.id.linearlayout), R.string.unable_to_play_audio, Snackbar.LENGTH_LONG).show();
	    }
	}

	@Override
	public void onPause() {
		if (adBanner != null) {
			adBanner.pause();
		}
		super.onPause();
	}

	@Override
	public void onStop() {
		super.onStop();
	}

    public void chooseAudioLanguage()
    {
    	try
		{
			// Each available locale is probed against the engine, and only LANG_COUNTRY_AVAILABLE
			// results are kept, meaning language and country match but not a variant. Locales
			// sharing the language of a Locale built from LOCALE_DEFAULT are skipped.
			final Locale[] locales = Locale.getAvailableLocales();
			final List<Locale> supportedList = new ArrayList<Locale>();
			for (Locale locale : locales) {
				if (locale.getLanguage().equals(new Locale(VariableConstants.LOCALE_DEFAULT).getLanguage()))
					continue;
				int res = tts.isLanguageAvailable(locale);
				if(res==TextToSpeech.LANG_COUNTRY_AVAILABLE)
				{
					supportedList.add(locale);
				}
			}
			// names runs parallel to supportedList, so the index the dialog passes back selects
			// the matching Locale.
			String[] names = new String[supportedList.size()];
			String savedLocale=SharedPrefs.getString(VariableConstants.USER_LOCALE, ShowCompaniesAct.this);
    		String title = "<font color=\"" + ThemeResources.getPopupHeaderTextColor(ShowCompaniesAct.this) + "\">"  + getResources().getString(R.string.title_select_locale) + "</font>";

			for (int i = 0; i < supportedList.size(); ++i)
			{
				names[i] = supportedList.get(i).getDisplayName();
    			// When the saved string equals a listed locale's toString (case ignored), the
    			// title also names the current choice.
    			if(!TextUtils.isEmpty(savedLocale)&&supportedList.get(i).toString().equalsIgnoreCase(savedLocale))
    				title="<font color=\"" + ThemeResources.getPopupHeaderTextColor(ShowCompaniesAct.this) + "\">"  + getResources().getString(R.string.title_select_locale) +" (Currently Selected - "+supportedList.get(i).getDisplayName()+")</font>";

			}
			AlertDialog.Builder alertDialog = new AlertDialog.Builder(ShowCompaniesAct.this);
			alertDialog.setTitle(Html.fromHtml(title));
			alertDialog.setItems(names, new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int item) {
					final Locale result = supportedList.get(item);
					int res=tts.setLanguage(result);
					// The choice is saved even when the engine rejects it, so onInit retries it on
					// the next start.
					SharedPrefs.putString(VariableConstants.USER_LOCALE, supportedList.get(item).toString(),getApplicationContext());

					if(res==TextToSpeech.LANG_MISSING_DATA || res==TextToSpeech.LANG_NOT_SUPPORTED)
					{
						Log.e(VariableConstants.TEXT_TO_SPEECH, "This Language is not supported");
						Snackbar.make(findViewById(R.id.linearlayout), R.string.audio_language_not_supported, Snackbar.LENGTH_LONG).show();
					}
					else
					{
						speechStopped=true;
					}
				}
			});

			AlertDialog locale = alertDialog.create();
			locale.show();
		}
		catch(IllegalArgumentException i)
		{
			Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
		}
		catch (Exception e)
		{
			Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
		}
		finally
		{
		}
    }

	/**
	 * Used by the billing callbacks to show a titled alert whose only button is OK.
	 */
	public final void showMessage(int messageId) {
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(ShowCompaniesAct.this);
		alertDialogBuilder.setTitle(messageId);
		alertDialogBuilder.setPositiveButton("OK!",
				new NoOpClickListener(ShowCompaniesAct.this));
		alertDialogBuilder.show();
	}

	/**
	 * Opens the database on every call. It returns false when the database cannot be opened or
	 * read, so ads stay on after a failure.
	 */
	public final Boolean hasRemovedAds() {

		Boolean removedAds = false;
		try {
			LawDatabase db;
			try {
				db = new LawDatabase(ShowCompaniesAct.this);
			} catch (Exception e) {
				Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
				return removedAds;
			}
			removedAds = db.isNotesLicensed();
			return removedAds;
		} catch (Exception e) {
			Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
		} finally {

		}
		return  removedAds;
	}

	// the content key is itself stored encrypted and is decrypted twice before use
	public static String decodeSection(DesDecryptor stringDecoder, NoteRecord section) {
		// The calls run innermost first: the embedded ciphertext is decrypted with the secret key,
		// that result is decrypted again with the same key, and the final result is the key used
		// to decrypt section.description. The method is static, so it needs only a decoder and a
		// record.
		return stringDecoder.decrypt(stringDecoder.decrypt(VariableConstants.ENCRYPTION_SECRET_KEY,
				stringDecoder.decrypt(VariableConstants.ENCRYPTION_SECRET_KEY, "2bTk4O3rfNZH7bcLaX7lgnRX5LM8d/ZKEnNc1XFV07Zu38MWTEBcL2BDy16GzouP\n")),
				section.description);
	}

	/**
	 * Returns a blank NoteRecord when the database cannot be opened or getChapter throws, so
	 * callers always receive a non-null record.
	 */
	public NoteRecord loadSection(long smallId) {
		NoteRecord section = new NoteRecord();

		try {
			LawDatabase db;
			try {
				db = new LawDatabase(ShowCompaniesAct.this);
			} catch (Exception e) {
				Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
				return section;
			}
			section = db.getChapter(smallId);
		} catch (Exception e) {
			Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
		} finally {

		}
		return section;
	}

	public void showUpgradePrompt() {
		AlertDialog.Builder alert = new AlertDialog.Builder(ShowCompaniesAct.this);
		alert.setTitle(Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(ShowCompaniesAct.this) + "\">" + getResources().getString(R.string.app_name) + " " + VariableConstants.APP_VERSION + "</font>"));
		alert.setCancelable(false);
		alert.setMessage(
				Html.fromHtml("<font color=\"" + ThemeResources.getPopupContentTextColor(ShowCompaniesAct.this) + "\">" + getResources().getString(R.string.Upgrade_alert_message_remove_advertisement) + "</font>"));
		alert.setPositiveButton(Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(ShowCompaniesAct.this) + "\">" + getResources().getString(R.string.Upgrade_alert_positive_button) + "</font>"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Debounce: for example, a click 1000 ms after the last accepted one is ignored
				// because 1000 < 3000, while one 3500 ms later goes through.
				if (SystemClock.elapsedRealtime() - lastAdClickTime < VariableConstants.UPGRADE_AD_INTERVAL) {
					Log.d("inappbilling", "Purchase click cancelled");
					return;
				}
				lastAdClickTime = SystemClock.elapsedRealtime();

				// The billing flow is launched only if the product's details have been loaded into
				// productDetails; the first match is used.
				for (SkuDetails productDetails : productDetails) {
					if ("probationofoffenders1958actnotesandadvertisment".equals(productDetails.getSku())) {
						BillingFlowParams billingFlowParams= BillingFlowParams.newBuilder().setSkuDetails(productDetails).build();
						billingClient.launchBillingFlow(ShowCompaniesAct.this,billingFlowParams);
						break;
					}
				}
			}
		});
		alert.setNegativeButton(Html.fromHtml("<font color=\"" + ThemeResources.getPopupHeaderTextColor(ShowCompaniesAct.this) + "\">" + getResources().getString(R.string.Upgrade_alert_negative_button) + "</font>"), new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
			}
		});
		AlertDialog alert1 = alert.create();
		alert1.show();
	}

	/**
	 * Writes the current isFavourite for srNo and then logs a Fav_App event; a database failure
	 * shows a snackbar and logs nothing.
	 */
	public final void saveFavourite() {
		try {
			LawDatabase db;
			try {
				db = new LawDatabase(ShowCompaniesAct.this);
			} catch (Exception e) {
				Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
				return;
			}
			db.setFavourite(srNo, isFavourite);
			Bundle params = new Bundle();
			params.putLong("FavSrNo", srNo);
			params.putString("AppName", VariableConstants.PROBATION_OF_OFFENDERS_1958);
			analyticsFirebase.logEvent("Fav_App", params);

		} catch (Exception e) {
			Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
		} finally {

		}
	}

	/**
	 * Stores the licence flag that hasRemovedAds reads back; onPurchasesUpdated calls it with
	 * true.
	 */
	public final void setAdsRemoved(Boolean vproStatus) {
		try {
			LawDatabase db;
			try {
				db = new LawDatabase(ShowCompaniesAct.this);
			} catch (Exception e) {
				Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
				return;
			}
			db.setNotesLicense(vproStatus);
		} catch (Exception e) {
			Snackbar.make(findViewById(R.id.linearlayout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
		} finally {

		}
	}

	@Override
	@SuppressLint("LongLogTag")
	public void onActivityResult(int requestCode, int resultCode, Intent intent) {
		super.onActivityResult(requestCode, resultCode, intent);		
	}

	/**
	 * The extra keys here must match the keys read by the screens that receive them, and
	 * USER_LOCALE is the preference key for the speech language.
	 */
	public interface VariableConstants
	{
		public static final String REMEDY_CODE="ActId";
		public static final String REMEDY_NAME="SectionName";
		public static final String NOTE_SR_NO="SrNo";
		public static final String PROBATION_OF_OFFENDERS_1958="TPOOA1958";
		public static final String CALLED_FROM_SEARCH="CalledFromSearch";
		public static final String SEARCH_QUERY="search_query";
		public static final String APP_VERSION="2.12";
		public static final String GOOGLE_PLAY_SHORT_LINK="https://play.google.com/store/apps/details?id=";
		public static final String SHARE_LINK_TEXT="Share link:";
		public static final String GOOGLE_PLAY_LINK="https://play.google.com/store/apps/details?id=";
		public static final String MARKET_INTENT_PREFIX="market://details?id=";
		public static final String CHANGE_LOG_PREFIX="changelog";
		public static final String TEXT_TO_SPEECH="TTS";
		public static final String LOCALE_DEFAULT="en_US_POSIX";
		public static final String USER_LOCALE="UserLocale";
		public static final long UPGRADE_AD_INTERVAL=3000;
		public static final String TRUE="true";
		public static final String DONE="done";
		public static final String UTTERANCE_ID="utteranceId";
		public static final String ENCRYPTION_SECRET_KEY="ENCRYPTION_KEY_PLACEHOLDER";
	}	
}
