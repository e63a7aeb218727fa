/*
 * Receives product details for the in-app products and stores them on the activity only when the
 * response code is 0; on any other code the previously stored list is left unchanged.
 */
package app.data;

import com.pririlin.TheProbationofOffendersAct1958.ShowCompaniesAct;

import com.android.billingclient.api.BillingResult;
import com.android.billingclient.api.SkuDetails;
import com.android.billingclient.api.SkuDetailsResponseListener;

import java.util.List;

public class PurchaseListListener implements SkuDetailsResponseListener {
    public final ShowCompaniesAct activity;

    public PurchaseListListener(ShowCompaniesAct activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuDetailsResponse(BillingResult i, List<SkuDetails> list) {
        if (i.getResponseCode() == 0) {
            activity.productDetails = list;
        }
    }
}
