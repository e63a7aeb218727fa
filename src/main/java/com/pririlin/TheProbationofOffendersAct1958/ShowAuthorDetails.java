/*
 * Shows the bundled aboutapp.html page, recoloured for the current theme, in a WebView, with a
 * close button that moves on to MainActivity. Before loading the page, fixed colour strings in the
 * HTML are swapped for theme hex values. Pressing close reads the first UI map from LawDatabase,
 * strips its whitespace and parses its comma-separated values into an int array. It then starts
 * MainActivity with that array as "DUMMY_NODES" and finishes itself. Back presses are ignored.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import app.data.LawDatabase;
import app.data.MapItem;
import app.data.ThemeResources;

import com.google.android.material.snackbar.Snackbar;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public class ShowAuthorDetails extends AppCompatActivity {
    /**
     * The override does not call super, so the back key does nothing on this screen.
     */
    @Override
    public void onBackPressed(){


    }
    public WebView helpWebView;
    public Button closeButton;
    public ArrayList<String> items = new ArrayList<>();
    @Override
    public void onCreate(Bundle savedInstanceState) {
        setTheme(ThemeResources.getThemeStyleId(this));
        super.onCreate(savedInstanceState);

        // An exception anywhere in setup is reported with a snackbar instead of crashing the
        // activity.
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                Window window = this.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
                window.setStatusBarColor(getResources().getColor(R.color.colorPrimaryDefault));
            }

            getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);
            setContentView(R.layout.activity_show_author_details);

            LinearLayout mainLayout = findViewById(R.id.Master_Layout);
            mainLayout.setBackground(ThemeResources.getMainGradientDrawable(this));
            helpWebView = findViewById(R.id.help_webview);


            AssetManager am = getAssets();
            try {
                InputStream is = am.open("aboutapp.html");
                // The asset is read into one buffer sized by available() and decoded with the
                // platform default charset.
                byte[] buffer = new byte[is.available()];
                is.read(buffer);
                is.close();
                String htmlString = new String(buffer);

                // replaceAll treats its first argument as a regex, and only this exact spelling
                // matches, e.g. "color: #0000FF" becomes "color: " plus the theme header hex; a
                // lowercase "#0000ff" would stay as it is.
                htmlString = htmlString.replaceAll("color: #0000FF",

                        "color: "+ ThemeResources.getShowAuthorWebpageHeaderTextHex(this));

                // Body text keeps its justify rule; only the colour in front of it changes.
                htmlString = htmlString.replaceAll("color: #000000;text-align: justify;",
                        "color: "+ ThemeResources.getShowAuthorWebpageTextHex(this)+";text-align: justify;");
                htmlString = htmlString.replaceAll("<body style=\"background-color: #FFFFFF\">",
                        "<body style=\"background-color: "+ ThemeResources.getShowAuthorWebpageBackgroundHex(this)+"\">");
                // The asset base URL lets relative links and images in the page resolve against
                // the app's assets folder.
                helpWebView.loadDataWithBaseURL("file:///android_asset/", htmlString, "text/html", "utf-8", null);

            } catch (IOException e) {
                e.printStackTrace();
            }

            // A transparent WebView lets the layout's gradient show wherever the page does not
            // paint.
            helpWebView.setBackgroundColor(Color.TRANSPARENT);
            helpWebView.getSettings().setJavaScriptEnabled(true);
            // Pinch zoom is turned on while the on-screen zoom buttons stay hidden.
            helpWebView.getSettings().setBuiltInZoomControls(true);
            helpWebView.getSettings().setDisplayZoomControls(false);
            helpWebView.setLayerType(WebView.LAYER_TYPE_HARDWARE, null);
            // LOAD_NO_CACHE makes the WebView load page resources fresh rather than from its
            // cache.
            helpWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
            closeButton = findViewById(R.id.close);
            closeButton.setBackground(ThemeResources.getShowAuthorButtonDrawable(this));
            closeButton.setTextColor(ThemeResources.getShowAuthorButtonTextColor(this));

            closeButton.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Toast.makeText(ShowAuthorDetails.this, R.string.load_data,
                            Toast.LENGTH_LONG).show();
                    Intent intent = new Intent(ShowAuthorDetails.this, MainActivity.class);
                    ArrayList<MapItem> uiMaps = new ArrayList<>();
                    LawDatabase lawDatabase = null;
                    try {
                        // Any exception leaves uiMaps as the empty list, and the check below
                        // handles that case.
                        lawDatabase = new LawDatabase(ShowAuthorDetails.this);
                        uiMaps = lawDatabase.getUiMaps();
                    } catch (Exception graphsException) {
                    }
                    // With no map, the user stays on this screen and sees a snackbar.
                    if (uiMaps.isEmpty()) {
                        Snackbar.make(findViewById(R.id.Master_Layout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
                        return;
                    }
                    // Only the first map is used.
                    String uiGraph = uiMaps.get(0).mapValue;
                    // Together these remove all whitespace, e.g. "1, 2,\n3" becomes "1,2,3" and
                    // splits into "1", "2" and "3".
                    uiGraph = uiGraph.replaceAll(" ", "");
                    uiGraph = uiGraph.replaceAll("\\s+", "");
                    uiGraph = uiGraph.replaceAll("\\r|\\n", "");
                    String[] tokens = uiGraph.split(",");
                    int[] dummyNodes = new int[tokens.length];
                    for (int i = 0; i < tokens.length; i++) {
                        try {
                            // A token that does not parse leaves 0 in its slot, so "1,x,3" gives
                            // [1, 0, 3], and an empty value gives [0].
                            dummyNodes[i] = Integer.parseInt(tokens[i]);
                        } catch (NumberFormatException exception) {
                        }
                    }
                    intent.putExtra("DUMMY_NODES", dummyNodes);
                    startActivity(intent);
                    // Finishing removes this screen from the back stack, so back from MainActivity
                    // does not return here.
                    finish();
                }
            });
        } catch (Exception e) {
            Snackbar.make(findViewById(R.id.Master_Layout), R.string.Developer_working, Snackbar.LENGTH_LONG).show();
        }

    }


    /**
     * Drops the view references and destroys the WebView so its resources are released along with
     * the activity.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        if (closeButton != null) {
            closeButton = null;
        }
        if (items != null) {
            items = null;
        }

        if (helpWebView != null) {
            helpWebView.destroyDrawingCache();
            helpWebView.destroy();
            helpWebView = null;
        }
    }
}
