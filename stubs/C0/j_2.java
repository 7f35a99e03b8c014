// Stand-in for Play Billing's SKU details request (compile-only: the stand-in client runs none).
package C0;

import java.util.List;
import java.util.concurrent.Callable;

public class j_2 implements Callable {
	public j_2(c_2 client, List skus, Object listener) {
	}

	@Override
	public Object call() {
		return null;
	}
}
