/*
 * Handles the product details returned by the billing client and then asks for purchases. When the
 * a field of billingInfo is 0, the list is stored on the activity reached through the connection
 * handler and each entry is logged. billingClient.c is then called with a BillingCallback that
 * holds this handler. Otherwise the b field is logged. The static dispatchValidatePurchases passes
 * a purchase list to the activity's validateAndApplyPurchases.
 */
package com.jalsaza.counter;

import android.util.Log;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

import listeners.BillingCallback;

public final class SkuDetailsResponseHandler {
    final BillingConnectionHandler connectionHandler;

    public static void dispatchValidatePurchases(
            final SkuDetailsResponseHandler handler,
            final C0.g_2 billingInfo,
            final List purchases) {
        handler.validatePurchases(billingInfo, purchases);
    }

    private void validatePurchases(
	        final C0.g_2 billingInfo,
	        final List purchases) {
        connectionHandler.activity.validateAndApplyPurchases(purchases);
    }

    public SkuDetailsResponseHandler(final BillingConnectionHandler calleeConnectionHandler) {
        connectionHandler = calleeConnectionHandler;
    }

    public void onSkuDetailsResponse(
	        final C0.g_2 billingInfo,
	        final List<SkuDetails> skuDetailsList) {
        String msg;
        if (billingInfo.a == 0) {

            // The new list replaces any earlier one. A null list would throw NullPointerException
            // in the loop below.
            connectionHandler.activity.mySkuDetails = skuDetailsList;

            for (SkuDetails r : connectionHandler.activity.mySkuDetails) {
                // Each entry's raw JSON is logged, followed by its description and price.
                Log.e(
                        SkuDetailsResponseHandler.class.getCanonicalName(),
                        "---> \n" + r.getOriginalJson() + "\n <----");
                Log.d(
                        SkuDetailsResponseHandler.class.getCanonicalName(),
                        r.getDescription()
                                + "\n Für "
                                + r.getPrice()
                                + "!");
            }
            // Query purchases and validate them once they arrive
            MainActivity.billingClient.c(new BillingCallback(6, this));

            msg =
                    "Success in onSkuDetailsResponse, mySkuDetails.size() = " +
                            connectionHandler.activity.mySkuDetails.size();

        }else{
            // Only the b field is logged, and the stored details are left unchanged.
            msg = "Error in onSkuDetailsResponse: " + billingInfo.b;
        }
        Log.d("MainActivity", msg);
    }
}
