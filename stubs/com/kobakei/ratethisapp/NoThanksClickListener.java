// Stand-in for the rate-this-app library's "no, thanks" button: stops asking.
package com.kobakei.ratethisapp;

import android.content.Context;
import android.content.DialogInterface;

public class NoThanksClickListener implements DialogInterface.OnClickListener {
    final Context context;

    public NoThanksClickListener(Context context) {
        this.context = context;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        RateThisApp.stopAsking(context);
    }
}
