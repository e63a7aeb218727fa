package app.util;

import android.content.Context;

public final class ResourceStrings {

    /**
     * True when the name equals the string resource, ignoring case.
     */
    public static boolean matchesString(Context ctx, int resId, String name) {
        // A null name gives false rather than an exception.
        return ctx.getString(resId).equalsIgnoreCase(name);
    }
}
