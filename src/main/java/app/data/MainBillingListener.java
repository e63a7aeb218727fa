package app.data;

import android.util.Log;

import com.pririlin.TheProbationofOffendersAct1958.MainActivity;

import java.util.List;

/**
 * On a successful billing setup, asks for product details and restores the ad-free state from
 * purchases already owned.
 */
public class MainBillingListener implements c.b.a.a.e_2{
    public final MainActivity activity;

    @Override
    public void a(c.b.a.a.g billingResult) {
        if (billingResult.a == 0) {
            // Product details are requested only when b() reports true. The purchase check below
            // runs either way.
            if (activity.billingClient.b()) {
                c.b.a.a.k.a_2 params = c.b.a.a.k.a();
                params.b(activity.productIds);
                params.a = "inapp";
                c.b.a.a.k skuDetailsParams=params.a(); //build();
                activity.billingClient.f(skuDetailsParams,new MainPurchasesListener(activity));
            }

            c.b.a.a.h.a_2 queryPurchaseResult = activity.billingClient.e("inapp");
            // Resets to ads on before the check, so ad-free is set only if a matching purchase is
            // found in this query.
            activity.setAdFree(false);
            if (queryPurchaseResult.a != null) {
                List<c.b.a.a.h> purchases_res = queryPurchaseResult.a;
                for (c.b.a.a.h purchase : purchases_res) {
                    // Process the result.

                    if (purchase.d()) {
                        Log.e("inappbilling", purchase.c());

                        // Only this product id removes ads. It must match the id passed to
                        // launchPurchaseFlow.
                        if (purchase.c().equals("probationofoffenders1958actnotesandadvertisment")) {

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
    public void b() {
        Log.e("inappbilling", "onBillingServiceDisconnected");
    }
}
