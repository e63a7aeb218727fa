// Stand-in for the Mobile Ads interstitial: nothing is fetched, so it never finishes loading.
package c.c.b.b.a;

import android.content.Context;

import c.c.b.b.h.a.ll2;

public class k {
    public final ll2 a = new ll2();

    public k(Context context) {
    }

    // set ad unit id
    public void b(String adUnitId) {
    }

    // load
    public void a(e_2 request) {
    }

    // show
    public void d() {
    }
}
