/*
 * Reacts to the billing connection. Once setup reports code 0, it requests product details for the
 * activity's product ids. It then checks the in-app purchases already owned and hides ads when the
 * matching product is owned and acknowledged.
 */
package app.data;

import android.util.Log;

import com.android.billingclient.api.BillingClientStateListener;
import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.Purchase;
import com.android.billingclient.api.SkuDetailsParams;

import com.pririlin.TheProbationofOffendersAct1958.ShowCompaniesAct;

import java.util.List;

public class PurchaseCheckListener implements BillingClientStateListener {
    public final ShowCompaniesAct activity;

    public PurchaseCheckListener(ShowCompaniesAct activity) {
        this.activity = activity;
    }

    @Override
    public void onBillingServiceDisconnected() {
        // Only logs the event; nothing here reconnects the client.
        Log.e("inappbilling", "onBillingServiceDisconnected");
    }

    @Override
    public void onBillingSetupFinished(BillingResult billingResult) {
        if (billingResult.getResponseCode() == 0) {
            if (activity.billingClient.isReady()) {
                SkuDetailsParams.Builder queryProductDetailsParams = SkuDetailsParams.newBuilder();
                queryProductDetailsParams.setSkusList(activity.productIds);
                queryProductDetailsParams.setType("inapp");

                // The details arrive later through PurchaseListListener, which stores them on the
                // activity.
                activity.billingClient.querySkuDetailsAsync(queryProductDetailsParams.build(), new PurchaseListListener(activity));
            }

            Purchase.PurchasesResult purchases = activity.billingClient.queryPurchases("inapp");
            // Reset to false before scanning, so ads stay enabled unless this pass finds an owned
            // purchase.
            activity.setAdsRemoved(false);
            List<Purchase> purchaseList = purchases.getPurchasesList();

            if (purchaseList != null) {
                for (Purchase purchas : purchaseList) {

                    // Purchases that are not yet acknowledged are skipped and do not remove ads.
                    if (purchas.isAcknowledged()) {
                        Log.e("inappbilling", purchas.getSku());
                        if (purchas.getSku().equals("probationofoffenders1958actnotesandadvertisment")) {
                            activity.setAdsRemoved(true);
                            activity.removeAdView();
                        }
                    }
                }
            }
        }
    }
}
