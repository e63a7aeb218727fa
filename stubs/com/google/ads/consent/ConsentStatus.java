// Stand-in for the Consent SDK's consent status (see ConsentInformation).
package com.google.ads.consent;

public enum ConsentStatus {
    UNKNOWN, NON_PERSONALIZED, PERSONALIZED
}
