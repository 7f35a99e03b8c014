// Stand-in for Play Billing's BillingFlowParams (compile-only).
package C0;

import java.util.ArrayList;

public class e_2 {
	public boolean a, g;
	public String b, c;
	public d_2 d;
	public com.google.android.gms.internal.play_billing.e_2 e;
	public ArrayList f;
}
