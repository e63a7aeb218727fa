// Stand-in for the rate-this-app library's dismiss listener: forgets the dialog once it is gone.
package com.kobakei.ratethisapp;

import android.content.DialogInterface;

public class DialogDismissListener implements DialogInterface.OnDismissListener {

    @Override
    public void onDismiss(DialogInterface dialog) {
        RateThisApp.dialogRef = null;
    }
}
