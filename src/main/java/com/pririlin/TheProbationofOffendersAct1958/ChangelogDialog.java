/*
 * Dialog fragment that shows an HTML page from the app's assets in a web view, with an OK button
 * and a neutral "Rate Us!" button that opens the app's store listing. newInstance stores a theme
 * flag, an accent color and a file index in the fragment arguments, and onCreateDialog reads the
 * theme flag and the index back. Before the page is loaded, its fixed text and background colors
 * are replaced with colors from ThemeResources. The dialog is built only for index 0.
 */
package com.pririlin.TheProbationofOffendersAct1958;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.res.AssetManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.InflateException;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import app.data.ThemeResources;

import com.afollestad.materialdialogs.DialogAction;
import com.afollestad.materialdialogs.MaterialDialog;
import com.afollestad.materialdialogs.Theme;
import com.afollestad.materialdialogs.util.DialogUtils;

import java.io.IOException;
import java.io.InputStream;

public class ChangelogDialog extends DialogFragment{

	@SuppressLint("InflateParams") @Override
	public Dialog onCreateDialog(Bundle savedInstanceState){
		View contentView = null;
		try{
			// No parent is passed because the dialog's custom view area supplies the container.
			contentView = LayoutInflater.from(getActivity()).inflate(R.layout.aboutus, null); 
		}catch(InflateException e){
			// A failure to inflate the layout is reported as the device lacking web view support,
			// and creation stops there.
			throw new IllegalStateException("This device does not support Web Views.");
		}
		// Only index 0 builds a dialog; otherwise null is returned
		MaterialDialog rateDialog = null;
		if(getArguments().getInt("loadfile_index") == 0){
			MaterialDialog.Builder builder = new MaterialDialog.Builder(getActivity());
			builder.theme = getArguments().getBoolean("dark_theme") ? Theme.DARK : Theme.LIGHT;
			// The false argument tells the library not to wrap the view in a scroll view, so the
			// web view does its own scrolling.
			builder.customView(contentView, false);
			builder.positiveText(android.R.string.ok);
			builder.neutralText = "Rate Us!";
			// Both buttons use the same theme text color; Color.parseColor throws
			// IllegalArgumentException if the hex string from ThemeResources is malformed, and
			// each *ColorSet flag marks its color as explicitly chosen.
			builder.positiveColor = DialogUtils.getActionTextStateList(builder.context, Color.parseColor(ThemeResources.getAboutTextColorHex(getContext())));
			builder.positiveColorSet = true;
			builder.neutralColor = DialogUtils.getActionTextStateList(builder.context, Color.parseColor(ThemeResources.getAboutTextColorHex(getContext())));
			builder.neutralColorSet = true;
			// Opens the app's store page, falling back to the web listing
			builder.onNeutralCallback = new MaterialDialog.SingleButtonCallback(){
				@Override
				public void onClick(MaterialDialog dialog, DialogAction which) {
					try {
						// The market scheme is handled by an installed store app; when no app can
						// handle it, startActivity throws ActivityNotFoundException and the catch
						// opens the web listing instead.
						Uri uri = Uri.parse("market://details?id=" + getActivity().getPackageName());
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(goToMarket);
					} catch (ActivityNotFoundException e) {
						Uri uri = Uri.parse("https://play.google.com/store/apps/details?id=" + getActivity().getPackageName() + "");
						Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
						startActivity(goToMarket);
					}
				}
			};
			rateDialog = new MaterialDialog(builder);
		}
		// This part runs for every index, so the inflated view is filled even when no dialog is
		// returned.
		WebView webView = contentView.findViewById(R.id.webview);
		AssetManager asset = getContext().getAssets();
		try {
			InputStream input = asset.open("rateus.html");

			byte[] buffer = new byte[input.available()];
			input.read(buffer);
			input.close();

			// The bytes are decoded with the platform default charset.
			String text = new String(buffer);
			// replaceAll matches only text written exactly like these literals, including the
			// space after the colon in the background rule, so different spacing in the asset
			// leaves the original colors in place.
			text = text.replaceAll("color:#800101", "color:" + ThemeResources.getAboutTextColorHex(getContext()));
			text = text.replaceAll("background-color: #FFFFFF", "background-color: " + ThemeResources.getAboutBackgroundColorHex(getContext()));

			// Using the asset folder as the base URL lets relative links in the page resolve to
			// other bundled assets.
			webView.loadDataWithBaseURL("file:///android_asset/", text, "text/html", "utf-8", null);
		} catch (IOException e) {
			e.printStackTrace();
		}catch (Exception e)
		{

		}
		webView.getSettings().setBuiltInZoomControls(true);
		// 0x00000000 is fully transparent ARGB, so the web view draws no background of its own
		// behind the page.
		webView.setBackgroundColor(0x00000000);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.getSettings().setBuiltInZoomControls(true); 
		// Pinch zoom stays on from the built-in controls, but the on-screen zoom buttons are
		// hidden.
		webView.getSettings().setDisplayZoomControls(false);
		webView.setLayerType(View.LAYER_TYPE_HARDWARE, null);
		webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE); 

		return rateDialog;
	}

	/**
	 * The values travel in the arguments bundle so the fragment can read them again in
	 * onCreateDialog.
	 */
	public static ChangelogDialog newInstance(boolean dark, int accent, int index){
		ChangelogDialog dialog = new ChangelogDialog();
		Bundle bundle = new Bundle();
		bundle.putBoolean("dark_theme", dark);
		bundle.putInt("accent_color", accent);
		bundle.putInt("loadfile_index", index);
		dialog.setArguments(bundle);
		return dialog;
	}}
