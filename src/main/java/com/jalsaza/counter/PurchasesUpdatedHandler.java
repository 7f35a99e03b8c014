/*
 * Receives purchase updates from the billing client and passes each purchase to
 * MainActivity.handlePurchase(). Response code 0 with a list handles that list directly. Code 7
 * asks the static billing client for owned purchases and handles those in the callback. Every
 * other code, including 0 with a null list, is dropped.
 */
package com.jalsaza.counter;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.android.billingclient.api.Purchase;

import java.util.List;

public final class PurchasesUpdatedHandler implements C0.i_2 {
    final MainActivity mainActivity;

    public PurchasesUpdatedHandler(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onPurchasesUpdated(@NonNull C0.g_2 billingResult, @Nullable List<Purchase> purchases) {
        int responseCode = billingResult.a;
        if (responseCode == 0 && purchases != null) {
            for (Purchase purchase : purchases) {
                mainActivity.handlePurchase(purchase);
            }
        } else if (responseCode == 1) {
            // the user cancelled the purchase flow; nothing to do
        } else if (responseCode == 7) {
            // the item is already owned: query the owned purchases and handle them
            Log.d("MainActivity", "onPurchaseUpdated: ITEM_ALREADY_OWNED");
            // MainActivity.billingClient is read at call time, so the field must hold a client
            // when code 7 arrives.
            MainActivity.billingClient.c((result, ownedPurchases) -> {
                for (Purchase purchase : (List<Purchase>) ownedPurchases) {
                    mainActivity.handlePurchase(purchase);
                }
            });
        }
    }
}
