package app.data;

import android.util.Log;

import com.pririlin.TheProbationofOffendersAct1958.ShowCompaniesAct;

import java.util.List;

/**
 * On billing setup, queries product details and restores the ads-removed state from owned
 * purchases.
 */
public class PurchaseCheckListener implements c.b.a.a.e_2 {
    public final ShowCompaniesAct activity;

    public PurchaseCheckListener(ShowCompaniesAct activity) {
        this.activity = activity;
    }

    @Override
    public void b() {
        Log.e("inappbilling", "onBillingServiceDisconnected");
    }

    @Override
    public void a(c.b.a.a.g billingResult) {
        // Response code 0 is the only one handled; any other result changes nothing.
        if (billingResult.a == 0) {
            if (activity.billingClient.b()) {
                c.b.a.a.k.a_2 queryProductDetailsParams = c.b.a.a.k.a();
                queryProductDetailsParams.b(activity.productIds);
                queryProductDetailsParams.a = "inapp";

                activity.billingClient.f(queryProductDetailsParams.a(), new PurchaseListListener(activity));
            }

            c.b.a.a.h.a_2 purchases = activity.billingClient.e("inapp");
            // Reset before the scan so only a matching owned purchase turns ads off.
            activity.setAdsRemoved(false);
            List<c.b.a.a.h> purchaseList = purchases.a;

            if (purchaseList != null) {
                for (c.b.a.a.h purchas : purchaseList) {

                    if (purchas.d()) {
                        Log.e("inappbilling", purchas.c());
                        // Only this exact product id removes ads; other purchases are only logged.
                        if (purchas.c().equals("probationofoffenders1958actnotesandadvertisment")) {
                            activity.setAdsRemoved(true);
                            activity.removeAdView();
                        }
                    }
                }
            }
        }
    }
}
