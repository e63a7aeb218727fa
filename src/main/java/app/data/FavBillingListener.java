/*
 * Handles the billing client's connection for the favourites screen. On success it starts an
 * asynchronous product details query, whose answer goes to FavPurchaseQueryListener. It also
 * checks existing in-app purchases synchronously to decide whether the screen is ad-free. The
 * ad-free flag is reset to false before the check. Only an acknowledged purchase of the single
 * hard-coded product turns it back on, and that same purchase also removes the ad view.
 */
package app.data;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;

import com.pririlin.TheProbationofOffendersAct1958.ShowFavList;

import java.util.List;

public class FavBillingListener implements BillingClientStateListener{
    public final ShowFavList favList;

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the billing library's OK code. Any other result leaves skuDetailsList
        // and the ad-free flag untouched.
        if (billingResult.getResponseCode() == 0) {
            // Product details are requested only when isReady() reports true. The purchase check still
            // runs either way.
            if (favList.billingClient.isReady()) {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(favList.productIds);
                params.setType("inapp");
                SkuDetailsParams skuDetailsParams=params.build();
                favList.billingClient.querySkuDetailsAsync(skuDetailsParams,new FavPurchaseQueryListener(favList));
            }

            Purchase.PurchasesResult queryPurchaseResult = favList.billingClient.queryPurchases("inapp");
            // The reset comes first so the flag ends false unless a qualifying purchase is found.
            // For example, a list holding only an unacknowledged purchase of the product leaves
            // adFree false.
            favList.setAdFree(false);
            if (queryPurchaseResult.getPurchasesList() != null) {
                List<Purchase> purchases_res = queryPurchaseResult.getPurchasesList();
                for (Purchase purchase : purchases_res) {
                    // Process the result.

                    if (purchase.isAcknowledged()) {
                        Log.e("inappbilling", purchase.getSku());

                        // The SKU match is exact and case-sensitive. Other acknowledged purchases
                        // are only logged.
                        if (purchase.getSku().equals("probationofoffenders1958actnotesandadvertisment")) {

                            favList.setAdFree(true);
                            favList.removeAdView();

                        }
                    }


                }
            }
        }
    }
    public FavBillingListener(ShowFavList favList)
    {
        this.favList=favList;
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.e("inappbilling", "onBillingServiceDisconnected");
    }
}
