// Stand-in for Play Billing's internal log entry (carries nothing).
package com.google.android.gms.internal.play_billing;

public final class z0_2 {
}
