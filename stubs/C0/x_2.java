// Stand-in for Play Billing's broadcast receiver (compile-only).
package C0;

public class x_2 {
	public void b(android.content.Context context) {
	}
}
