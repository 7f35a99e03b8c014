// Stand-in for Play Billing's generated purchases callback: kind 6 validates the purchases of a SKU query.
package listeners;

import com.jalsaza.counter.SkuDetailsResponseHandler;

import java.util.List;

public class BillingCallback implements support.ResponseListener {
	public final int kind;
	public final Object target;

	public BillingCallback(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onResponse(C0.g_2 result, List purchases) {
		if (kind == 6) {
			SkuDetailsResponseHandler.dispatchValidatePurchases((SkuDetailsResponseHandler) target, result, purchases);
		}
	}
}
