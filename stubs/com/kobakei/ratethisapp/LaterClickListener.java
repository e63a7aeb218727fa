// Stand-in for the rate-this-app library's "later" button.
package com.kobakei.ratethisapp;

import android.content.Context;
import android.content.DialogInterface;

public class LaterClickListener implements DialogInterface.OnClickListener {
    final Context context;

    public LaterClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateThisApp.askLater(context);
    }
}
