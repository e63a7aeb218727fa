// Stand-in for the Mobile Ads request configuration: nothing is requested, so it holds nothing.
package com.google.android.gms.ads;

import java.util.List;

public class RequestConfiguration {
    public RequestConfiguration(int childDirected, int underAgeOfConsent, String maxContentRating, List<String> testDeviceIds, String unused) {
    }
}
