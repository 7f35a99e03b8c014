// Stand-in for a Play Billing product-details check (compile-only; accepts null).
package E;

public final class f {
	public static void o(Object productDetailsParams) {
	}
}
