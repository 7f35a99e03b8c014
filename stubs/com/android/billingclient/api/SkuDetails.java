// Stand-in for Play Billing's SkuDetails: a product read from its JSON; no stand-in builds one, only tests do.
package com.android.billingclient.api;

import org.json.JSONException;
import org.json.JSONObject;

public class SkuDetails {
	public final JSONObject b;

	public SkuDetails(String json) throws JSONException {
		b = new JSONObject(json);
	}

	public String a() {
		return b.optString("type");
	}

	/**
	 * Gives the parsed object re-serialized; Play Billing returns the original string.
	 */
	public String getOriginalJson() {
		return b.toString();
	}

	public String getDescription() {
		return b.optString("description");
	}

	public String getPrice() {
		return b.optString("price");
	}
}
