// Stand-in for the Mobile Ads request configuration: nothing is requested, so it holds nothing.
package c.c.b.b.a;

import java.util.List;

public class o {
    public o(int childDirected, int underAgeOfConsent, String maxContentRating, List<String> testDeviceIds, String unused) {
    }
}
