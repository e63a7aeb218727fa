// Stand-in for the Mobile Ads AdMob adapter: only its class names a request's extras.
package com.google.ads.mediation.admob;

public class AdMobAdapter {
}
