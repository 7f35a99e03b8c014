// Stand-in for Play Billing's query-purchases callback (kind 3): hands the result to MainActivity.
package M0;

import com.jalsaza.counter.MainActivity;

import java.util.ArrayList;
import java.util.List;

public class j_2 implements support.ResponseListener {
	public final Object a;
	public final int kind;
	public final Object b;

	public j_2(Object a, int kind, Object b) {
		this.a = a;
		this.kind = kind;
		this.b = b;
	}

	@Override
	public void onResponse(C0.g_2 result, List purchases) {
		if (kind == 3) {
			MainActivity.onQueryPurchasesResponse((MainActivity) a, (List) b, result, new ArrayList(purchases));
		}
	}
}
