// Stand-in for the Mobile Ads library's own error log.
package c.c.b.b.e.q;

import android.util.Log;

public final class d_2 {
    public static void j3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
