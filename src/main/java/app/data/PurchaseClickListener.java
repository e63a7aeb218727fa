/*
 * A dialog button listener that starts the in-app purchase flow for the hard-coded SKU. It uses
 * the SkuDetails list that PurchaseQueryListener stored on the ShowPersonalNote. Clicks are
 * throttled through the note's lastUpdateTime, and nothing is launched when no entry matches the
 * SKU.
 */
package app.data;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.pririlin.TheProbationofOffendersAct1958.ShowPersonalNote;

public class PurchaseClickListener implements DialogInterface.OnClickListener {

    public final ShowPersonalNote note;

    public PurchaseClickListener( ShowPersonalNote note){

        this.note = note;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        long timeNow = SystemClock.elapsedRealtime();
        // elapsedRealtime is monotonic, so wall-clock changes do not affect the 3000 ms window.
        // For example, a click at 10,000 ms after one at 8,500 ms is only 1,500 ms later and is
        // just logged.
        if ((timeNow - note.lastUpdateTime) >= 3000) {
            note.lastUpdateTime = SystemClock.elapsedRealtime();

            // Only the first entry whose SKU matches is used; the break ends the loop after
            // launching.
            for (SkuDetails skuDetails : note.purchaseList) {
                String skuId1
                        = skuDetails.getSku();

                if ("probationofoffenders1958actnotesandadvertisment".equals(skuId1)) {
                    BillingFlowParams purchaseParams
                            = BillingFlowParams.newBuilder()
                            .setSkuDetails(skuDetails)
                            .build();

                    // The note is passed as the Activity that hosts the purchase screen.
                    note.billingClient.launchBillingFlow(note, purchaseParams);


                    break;
                }
            }


        }
        else
        {
            Log.d("inappbilling", "Purchase click cancelled");
        }
    }
}
