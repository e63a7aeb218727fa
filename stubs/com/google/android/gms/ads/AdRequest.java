// Stand-in for the Mobile Ads request and its builder; a request only carries its extras.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {
    public final Bundle extras;

    AdRequest(Bundle extras) {
        this.extras = extras;
    }

    public static class Builder {
        final Bundle extras = new Bundle();

        // adds the extras for a mediation adapter
        public Builder addNetworkExtrasBundle(Class<?> adapter, Bundle adapterExtras) {
            extras.putBundle(adapter.getName(), adapterExtras);
            return this;
        }

        public AdRequest build() {
            return new AdRequest(extras);
        }
    }
}
