package app.data;

import com.pririlin.TheProbationofOffendersAct1958.ShowFavList;

import java.util.List;

/**
 * Stores the product details the favourites screen uses when it starts a purchase.
 */
public class FavPurchaseQueryListener implements c.b.a.a.l {
    public final ShowFavList favList;

    @Override
    public void a(c.b.a.a.g billingResult, List<c.b.a.a.j> skuDetails) {
// Process the result.
        if (billingResult.a == 0) {
            favList.skuDetailsList=skuDetails;
        }
    }
    public FavPurchaseQueryListener(ShowFavList favList)
    {
        this.favList=favList;
    }
}
