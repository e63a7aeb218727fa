/*
 * Receives the answer to the product details query started by MainBillingListener and stores the
 * list in MainActivity.skuDetails.
 */
package app.data;

import com.pririlin.TheProbationofOffendersAct1958.MainActivity;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class MainPurchasesListener implements SkuDetailsResponseListener{
    public final MainActivity activity;

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails) {
// Process the result.
        if (billingResult.getResponseCode() == 0) {
            // Only an OK (0) response replaces the list. A failed query keeps the previously
            // stored details.
            activity.skuDetails=skuDetails;
        }
    }
    public MainPurchasesListener(MainActivity activity)
    {
        this.activity=activity;
    }
}
