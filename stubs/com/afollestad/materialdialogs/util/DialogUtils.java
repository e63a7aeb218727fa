// Stand-in for the material-dialogs library's helper that makes a button's text colours.
package com.afollestad.materialdialogs.util;

import android.content.Context;
import android.content.res.ColorStateList;

public final class DialogUtils {
    /**
     * One colour for every state here; the library also gives a faded colour for a disabled
     * button.
     */
    public static ColorStateList getActionTextStateList(Context context, int color) {
        return ColorStateList.valueOf(color);
    }
}
