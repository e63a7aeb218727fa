// Stand-in for the Consent SDK consent form's on-show listener: tells the form's listener it opened.
package com.google.ads.consent;

import android.content.DialogInterface;

public class ConsentForm$3 implements DialogInterface.OnShowListener {
    final ConsentForm form;

    public ConsentForm$3(ConsentForm form) {
        this.form = form;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        form.listener.d();
    }
}
