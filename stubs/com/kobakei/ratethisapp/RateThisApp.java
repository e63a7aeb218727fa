// Stand-in for the rate-this-app library's state, kept in the "RateThisApp" preferences, and the
// dialog on screen.
package com.kobakei.ratethisapp;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;

import java.lang.ref.WeakReference;
import java.util.Date;

public final class RateThisApp {
    public static Date installDate;
    public static int launchTimes;
    public static boolean optOut;
    public static Date askLaterDate;
    public static Config config;
    public static WeakReference<? extends Dialog> dialogRef;

    // When to ask, and the dialog's texts: string ids of the title, message and buttons (0 keeps
    // the library's).
    public static final class Config {
        public final int criteriaInstallDays;
        public final int criteriaLaunchTimes;
        public int titleId;
        public int messageId;
        public int okButtonId;
        public int noButtonId;
        public int cancelButtonId;
        public boolean cancelable = true;

        public Config(int installDays, int launchTimes) {
            criteriaInstallDays = installDays;
            criteriaLaunchTimes = launchTimes;
        }
    }

    static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences("RateThisApp", Context.MODE_PRIVATE);
    }

    static void stopAsking(Context context) {
        prefs(context).edit().putBoolean("rta_opt_out", true).apply();
    }

    // Asks again once the thresholds pass anew, counted from now.
    static void askLater(Context context) {
        prefs(context).edit().putLong("rta_ask_later_date", new Date().getTime()).putInt("rta_launch_times", 0).apply();
    }
}
