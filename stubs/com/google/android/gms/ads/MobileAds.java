// Stand-in for the Mobile Ads entry point: nothing is requested, so the configuration is dropped.
package com.google.android.gms.ads;

public final class MobileAds {
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
