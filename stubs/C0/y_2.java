// Stand-in for Play Billing's broadcast manager holder (compile-only; the stand-in client has none).
package C0;

public class y_2 {
	public Object h, i, k, l;
}
