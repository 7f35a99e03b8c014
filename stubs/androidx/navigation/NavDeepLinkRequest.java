// Stand-in for androidx.navigation's NavDeepLinkRequest: the Intent a deep link is matched from.
package androidx.navigation;

import android.content.Intent;

public class NavDeepLinkRequest {
	/**
	 * Only the Intent is kept, where the library's request takes a URI, action and MIME type from
	 * it.
	 */
	public Intent intent;

	public NavDeepLinkRequest(Intent intent) {
		this.intent = intent;
	}
}
