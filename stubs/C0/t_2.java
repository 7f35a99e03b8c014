// Stand-in for Play Billing's fixed results: only j is code 0, and the stand-in client never hands it out.
package C0;

public final class t_2 {
	public static final g_2 c = new g_2(3, "Billing service unavailable on device.");
	public static final g_2 d = new g_2(5, "Client is already in the process of connecting to billing service.");
	public static final g_2 e = new g_2(5, "SKU type can't be empty.");
	public static final g_2 g = new g_2(-2, "Client does not support extra params.");
	public static final g_2 j = new g_2(0, "");
	public static final g_2 k = new g_2(-1, "Service disconnected.");
	public static final g_2 l = new g_2(-3, "Timeout communicating with service.");
	public static final g_2 m = new g_2(-2, "Client does not support subscriptions.");
	public static final g_2 o = new g_2(-2, "Client does not support multi-item purchases.");
	public static final g_2 p = new g_2(-2, "Client does not support offer id tokens.");
	public static final g_2 q = new g_2(-2, "Client does not support ProductDetails.");
	public static final g_2 s = new g_2(5, "Purchases listener is not set.");

	public static g_2 a(String debugMessage, int code) {
		return new g_2(code, debugMessage);
	}
}
