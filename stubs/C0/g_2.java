// Stand-in for Play Billing's BillingResult: response code a (0 = OK) and debug message b.
package C0;

public final class g_2 {
	public final int a;
	public final String b;

	public g_2(int code, String debugMessage) {
		a = code;
		b = debugMessage == null ? "" : debugMessage;
	}
}
