// Stand-in for Play Billing's purchase-screen activity (compile-only: no billing flow is launched).
package com.android.billingclient.api;

public class ProxyBillingActivity extends android.app.Activity {
}
