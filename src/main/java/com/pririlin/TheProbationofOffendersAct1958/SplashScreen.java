/*
 * Shows a themed splash page and fills the search suggestions before handing off to the next step.
 * onCreate stores a fixed theme choice, applies it, colours the status bar, then builds an HTML
 * page whose background and title colours come from the selected theme name and loads it into a
 * WebView. It then starts SuggestionsLoadTask, which on a worker thread reads section titles from
 * LawDatabase, clears the recent-suggestions history and saves up to 250 sorted titles through
 * SuggestionProvider's authority. When that task finishes, the UI thread posts a SplashLauncher
 * that runs five seconds later.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.provider.SearchRecentSuggestions;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;

import app.data.LawDatabase;
import app.data.SplashLauncher;
import app.data.ThemeResources;
import app.util.SharedPrefs;

import java.util.Arrays;
import java.util.Collections;

/**
 * Splash screen of the app. Shows an animated page in a WebView while the
 * search suggestions are loaded in the background.
 */

public class SplashScreen extends AppCompatActivity {

  /**
   * Holds the background task started at the end of onCreate; it is assigned once per onCreate
   * call.
   */
  public SuggestionsLoadTask loadTask;

  /**
   * Following method is being called when SplashScreen is being called at first
   * time. This method uses webview for animation
   * 
   */
  @Override
  public void onCreate(Bundle savedInstanceState) {
    // Stores the fifth entry of the AppThemes array as the selected theme; the array must have at
    // least five items or this throws before the theme is set.
    SharedPrefs.putString("ThemeSelected", getResources().getStringArray(R.array.AppThemes)[4], SplashScreen.this);
    // The theme must be set before super.onCreate and setContentView so that the inflated views
    // and window use its styles.
    setTheme(ThemeResources.getThemeStyleId(SplashScreen.this));
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_splash_screen);

