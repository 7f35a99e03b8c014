// Stand-in for Play Billing's log-entry factory: entries carry nothing and are dropped.
package C0;

import com.google.android.gms.internal.play_billing.z0_2;

public final class r_2 {
	public static z0_2 a(int reason, int operation, g_2 result) {
		return new z0_2();
	}

	public static z0_2 b(int operation) {
		return new z0_2();
	}
}
