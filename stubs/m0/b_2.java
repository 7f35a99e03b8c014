// Stand-in for androidx.navigation's AppBarConfiguration: the top-level destination ids and the drawer (openable) b.
package m0;

import drawer.DrawerHost;

import i0.y_2;

import java.util.Set;

public final class b_2 {
	public final DrawerHost b;
	private final Set<Integer> topLevelIds;

	public b_2(Set<Integer> topLevelIds, DrawerHost b) {
		this.topLevelIds = topLevelIds;
		this.b = b;
	}

	// the destination or one of its parent graphs is top level
	public boolean a(y_2 destination) {
		for (y_2 node = destination; node != null; node = node.b) if (topLevelIds.contains(node.h)) return true;
		return false;
	}
}
