// Stand-in for the Consent SDK's consent form: it loads assets/consentform.html into its WebView,
// reports loaded when the page finishes, and a choice in the page (a consent:// link) closes it.
package com.google.ads.consent;

import android.app.Dialog;
import android.content.Context;
import android.net.Uri;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.net.URL;

public class ConsentForm {

    public enum LoadState {
        NOT_READY, LOADING, LOADED
    }

    public static class Builder {
        final Context context;
        public ConsentFormListener listener;
        public boolean personalizedAdsOption;
        public boolean nonPersonalizedAdsOption;
        public boolean adFreeOption;

        /**
         * privacyUrl is ignored here; the library's form shows a link to it.
         */
        public Builder(Context context, URL privacyUrl) {
            this.context = context;
        }
    }

    class PageClient extends WebViewClient {
        @Override
        public void onPageFinished(WebView view, String url) {
            loadState = LoadState.LOADED;
            listener.onConsentFormLoaded();
        }

        // A choice in the page opens consent://personalized, consent://non_personalized or consent://ad_free.
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            String choice = Uri.parse(url).getHost();
            boolean adFree = "ad_free".equals(choice);
            ConsentStatus status = adFree ? ConsentStatus.UNKNOWN : ConsentStatus.valueOf(choice.toUpperCase());
            ConsentInformation.getInstance(context).setConsentStatus(status);
            dialog.dismiss();
            listener.onConsentFormClosed(status, adFree);
            return true;
        }
    }

    public LoadState loadState = LoadState.NOT_READY;
    public final ConsentFormListener listener;
    public final Context context;
    public final WebView webView;
    public final Dialog dialog;

    public ConsentForm(Builder builder) {
        context = builder.context;
        listener = builder.listener;
        webView = new WebView(context);
        webView.setWebViewClient(new PageClient());
        dialog = new Dialog(context);
        dialog.setContentView(webView);
    }
}
