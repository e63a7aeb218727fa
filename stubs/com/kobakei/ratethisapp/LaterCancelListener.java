// Stand-in for the rate-this-app library's cancel listener: a cancelled dialog asks again later.
package com.kobakei.ratethisapp;

import android.content.Context;
import android.content.DialogInterface;

public class LaterCancelListener implements DialogInterface.OnCancelListener {
    final Context context;

    public LaterCancelListener(Context context) {
        this.context = context;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        RateThisApp.askLater(context);
    }
}
