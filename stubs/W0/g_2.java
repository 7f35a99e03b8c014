// Stand-in for Play Billing's PendingPurchasesParams.
package W0;

public class g_2 {
	public final int a;

	public g_2(int flags) {
		a = flags;
	}
}
