/*
 * Handles the billing client's setup callback for a ShowPersonalNote screen. After a successful
 * setup it starts an asynchronous in-app SKU details query, whose result PurchaseQueryListener
 * stores on the note. It then reads the cached in-app purchases at once to set the note's
 * purchased flag.
 */
package app.data;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;
import com.pririlin.TheProbationofOffendersAct1958.ShowPersonalNote;

public class BillingStateListener implements BillingClientStateListener {


    /**
     * Screen whose billingClient, skuList and purchased flag this listener reads and updates.
     */
    public final ShowPersonalNote note;

    public BillingStateListener(ShowPersonalNote note){

        this.note = note;
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the billing library's OK code. On any other code nothing is queried,
        // and the purchased flag keeps its earlier value.
        if (billingResult.getResponseCode() == 0) {
            if (note.billingClient.isReady()) {

                SkuDetailsParams.Builder params
                        = SkuDetailsParams.newBuilder();
                params.setSkusList(note.skuList);
                params.setType("inapp");
                SkuDetailsParams params2
                        = params.build();
                note.billingClient.querySkuDetailsAsync(params2, new PurchaseQueryListener( note));
            }

            Purchase.PurchasesResult purchaseResult2
                    = note.billingClient.queryPurchases("inapp");
            // The flag is cleared before the scan, so it ends true only when the current purchase
            // list still holds the matching purchase.
            note.setPurchased(false);

            if (purchaseResult2.getPurchasesList() != null)
            {
                for (Purchase purchase : purchaseResult2.getPurchasesList())
                {
                    // Unacknowledged purchases are skipped, so only acknowledged ones can set the
                    // flag.
                    if (purchase.isAcknowledged())
                    {
                        Log.e("inappbilling", purchase.getSku());
                        if (purchase.getSku().equals("probationofoffenders1958actnotesandadvertisment"))
                        {
                            note.setPurchased(true);
                            Log.d("inappbilling", "InsideRemoveView");
                            // Rebuilds the options menu so its items can reflect the purchased
                            // state just set.
                            note.invalidateOptionsMenu();
                        }
                    }
                }
            }


        }
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.e("inappbilling", "onBillingServiceDisconnected");
    }
}
