// Stand-in for Play Billing's internal list factory (compile-only).
package com.google.android.gms.internal.play_billing;

public class c_2 {
}
