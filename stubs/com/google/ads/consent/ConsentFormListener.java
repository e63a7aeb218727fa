// Stand-in for the Consent SDK's consent form listener (see ConsentForm).
package com.google.ads.consent;

public interface ConsentFormListener {
    void onConsentFormLoaded();

    void onConsentFormOpened();

    void onConsentFormError(String errorDescription);

    void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);
}
