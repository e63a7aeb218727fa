// Stand-in for the Consent SDK's consent form listener (see ConsentForm).
package com.google.ads.consent;

public interface ConsentFormListener {
    // loaded
    void c();

    // opened
    void d();

    void onConsentFormError(String errorDescription);

    void onConsentFormClosed(ConsentStatus consentStatus, Boolean userPrefersAdFree);
}
