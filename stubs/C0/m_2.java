// Stand-in for Play Billing's buy-intent request (compile-only: the stand-in client runs none).
package C0;

import java.util.concurrent.Callable;

public class m_2 implements Callable {
	public m_2(c_2 client, int apiVersion, String productId, String skuType, e_2 params, android.os.Bundle extras) {
	}

	@Override
	public Object call() {
		return null;
	}
}
