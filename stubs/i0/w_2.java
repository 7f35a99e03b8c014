// Stand-in for androidx.navigation's deep-link match: destination a with the arguments b taken from the link.
package i0;

import android.os.Bundle;

public final class w_2 {
	public final y_2 a;
	public final Bundle b;

	public w_2(y_2 a, Bundle b) {
		this.a = a;
		this.b = b;
	}
}
