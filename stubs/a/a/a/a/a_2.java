// Stand-in for two library helpers: W0 takes the Mobile Ads request configuration (nothing is
// requested, so it is dropped); S makes the material dialog's button colours.
package a.a.a.a;

import android.content.Context;
import android.content.res.ColorStateList;

import c.c.b.b.a.o;

public final class a_2 {
    public static void W0(o configuration) {
    }

    public static ColorStateList S(Context context, int color) {
        return ColorStateList.valueOf(color);
    }
}
