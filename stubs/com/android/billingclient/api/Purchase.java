// Stand-in for Google Play Billing's purchase record (see BillingClient).
package com.android.billingclient.api;

import java.util.List;

public class Purchase {

    public interface PurchaseState {
        int PURCHASED = 1;
    }

    public static class PurchasesResult {
        final List<Purchase> purchases;

        PurchasesResult(List<Purchase> purchases) {
            this.purchases = purchases;
        }

        public List<Purchase> getPurchasesList() {
            return purchases;
        }
    }

    final String sku;
    final long purchaseTime;
    final boolean acknowledged;

    Purchase(String sku, long purchaseTime, boolean acknowledged) {
        this.sku = sku;
        this.purchaseTime = purchaseTime;
        this.acknowledged = acknowledged;
    }

    static String skuOf(String purchaseToken) {
        return purchaseToken.substring("token.".length());
    }

    /**
     * This is always PURCHASED here; Play Billing can also report a pending purchase.
     */
    public int getPurchaseState() {
        return PurchaseState.PURCHASED;
    }

    public String getPurchaseToken() {
        return "token." + sku;
    }

    public String getSku() {
        return sku;
    }

    public boolean isAcknowledged() {
        return acknowledged;
    }

    public String getOrderId() {
        return "order." + sku;
    }

    public long getPurchaseTime() {
        return purchaseTime;
    }
}
