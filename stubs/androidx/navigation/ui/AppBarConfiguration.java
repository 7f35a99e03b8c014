// Stand-in for androidx.navigation's AppBarConfiguration: the top-level destination ids and the drawer (openable layout).
package androidx.navigation.ui;

import androidx.customview.widget.Openable;
import androidx.navigation.NavDestination;

import java.util.Set;

public final class AppBarConfiguration {
	public final Openable openableLayout;
	private final Set<Integer> topLevelIds;

	public AppBarConfiguration(Set<Integer> topLevelIds, Openable b) {
		this.topLevelIds = topLevelIds;
		this.openableLayout = b;
	}

	// the destination or one of its parent graphs is top level
	public boolean isTopLevelDestination(NavDestination destination) {
		for (NavDestination node = destination; node != null; node = node.parent) if (topLevelIds.contains(node.id)) return true;
		return false;
	}
}
