// Stand-in for the Consent SDK consent form's on-show listener: tells the form's listener it opened.
package com.google.ads.consent;

import android.content.DialogInterface;

public class ConsentFormShowListener implements DialogInterface.OnShowListener {
    final ConsentForm form;

    public ConsentFormShowListener(ConsentForm form) {
        this.form = form;
    }

    @Override
    public void onShow(DialogInterface dialog) {
        form.listener.onConsentFormOpened();
    }
}
