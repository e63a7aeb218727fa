/*
 * Static helpers over the default shared preferences for the given context, plus a connectivity
 * check. Reads return the default value, an empty string or false, when the key is absent. Writes
 * use apply, so the new value is visible in memory at once and is saved to disk in the background.
 */
package app.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences.
 */
public final class SharedPrefs {

    public static String getString(String key, Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getString(key, "");
    }

    public static boolean getBoolean(String key, Context ctx) {
        return PreferenceManager.getDefaultSharedPreferences(ctx).getBoolean(key, false);
    }

    public static void putString(String key, String value, Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putString(key, value).apply();
    }

    public static void putBoolean(String key, boolean value, Context ctx) {
        PreferenceManager.getDefaultSharedPreferences(ctx).edit().putBoolean(key, value).apply();
    }

    /**
     * True when a network connection is up; ads are requested only then.
     */
    public static boolean isNetworkConnected(Context ctx) {
        NetworkInfo info = ((ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network the NetworkInfo is null, which counts as not connected.
        return info != null && info.isConnected();
    }
}
