// Stand-in for androidx.navigation's deep-link destination of NavDeepLinkBuilder: id a with arguments b.
package i0;

import android.os.Bundle;

public final class v_2 {
	public final int a;
	public final Bundle b;

	public v_2(int a, Bundle b) {
		this.a = a;
		this.b = b;
	}
}
