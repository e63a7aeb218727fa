/*
 * Starts the in-app purchase flow from a dialog button on the favourites screen. It ignores repeat
 * clicks within three seconds and uses the product details that FavPurchaseQueryListener stored.
 */
package app.data;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.util.Log;

import com.android.billingclient.api.BillingFlowParams;
import com.android.billingclient.api.SkuDetails;
import com.pririlin.TheProbationofOffendersAct1958.ShowFavList;

import java.util.Iterator;

public class FavPurchaseClickListener implements DialogInterface.OnClickListener{
    public final ShowFavList favList;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // lastId holds the elapsedRealtime of the last accepted click. A click at 12000 ms after
        // one at 10000 ms is 2000 ms apart and is dropped. Dropped clicks do not move the window.
        if (SystemClock.elapsedRealtime() - favList.lastId < 3000L) {
            Log.d("inappbilling", "Purchase click cancelled");
        } else {
            favList.lastId = SystemClock.elapsedRealtime();
            Iterator<SkuDetails> iterator = favList.skuDetailsList.iterator();
            SkuDetails skuDetails_tmp;
            // Scans for the first entry whose SKU equals the hard-coded product id. If none
            // matches, the method returns without launching anything.
            do {
                if (!iterator.hasNext())
                    return;
                skuDetails_tmp = iterator.next();
            } while (!"probationofoffenders1958actnotesandadvertisment".equals(skuDetails_tmp.getSku()));
            BillingFlowParams.Builder billingFlowParams_tmp = BillingFlowParams.newBuilder();
            billingFlowParams_tmp.setSkuDetails(skuDetails_tmp);
            BillingFlowParams billingFlowParams = billingFlowParams_tmp.build();
            favList.billingClient.launchBillingFlow(favList, billingFlowParams);
            return;
        }
    }
    public FavPurchaseClickListener(ShowFavList favList) {
        this.favList =favList;
    }
}
