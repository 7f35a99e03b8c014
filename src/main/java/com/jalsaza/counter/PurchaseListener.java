/*
 * Forwards billing callbacks to MainActivity's static handlers, passing along the activity
 * captured at construction. onResponse goes to onBillingClientPurchases, and onError goes to
 * onConsumeResponse.
 */
package com.jalsaza.counter;

import java.util.List;

import support.ResponseListener;

public final class PurchaseListener implements ResponseListener {
    public final MainActivity activity;

    @Override
    public void onResponse(
            C0.g_2 billingResult,
            List skuDetailsList) {
        MainActivity.onBillingClientPurchases(activity, billingResult, skuDetailsList);
    }

    public void onError(
            C0.g_2 queryPurchasesResult,
            String errorMessage) {
        MainActivity.onConsumeResponse(activity, queryPurchasesResult, errorMessage);
    }

    public PurchaseListener(MainActivity myActivity){
        activity = myActivity;
    }
}
