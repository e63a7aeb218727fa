/*
 * Reacts to the consent SDK's status update for MainActivity. When the stored consent data says
 * the user is in the EEA or at an unknown location, it records that consent options apply and then
 * branches on the status. It either stores whether personalized ads are allowed and starts ads, or
 * opens the consent form. Users outside that area always get personalized ads. Preferences are
 * written through SharedPrefs under keys read from string resources.
 */
package app.data;

import android.util.Log;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.ConsentStatus;
import com.pririlin.TheProbationofOffendersAct1958.MainActivity;
import com.pririlin.TheProbationofOffendersAct1958.R;

import app.util.SharedPrefs;

public  class ConsentListener implements ConsentInfoUpdateListener
{

    /**
     * Activity that supplies the contexts for the SDK instance, resource keys and preference
     * writes, and is passed to the static ad and consent helpers.
     */
    public final MainActivity activity;


    @Override
    public void onConsentInfoUpdated(ConsentStatus consentStatus)
    {
        ConsentInformation consentInformation;
        consentInformation = ConsentInformation.getInstance(activity.getBaseContext());
        // The branch is chosen by the location flag in the SDK's stored consent data, not by the
        // status passed in.
        if ((consentInformation.loadConsentData()).isRequestLocationInEeaOrUnknown)
        {

            // This flag is only ever set to true in this class; the outside-EEA branch leaves any
            // earlier value unchanged.
            SharedPrefs.putBoolean(activity.getApplicationContext().getResources().getString(R.string.userEUShowOptions),
                    true,
                    activity.getApplicationContext());

            switch (consentStatus)
            {
                case PERSONALIZED:

                    SharedPrefs.putBoolean(activity.getApplicationContext().getResources().getString(R.string.userEUShowOptionsValue),
                            true,
                            activity.getApplicationContext());
                    MainActivity.initAds(activity, true);
                    break;
                case NON_PERSONALIZED:

                    SharedPrefs.putBoolean(activity.getApplicationContext().getResources().getString(R.string.userEUShowOptionsValue),
                            false,
                            activity.getApplicationContext());
                    MainActivity.initAds(activity, false);
                    break;
                case UNKNOWN:

                    // For UNKNOWN no allow-personalized value is stored and initAds is not called
                    // from this method; only the consent form is opened.
                    MainActivity.openConsentForm(activity);

                    break;
            }

        }
        else
        {
            Log.d("inappbilling","Not in EU, displaying normal ads");
            // Outside the EEA the stored value is forced to true, so later reads of this key see
            // personalized ads as allowed.
            SharedPrefs.putBoolean(activity.getApplicationContext().getResources().getString(R.string.userEUShowOptionsValue),
                    true,
                    activity.getApplicationContext());
            MainActivity.initAds(activity, true);
        }

    }

    // This method is called when there is an update error.

    @Override
    public void onFailedToUpdateConsentInfo(String errorDescription) {
    }

    public ConsentListener( MainActivity activity){

        this.activity = activity;
    }
}
