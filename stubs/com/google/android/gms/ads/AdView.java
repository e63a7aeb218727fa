// Stand-in for the Mobile Ads banner view: a plain labelled view that can be added to and removed
// from a layout. Nothing is fetched and no ad is shown.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {

    public AdView(Context context) {
        super(context);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(0xFF424242);
        setBackgroundColor(0xFFE0E0E0);
    }

    public void setAdSize(AdSize size) {
        setHeight((int) (size.height * getResources().getDisplayMetrics().density));
    }

    public void setAdUnitId(String adUnitId) {
    }

    // nothing is fetched
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }

    public void pause() {
    }

    public void resume() {
    }
}
