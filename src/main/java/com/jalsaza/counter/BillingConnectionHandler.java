/*
 * Handles the billing client's connection callbacks for MainActivity. When setup succeeds with
 * response code 0, it copies skuList and starts a SKU details query whose answer goes to a new
 * SkuDetailsResponseHandler built around this handler. When the service disconnects, it tears down
 * the client held in the static MainActivity.billingClient and then sets that field to null. Both
 * methods read that same static field, so onBillingSetupFinished needs it to hold a client, and a
 * disconnect leaves it null.
 */
package com.jalsaza.counter;

import android.content.Context;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;

public final class BillingConnectionHandler {
    final MainActivity activity;
    /**
     * Copied into a fresh ArrayList for each query, so later changes to this list do not touch a
     * query that has already started.
     */
    final List skuList;

    public BillingConnectionHandler(MainActivity mainActivity, List skuList) {
        this.activity = mainActivity;
        this.skuList = skuList;
    }

    public void onBillingServiceDisconnected() {
        // end the billing connection and release its receivers, service binding and executor
        C0.c_2 billingClient = (C0.c_2) MainActivity.billingClient;
        billingClient.i(C0.r_2.b(12));
        // Each teardown step checks its own field first, so parts that were never set up are
        // skipped. An exception stops the remaining steps, but it is only logged.
        try {
            if (billingClient.d != null) {
                C0.y_2 broadcastManager = billingClient.d;
                C0.x_2 receiver = (C0.x_2) broadcastManager.k;
                Context context = (Context) broadcastManager.h;
                receiver.b(context);
                ((C0.x_2) broadcastManager.l).b(context);
            }
            if (billingClient.h != null) {
                C0.p_2 connection = billingClient.h;
                Object lock;
                lock = connection.a;
                // Both writes happen while holding the lock object stored in connection.a, so code
                // that synchronizes on that same object sees the two changes together.
                synchronized (lock) {
                    connection.c = null;
                    connection.b = true;
                }
            }
            // Unbinding needs both fields to be set. The connection reference is cleared right
            // after, so this client never unbinds it again.
            if (billingClient.h != null && billingClient.g != null) {
                com.google.android.gms.internal.play_billing.o_2.e("BillingClient", "Unbinding from service.");
                billingClient.e.unbindService(billingClient.h);
                billingClient.h = null;
            }
            billingClient.g = null;
            ExecutorService executorService = billingClient.v;
            if (executorService != null) {
                // shutdownNow() tries to stop running tasks and drops queued ones. Nulling the
                // field keeps the stopped executor from being reused.
                executorService.shutdownNow();
                billingClient.v = null;
            }
        } catch (Exception e) {
            com.google.android.gms.internal.play_billing.o_2.g("BillingClient",
                    "There was an exception while ending connection!", e);
        } finally {
            // The finally block runs even after a caught exception, so the field always ends as 3.
            billingClient.a = 3;
        }
        // This runs last, after the teardown, so the static field no longer points at the closed
        // client.
        MainActivity.billingClient = null;
    }

    public void onBillingSetupFinished(C0.g_2 billingResult) {
        // Only response code 0 starts a query. Any other setup result is ignored.
        if (billingResult.a == 0) {
            // The billing client is ready; query the in-app SKU details.
            ArrayList<String> skus = new ArrayList<>(skuList);
            C0.b_2 client = MainActivity.billingClient;
            SkuDetailsResponseHandler listener = new SkuDetailsResponseHandler(this);
            C0.c_2 clientImpl = (C0.c_2) client;
            C0.g_2 result;
            int reason;
            // If clientImpl.b() returns false, no query is sent, and the listener receives
            // C0.t_2.k with reason 2.
            if (!clientImpl.b()) {
                result = C0.t_2.k;
                reason = 2;
            } else if (TextUtils.isEmpty("inapp")) {
                com.google.android.gms.internal.play_billing.o_2.f("BillingClient",
                        "Please fix the input params. SKU type can't be empty.");
                result = C0.t_2.e;
                reason = 49;
            } else {
                // 30000L is passed with the task and with a B.h_2 fallback built on the same
                // listener. A non-null return from g() ends the method here. A null return falls
                // through, and the listener then receives clientImpl.f() with reason 25.
                if (clientImpl.g(new C0.j_2(clientImpl, skus, listener), 30000L, new B.h_2(clientImpl, 3, listener), clientImpl.d()) != null) {
                    return;
                }
                result = clientImpl.f();
                reason = 25;
            }
            // Every failure path reaches the listener with a null list, so SkuDetailsResponseHandler must
            // accept null details.
            clientImpl.h(C0.r_2.a(reason, 8, result));
            listener.onSkuDetailsResponse(result, null);
        }
    }
}
