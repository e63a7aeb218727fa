package c.b.b.a;

import android.os.Bundle;

public final class a_2 {

    /**
     * A bundle holding the one key and value.
     */
    public static Bundle m(String key, String value) {
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
