// Stand-in for the Play Billing client (BillingClientImpl): never ready, runs no request and answers unpaid (no purchase, no code 0).
package C0;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.function.Consumer;

import com.google.android.gms.internal.play_billing.z0_2;

public class c_2 extends b_2 {
	public int a;
	public String b;
	public Handler c;
	public y_2 d;
	public Context e;
	public Object g;
	public p_2 h;
	public boolean i, k, l, n, o, p, q, u;
	public ExecutorService v;

	public c_2(W0.g_2 pendingPurchasesParams, Context context, i_2 purchasesListener) {
		e = context;
	}

	@Override
	public boolean b() {
		return false;
	}

	// Owned purchases: always the "disconnected" result and an empty list.
	@Override
	public void c(support.ResponseListener listener) {
		listener.onResponse(t_2.k, new ArrayList());
	}

	@Override
	public void a(a_2 params, Consumer<g_2> listener) {
		listener.accept(t_2.k);
	}

	public Handler d() {
		return c;
	}

	public void e(g_2 result) {
	}

	public g_2 f() {
		return t_2.k;
	}

	public Future g(Callable task, long timeoutMillis, Runnable onTimeout, Handler handler) {
		return null;
	}

	public void h(z0_2 entry) {
	}

	public void i(z0_2 entry) {
	}
}