    //change the status bar color
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      // Status bar colouring uses Window APIs that exist only from Lollipop on, hence the version
      // check around this block.
      Window window = this.getWindow();
      window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
      window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
      window.setStatusBarColor(ThemeResources.getPrimaryColor(SplashScreen.this));
    }
    LinearLayout Master_Layout = findViewById(R.id.Master_Layout);
    WebView wv = Master_Layout.findViewById(R.id.master_webview);
    // Zoom controls are turned on for the page built below; the initial scale and viewport
    // settings further down decide how it first fits.
    wv.getSettings().setBuiltInZoomControls(true);

    StringBuffer data = new StringBuffer();
    int bgColor = 0;
    // The theme name is compared case-insensitively against each known theme string; an unknown
    // name keeps the default colour that is set before the chain.
    String themeName = ThemeResources.getSelectedThemeName(SplashScreen.this);

    /*
     * AppThemeDefault, AppThemeBlack,AppThemeNightMode,AppThemeRoyalBlue,
     * AppThemeLime,AppThemeTeal
     */
    bgColor = getResources().getColor(R.color.splashscreen_background_color_default);
    if (themeName.equalsIgnoreCase(getResources().getString(R.string.AppThemeDefault))) {
      bgColor = getResources().getColor(R.color.splashscreen_background_color_default);
    } else if (themeName.equalsIgnoreCase(getResources().getString(R.string.AppThemeBlack))) {
      bgColor = getResources().getColor(R.color.splashscreen_background_color_Black);
    } else if (themeName.equalsIgnoreCase(getResources().getString(R.string.AppThemeNightMode))) {
      bgColor = getResources().getColor(R.color.splashscreen_background_color_night_mode);
    } else if (themeName.equalsIgnoreCase(getResources().getString(R.string.AppThemeRoyalBlue))) {
      bgColor = getResources().getColor(R.color.splashscreen_background_color_royal_blue);
    } else if (themeName.equalsIgnoreCase(getResources().getString(R.string.AppThemeLime))) {
      bgColor = getResources().getColor(R.color.splashscreen_background_color_lime);
    } else if (themeName.equalsIgnoreCase(getResources().getString(R.string.AppThemeTeal))) {
      bgColor = getResources().getColor(R.color.splashscreen_background_color_teal);
    }

    // Keeps only the RGB bytes and drops alpha for CSS, e.g. a bgColor of 0xFF1A2B3C gives
    // "#1A2B3C" and 0x00000F gives "#00000F", since %06X pads to six digits.
    String backgroundAppColor = String.format("#%06X", 0xFFFFFF & bgColor);

    int textColor = 0;
    // The theme is read again, but the same name-to-colour rules now select the title text colour.
    themeName = ThemeResources.getSelectedThemeName(SplashScreen.this);

    /*
     * AppThemeDefault, AppThemeBlack,AppThemeNightMode,AppThemeRoyalBlue,
     * AppThemeLime,AppThemeTeal
     */
    textColor = getResources().getColor(R.color.splashscreen_text_color_default);
    if (themeName.equalsIgnoreCase(getResources().getString(R.string.AppThemeDefault))) {
      textColor = getResources().getColor(R.color.splashscreen_text_color_default);
    } else if (themeName.equalsIgnoreCase(getResources().getString(R.string.AppThemeBlack))) {
      textColor = getResources().getColor(R.color.splashscreen_text_color_Black);
    } else if (themeName.equalsIgnoreCase(getResources().getString(R.string.AppThemeNightMode))) {
      textColor = getResources().getColor(R.color.splashscreen_text_color_night_mode);
    } else if (themeName.equalsIgnoreCase(getResources().getString(R.string.AppThemeRoyalBlue))) {
      textColor = getResources().getColor(R.color.splashscreen_text_color_royal_blue);
    } else if (themeName.equalsIgnoreCase(getResources().getString(R.string.AppThemeLime))) {
      textColor = getResources().getColor(R.color.splashscreen_text_color_lime);
    } else if (themeName.equalsIgnoreCase(getResources().getString(R.string.AppThemeTeal))) {
      textColor = getResources().getColor(R.color.splashscreen_text_color_teal);
    }

    // Same masking as the background colour; this value is placed only in the auto-style20 CSS
    // rule, which styles the app name and the version line.
    String appTitleColor = String.format("#%06X", 0xFFFFFF & textColor);

    data.append("<html><head>");
    data.append("<style type=\"text/css\">");
    data.append(".auto-style2 {" + "\ttext-align: center;"
        + "}.auto-style5 {" + "\tfont-size: xx-large;"
        + "\tcolor:blue" + "}" + ".auto-style6 {"
        + "\tcolor: #000000;" + "}" + ".auto-style8 {"
        + "\tfont-size: 50pt;" + "\ttext-decoration: underline;"
        + "\tfont-weight: normal;" + "}" + ".auto-style9 {"
        + "\tcolor: #512106;" + "}" + ".auto-style12 {"
        + "\tfont-size: xx-large;" + "\tcolor: #053A74"
        + "}" + ".auto-style13 {" + "\tfont-size: xx-large;"
        + "\tcolor: #702D08;" + "\t"
        + "}" + ".auto-style14 {" + "\tfont-size: 50pt;"
        + "\t" + "}" + ".auto-style15 {"
        + "\tcolor: #00FFFF;" + "}" + ".auto-style20 {"
        + "\tcolor: " + appTitleColor + ";"
        + "\ttext-decoration: underline;" + "}" + "</style>");

    data.append("<style> @font-face {" + "    font-family: 'feast';"
        + "    src: url('file:///android_asset/font/literataregular.ttf');"
        + "}" + "body {" + "font-family: 'feast';" + "}"
        + "</style></head>");

    // The theme background colour goes on the body, and the WebView itself is made transparent
    // below so that only this colour shows.
    data.append("<body style=\"background-color: " + backgroundAppColor
        + "\">");

    // Two table rows lay out the page: the first holds the app name and a 320x320 splash image,
    // and the second holds an animated GIF and the version text, all taken from assets.
    data.append("    <table width=\"100%\" height=\"100%\">"
        + "        <tr>"
        + "            <td valign=\"center\" class=\"auto-style2\">                "
        + "<h6 class=\"auto-style5\">"
        + "\t\t\t\t<span class=\"auto-style14\">"
        + "\t\t\t\t<span class=\"auto-style20\">"
        + "\t\t\t\t<strong>" + "\t\t\t\t" + getString(R.string.app_name)
        + "</strong></span></span><span "
        + "class=\"auto-style15\"><span class=\"auto-style8\"></span>"
        + "</span><span class=\"auto-style9\"></strong></span></h6>"
        + "\t\t\t\t            "
        + "<img src=\"file:///android_asset/anim/splash.png\" height=\"320\" width=\"320\">"
        + "            \t<br>" + "\t        </td>        </tr>" + "        <tr>"
        + "            <td valign=\"center\" "
        + "class=\"auto-style2\">" + "            "
        + "\t\t\t\t<br class=\"auto-style5\"></span>"
        + "&nbsp;<img src=\"file:///android_asset/anim/animation.gif\" width=\"224\" >"
        + "            \t\t\t\t<br>"
        + "            \t<br>" + "            \t<br>"
        + "            \t<br>" + "\t\t\t\t<span class=\"auto-style20\"><strong>"
        + "\n" + "\t\t\t\t\t\t\t<em>v 2.12</em>"
        + "\n" + "\t\t\t\t\t\t\t</strong></span>"
        + "\n" + "</td>        </tr>    </table></body>");

    // The empty base URL leaves relative links with nothing to resolve against, which is why every
    // asset reference in the page is an absolute android_asset URL.
    wv.loadDataWithBaseURL("", data.toString(), "text/html", "utf-8", null);
    wv.setBackgroundColor(Color.TRANSPARENT);

    // A scale of 1 combined with overview mode and a wide viewport makes the page open zoomed out
    // to fit the screen width instead of showing at full size.
    wv.setInitialScale(1);
    wv.getSettings().setLoadWithOverviewMode(true);
    wv.getSettings().setUseWideViewPort(true);

    /* Load the search suggestions in the background */
    loadTask = new SuggestionsLoadTask();
    // The activity is passed as the Context argument, but doInBackground takes its context from
    // getApplicationContext and SplashScreen.this, not from that argument.
    loadTask.execute(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
  }

  /**
   * Loads the section titles into the recent search suggestions and then
   * starts the app after a delay.
   */
  public class SuggestionsLoadTask extends android.os.AsyncTask<Context, Integer, String> {

    /**
     * Exposes the enclosing activity through this task, so code that receives the task, such as
     * SplashLauncher, can reach it.
     */
    public final SplashScreen outer = SplashScreen.this;

    @Override
    public void onPreExecute() {
      super.onPreExecute();
    }

    /**
     * Reads the section titles from the database and saves them as recent
     * search suggestions.
     */
    @Override
    public String doInBackground(Context... contexts) {
      // No path changes this value, including the catch below, so onPostExecute always receives
      // "SUCCESS".
      String output = "SUCCESS";
      System.currentTimeMillis();

      try {
        // Runs on the worker thread, so the database read does not block the splash animation.
        LawDatabase nd = new LawDatabase(getApplicationContext());
        // Fetches the titles for the act key "TPOOA1958"; if this or any later step throws, the
        // catch ends the work silently and some suggestions may not be saved.
        String[] titles = nd.getSectionNames("TPOOA1958");

        /* Sort the resulting titles alphabetically in descending order */
        Arrays.sort(titles, Collections.reverseOrder());

        /* Now save the titles to Android's Recent Suggestions database */
        SearchRecentSuggestions suggestions = new SearchRecentSuggestions(SplashScreen.this,
            SuggestionProvider.AUTHORITY, SuggestionProvider.DATABASE_MODE_QUERIES);
        // Clearing first stops titles from earlier launches from piling up, so the history holds
        // only this run's titles.
        suggestions.clearHistory();

        /*
         * Save the first 250 titles from the sorted array
         * into Android's Recents Suggestions DB.
         */
        int size = titles.length;
        // Saves at most 250 titles. For example, with 300 titles sorted in descending order,
        // indices 0 to 249 are saved and the 50 that sort lowest are left out. With fewer titles,
        // the loop stops at the array length.
        for (int i = 0; i < size && i != 250; i++) {
          suggestions.saveRecentQuery(titles[i], null);
        }

      } catch (Exception e) {
        // Ignored: the app still starts without suggestions
      }

      return output;
    }

    @Override
    public void onProgressUpdate(Integer... values) {
      super.onProgressUpdate(values);
    }

    @Override
    public void onPostExecute(String value) {
      super.onPostExecute(value);
      // Because doInBackground always returns "SUCCESS", the launch below is always scheduled.
      if (!value.equals("ERROR")) {
        try {
          // onPostExecute runs on the UI thread, so this Handler posts to the main looper, and
          // SplashLauncher runs there 5000 ms later with this task as its argument.
          Handler handler = new Handler();
          handler.postDelayed(new SplashLauncher(this), 5000);
        } catch (Exception e) {
          e.printStackTrace();
        }
      }
    }
  }
}
