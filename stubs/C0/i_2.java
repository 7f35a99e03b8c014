// Stand-in for Play Billing's PurchasesUpdatedListener (the stand-in client never calls it).
package C0;

import com.android.billingclient.api.Purchase;

import java.util.List;

public interface i_2 {
	void onPurchasesUpdated(g_2 billingResult, List<Purchase> purchases);
}
