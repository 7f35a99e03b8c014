// Stand-in for Play Billing's consume timeout runnable (compile-only).
package C0;

public class l_2 implements Runnable {
	public l_2(c_2 client, Object listener, a_2 params) {
	}

	@Override
	public void run() {
	}
}
