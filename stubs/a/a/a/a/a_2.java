// Stand-in for a library helper: S makes the material dialog's button colours.
package a.a.a.a;

import android.content.Context;
import android.content.res.ColorStateList;

public final class a_2 {
    public static ColorStateList S(Context context, int color) {
        return ColorStateList.valueOf(color);
    }
}
