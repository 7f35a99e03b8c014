// Stand-in for Play Billing's request timeout runnable (compile-only).
package B;

public class h_2 implements Runnable {
	public h_2(Object owner, int kind, Object listener) {
	}

	@Override
	public void run() {
	}
}
