// Stand-in for Play Billing's Purchase: a purchase read from its JSON; no stand-in builds one, only tests do.
package com.android.billingclient.api;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;

public class Purchase {
	public final JSONObject c;

	public Purchase(String json) throws JSONException {
		c = new JSONObject(json);
	}

	public String a() {
		return c.optString("purchaseToken", null);
	}

	public ArrayList<String> b() {
		ArrayList<String> skus = new ArrayList<>();
		JSONArray ids = c.optJSONArray("productIds");
		for (int i = 0; ids != null && i < ids.length(); i++) {
			skus.add(ids.optString(i));
		}
		return skus;
	}
}
