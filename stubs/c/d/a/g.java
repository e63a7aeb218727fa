// Stand-in for the rate-this-app library's state, kept in the "RateThisApp" preferences: a install
// date, b launch count, c opted out, d ask-later date, e the config, g the dialog on screen.
package c.d.a;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.Date;

public final class g {
    public static Date a;
    public static int b;
    public static boolean c;
    public static Date d;
    public static b_2 e;
    public static WeakReference<? extends Dialog> g;

    // The config: b days since install and c launches before asking; d..h string ids of the title,
    // message, rate, no-thanks and later texts (0 keeps the library's); i cancelable.
    public static final class b_2 {
        public final int b;
        public final int c;
        public int d;
        public int e;
        public int f;
        public int g;
        public int h;
        public boolean i = true;

        public b_2(int days, int launches) {
            b = days;
            c = launches;
        }
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
    }

    static void optOut(Context context) {
        prefs(context).edit().putBoolean("rta_opt_out", true).apply();
    }

    // Asks again once the thresholds pass anew, counted from now.
    static void askLater(Context context) {
        prefs(context).edit().putLong("rta_ask_later_date", new Date().getTime()).putInt("rta_launch_times", 0).apply();
    }
}
