// Stand-in for the Mobile Ads request and its builder; a request only carries its extras.
package c.c.b.b.a;

import android.os.Bundle;

public class e_2 {
    public final Bundle extras;

    e_2(Bundle extras) {
        this.extras = extras;
    }

    public static class a_2 {
        final Bundle extras = new Bundle();

        // adds the extras for a mediation adapter
        public a_2 a(Class<?> adapter, Bundle adapterExtras) {
            extras.putBundle(adapter.getName(), adapterExtras);
            return this;
        }

        // build
        public e_2 b() {
            return new e_2(extras);
        }
    }
}
