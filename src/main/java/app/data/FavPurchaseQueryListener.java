/*
 * Receives the answer to the product details query started by FavBillingListener and stores the
 * list on ShowFavList. FavPurchaseClickListener later searches that list for the product to buy.
 */
package app.data;

import com.pririlin.TheProbationofOffendersAct1958.ShowFavList;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class FavPurchaseQueryListener implements SkuDetailsResponseListener {
    public final ShowFavList favList;

    @Override
    public void onSkuDetailsResponse(BillingResult billingResult, List<SkuDetails> skuDetails) {
// Process the result.
        if (billingResult.getResponseCode() == 0) {
            // Only an OK (0) response replaces the list. A failed query keeps whatever was stored
            // before.
            favList.skuDetailsList=skuDetails;
        }
    }
    public FavPurchaseQueryListener(ShowFavList favList)
    {
        this.favList=favList;
    }
}
