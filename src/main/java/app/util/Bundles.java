package app.util;

import android.os.Bundle;

public final class Bundles {

    /**
     * A bundle holding the one key and value.
     */
    public static Bundle of(String key, String value) {
        // A fresh bundle on each call, so callers may add to it.
        Bundle bundle = new Bundle();
        bundle.putString(key, value);
        return bundle;
    }
}
