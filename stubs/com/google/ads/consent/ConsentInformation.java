// Stand-in for the Consent SDK's consent information. No server is asked: the answer comes from
// this device, which keeps the consent chosen in the form; it is not in the EEA unless a test says so.
package com.google.ads.consent;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.provider.Settings;

import java.util.List;

public class ConsentInformation {

    public static class ConsentData {
        public boolean isRequestLocationInEeaOrUnknown;
        public boolean underAgeOfConsent;
    }

    public static class ConsentInfoUpdateTask extends AsyncTask<Void, Void, ConsentStatus> {
        final ConsentInformation information;
        final ConsentInfoUpdateListener listener;

        public ConsentInfoUpdateTask(String url, ConsentInformation information, List<String> publisherIds, ConsentInfoUpdateListener listener) {
            this.information = information;
            this.listener = listener;
        }

        @Override
        protected ConsentStatus doInBackground(Void... params) {
            return ConsentStatus.valueOf(information.prefs.getString("status", ConsentStatus.UNKNOWN.name()));
        }

        @Override
        protected void onPostExecute(ConsentStatus status) {
            listener.onConsentInfoUpdated(status);
        }
    }

    final Context context;
    final SharedPreferences prefs;

    ConsentInformation(Context context) {
        this.context = context;
        prefs = context.getSharedPreferences("consent-standin", Context.MODE_PRIVATE);
    }

    /**
     * A new object each call here; the library keeps one instance.
     */
    public static ConsentInformation getInstance(Context context) {
        return new ConsentInformation(context.getApplicationContext());
    }

    /**
     * Always false here; the library also counts emulators and added test devices.
     */
    public boolean isTestDevice() {
        return false;
    }

    // this device's id, as a test device would be named
    public String getDeviceId() {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    // the stored consent data
    public ConsentData loadConsentData() {
        ConsentData data = new ConsentData();
        data.isRequestLocationInEeaOrUnknown = prefs.getBoolean("inEea", false);
        return data;
    }

    void setConsentStatus(ConsentStatus status) {
        prefs.edit().putString("status", status.name()).commit();
    }

    /**
     * For tests only: places this device in the EEA, or outside it.
     */
    public void setInEea(boolean inEea) {
        prefs.edit().putBoolean("inEea", inEea).commit();
    }
}
