package app.data;

import android.util.Log;

import com.pririlin.TheProbationofOffendersAct1958.ShowFavList;

import java.util.List;

/**
 * Favourites screen version of the billing setup: fetches product details and restores the ad-free
 * state.
 */
public class FavBillingListener implements c.b.a.a.e_2{
    public final ShowFavList favList;

    @Override
    public void a(c.b.a.a.g billingResult) {
        if (billingResult.a == 0) {
            // Product details are requested only when b() reports true. The purchase check still
            // runs either way.
            if (favList.billingClient.b()) {
                c.b.a.a.k.a_2 params = c.b.a.a.k.a();
                params.b(favList.productIds);
                params.a = "inapp";
                c.b.a.a.k skuDetailsParams=params.a(); //build();
                favList.billingClient.f(skuDetailsParams,new FavPurchaseQueryListener(favList));
            }

            c.b.a.a.h.a_2 queryPurchaseResult = favList.billingClient.e("inapp");
            // Ads stay on unless a matching purchase appears in this query.
            favList.setAdFree(false);
            if (queryPurchaseResult.a != null) {
                List<c.b.a.a.h> purchases_res = queryPurchaseResult.a;
                for (c.b.a.a.h purchase : purchases_res) {
                    // Process the result.

                    if (purchase.d()) {
                        Log.e("inappbilling", purchase.c());

                        // Only this product id removes ads. It must match the id the purchase
                        // click looks for.
                        if (purchase.c().equals("probationofoffenders1958actnotesandadvertisment")) {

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
    public void b() {
        Log.e("inappbilling", "onBillingServiceDisconnected");
    }
}
