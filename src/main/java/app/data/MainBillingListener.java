/*
 * Handles the billing client's connection for MainActivity. On success it starts an asynchronous
 * product details query, whose answer goes to MainPurchasesListener. It also checks existing
 * in-app purchases synchronously to set the activity's ad-free flag. The flag is reset to false
 * first. Only an acknowledged purchase of the single hard-coded product sets it to true, and that
 * purchase also removes the banner ad.
 */
package app.data;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;

import com.pririlin.TheProbationofOffendersAct1958.MainActivity;

import java.util.List;

public class MainBillingListener implements BillingClientStateListener{
    public final MainActivity activity;

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        // Response code 0 is the billing library's OK code. Any other result leaves the stored
        // details and the ad-free flag as they were.
        if (billingResult.getResponseCode() == 0) {
            // Product details are requested only when isReady() reports true. The purchase check below
            // runs either way.
            if (activity.billingClient.isReady()) {
                SkuDetailsParams.Builder params = SkuDetailsParams.newBuilder();
                params.setSkusList(activity.productIds);
                params.setType("inapp");
                SkuDetailsParams skuDetailsParams=params.build();
                activity.billingClient.querySkuDetailsAsync(skuDetailsParams,new MainPurchasesListener(activity));
            }

            Purchase.PurchasesResult queryPurchaseResult = activity.billingClient.queryPurchases("inapp");
            // The reset comes first so the flag ends false unless a qualifying purchase turns up
            // in the list. An empty or null purchase list leaves it false.
            activity.setAdFree(false);
            if (queryPurchaseResult.getPurchasesList() != null) {
                List<Purchase> purchases_res = queryPurchaseResult.getPurchasesList();
                for (Purchase purchase : purchases_res) {
                    // Process the result.

                    if (purchase.isAcknowledged()) {
                        Log.e("inappbilling", purchase.getSku());

                        // The SKU match is exact and case-sensitive. Other acknowledged purchases
                        // are only logged.
                        if (purchase.getSku().equals("probationofoffenders1958actnotesandadvertisment")) {

                            activity.setAdFree(true);
                            activity.removeBannerAd();

                        }
                    }


                }
            }
        }
    }

    public MainBillingListener(MainActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onBillingServiceDisconnected() {
        Log.e("inappbilling", "onBillingServiceDisconnected");
    }
}
