package app.data;

import android.content.DialogInterface;
import android.os.SystemClock;
import android.util.Log;

import com.pririlin.TheProbationofOffendersAct1958.ShowFavList;

import java.util.Iterator;

/**
 * Starts the ad removal purchase from the favourites screen, ignoring repeated taps.
 */
public class FavPurchaseClickListener implements DialogInterface.OnClickListener{
    public final ShowFavList favList;

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // Taps within 3000 ms of the last accepted tap are dropped. For example, with lastId
        // 10000, a tap at 12500 is dropped and one at 13000 is accepted.
        if (SystemClock.elapsedRealtime() - favList.lastId < 3000L) {
            Log.d("inappbilling", "Purchase click cancelled");
        } else {
            favList.lastId = SystemClock.elapsedRealtime();
            Iterator<c.b.a.a.j> iterator = favList.skuDetailsList.iterator();
            c.b.a.a.j skuDetails_tmp;
            // Takes the first detail entry with the ad removal id. If none exists, nothing is
            // launched.
            do {
                if (!iterator.hasNext())
                    return;
                skuDetails_tmp = iterator.next();
            } while (!"probationofoffenders1958actnotesandadvertisment".equals(skuDetails_tmp.a()));
            c.b.a.a.f.a_2 billingFlowParams_tmp = c.b.a.a.f.a();
            billingFlowParams_tmp.b(skuDetails_tmp);
            c.b.a.a.f billingFlowParams = billingFlowParams_tmp.a(); //build();
            favList.billingClient.c(favList, billingFlowParams);
            return;
        }
    }
    public FavPurchaseClickListener(ShowFavList favList) {
        this.favList =favList;
    }
}
