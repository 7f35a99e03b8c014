// Stand-in for the Play Billing client base (BillingClient): the calls the app makes on it.
package C0;

import java.util.function.Consumer;

public abstract class b_2 {
	public abstract boolean b();

	public abstract void c(support.ResponseListener listener);

	public abstract void a(a_2 params, Consumer<g_2> listener);
}
