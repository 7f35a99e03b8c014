// Stand-in for Play Billing's subscription update parameters (compile-only).
package C0;

public class d_2 {
	public int a;
	public Object b, c;
}
