/*
 * Receives the asynchronous SKU details result requested by BillingStateListener and stores the
 * list on the ShowPersonalNote for PurchaseClickListener. Only an OK response (code 0) replaces
 * the list; other codes leave the earlier list in place.
 */
package app.data;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;
import com.pririlin.TheProbationofOffendersAct1958.ShowPersonalNote;

import java.util.List;

public class PurchaseQueryListener implements SkuDetailsResponseListener {

    public final ShowPersonalNote note;

    public PurchaseQueryListener( ShowPersonalNote note){

        this.note = note;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult,
                         List<SkuDetails> skuDetailsList) {
        if (billingResult.getResponseCode() == 0){

            note.purchaseList = skuDetailsList;
        }

    }
}
