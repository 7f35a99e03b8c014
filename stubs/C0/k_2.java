// Stand-in for a Play Billing background request (compile-only: the stand-in client runs none).
package C0;

import java.util.concurrent.Callable;

public class k_2 implements Callable {
	public k_2(c_2 client, Object a, Object b, int kind) {
	}

	public k_2(c_2 client, Object listener, int kind) {
	}

	@Override
	public Object call() {
		return null;
	}
}
