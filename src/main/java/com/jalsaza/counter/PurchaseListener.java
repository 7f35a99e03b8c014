package com.jalsaza.counter;

import java.util.List;

import support.ResponseListener;
import support.ResponseResult;

/**
 * Forwards billing callbacks to MainActivity's static handlers along with the activity given at
 * construction.
 */
public final class PurchaseListener implements ResponseListener {
    public final MainActivity activity;

    @Override
    public void onResponse(
            ResponseResult billingResult,
            List skuDetailsList) {
        MainActivity.onPurchasesListed(activity, billingResult, skuDetailsList);
    }

    public void onError(
            ResponseResult queryPurchasesResult,
            String errorMessage) {
        MainActivity.onConsumeResult(activity, queryPurchasesResult, errorMessage);
    }

    public PurchaseListener(MainActivity myActivity){
        activity = myActivity;
    }
}
