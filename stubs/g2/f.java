// Stand-in for Kotlin's ArrayDeque as the navigation back stack uses it.
package g2;

import java.util.ArrayList;

public class f extends ArrayList<Object> {
	// lastOrNull
	public Object l() {
		return isEmpty() ? null : get(size() - 1);
	}
}
