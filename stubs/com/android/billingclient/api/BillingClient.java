// Stand-in for Google Play Billing's client: no store is reached. It answers unpaid: nothing is
// owned unless a test records a purchase, and every purchase flow ends USER_CANCELED.
package com.android.billingclient.api;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class BillingClient {

    public interface BillingResponseCode {
        int OK = 0;
        int USER_CANCELED = 1;
    }

    public static class Builder {
        final Context context;
        PurchasesUpdatedListener listener;

        Builder(Context context) {
            this.context = context;
        }

        /**
         * This does nothing here; Play Billing's build throws unless this is called first.
         */
        public Builder enablePendingPurchases() {
            return this;
        }

        public Builder setListener(PurchasesUpdatedListener listener) {
            this.listener = listener;
            return this;
        }

        public BillingClient build() {
            return new BillingClient(this);
        }
    }

    final SharedPreferences owned;
    final PurchasesUpdatedListener listener;
    final Handler main = new Handler(Looper.getMainLooper());
    boolean ready;

    BillingClient(Builder builder) {
        owned = builder.context.getSharedPreferences("billing-standin", Context.MODE_PRIVATE);
        listener = builder.listener;
    }

    public static Builder newBuilder(Context context) {
        return new Builder(context);
    }

    /**
     * The client becomes ready at once and always answers OK; Play Billing connects to the store
     * first, and that can fail.
     */
    public void startConnection(BillingClientStateListener stateListener) {
        ready = true;
        main.post(() -> stateListener.onBillingSetupFinished(new BillingResult(BillingResponseCode.OK)));
    }

    public boolean isReady() {
        return ready;
    }

    public void querySkuDetailsAsync(SkuDetailsParams params, SkuDetailsResponseListener detailsListener) {
        List<SkuDetails> details = new ArrayList<>();
        for (String sku : params.skus) {
            details.add(new SkuDetails(sku));
        }
        main.post(() -> detailsListener.onSkuDetailsResponse(new BillingResult(BillingResponseCode.OK), details));
    }

    /**
     * skuType is ignored, so every recorded product is listed; Play Billing lists only the
     * products of that type.
     */
    public Purchase.PurchasesResult queryPurchases(String skuType) {
        List<Purchase> purchases = new ArrayList<>();
        for (String key : owned.getAll().keySet()) {
            if (!key.startsWith("ack.")) {
                purchases.add(new Purchase(key, owned.getLong(key, 0), owned.getBoolean("ack." + key, false)));
            }
        }
        return new Purchase.PurchasesResult(purchases);
    }

    public BillingResult launchBillingFlow(Activity activity, BillingFlowParams params) {
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.USER_CANCELED), null));
        return new BillingResult(BillingResponseCode.OK);
    }

    public void acknowledgePurchase(AcknowledgePurchaseParams params, AcknowledgePurchaseResponseListener ackListener) {
        owned.edit().putBoolean("ack." + Purchase.skuOf(params.purchaseToken), true).commit();
        main.post(() -> ackListener.onAcknowledgePurchaseResponse(new BillingResult(BillingResponseCode.OK)));
    }

    /**
     * For tests only: records that the user bought the product and hands the new, unacknowledged
     * purchase to this client's listener, as the store does when a purchase completes.
     */
    public void recordPurchase(String sku) {
        Purchase purchase = new Purchase(sku, System.currentTimeMillis(), false);
        owned.edit().putLong(sku, purchase.getPurchaseTime()).commit();
        main.post(() -> listener.onPurchasesUpdated(new BillingResult(BillingResponseCode.OK), Collections.singletonList(purchase)));
    }
}
