// Stand-in for Play Billing's PurchasesResponseListener / ConsumeResponseListener shape.
package support;

import java.util.List;

public interface ResponseListener {
	void onResponse(C0.g_2 billingResult, List purchases);
}
