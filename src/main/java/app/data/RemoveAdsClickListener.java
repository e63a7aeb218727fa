/*
 * Dialog button listener that asks MainActivity to start the purchase flow for the hard-coded
 * product. MainBillingListener treats an acknowledged purchase of that same product as removing
 * ads.
 */
package app.data;

import android.content.DialogInterface;

import com.pririlin.TheProbationofOffendersAct1958.MainActivity;

public class RemoveAdsClickListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;

    public RemoveAdsClickListener(MainActivity mainActivity) {
        this.activity =mainActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.launchPurchaseFlow("probationofoffenders1958actnotesandadvertisment");
    }


}
