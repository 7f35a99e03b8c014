// Stand-in for androidx.navigation's NavGraph: a destination holding destinations by id, with a start destination.
package androidx.navigation;

import java.util.LinkedHashMap;

public class NavGraph extends NavDestination {
	public int startDestId;
	public final LinkedHashMap<Integer, NavDestination> nodes = new LinkedHashMap<>();

	public void addDestination(NavDestination node) {
		// Nothing is checked here: the library rejects a node with the graph's own id or one that
		// already has a parent, while here the node is simply re-parented.
		node.parent = this;
		nodes.put(node.id, node);
	}

	// this graph's node, a nested graph's node when deep, else the parent graph's
	public NavDestination findNode(int id, boolean deep) {
		if (this.id == id) return this;
		NavDestination node = nodes.get(id);
		if (node == null && deep) {
			for (NavDestination child : nodes.values()) {
				if (child instanceof NavGraph && (node = ((NavGraph) child).findNode(id, true)) != null) break;
			}
		}
		return node != null || parent == null ? node : parent.findNode(id, false);
	}

	// deep-link match for a request: the graph XML declares no deep links, so no destination matches
	public NavDestination.DeepLinkMatch matchDeepLink(NavDeepLinkRequest request, boolean searchChildren, NavGraph lastVisited) {
		return null;
	}

	// follows start destinations through nested graphs
	public static NavDestination findStartDestination(NavGraph graph) {
		NavDestination node = graph;
		while (node instanceof NavGraph && ((NavGraph) node).nodes.containsKey(((NavGraph) node).startDestId)) node = ((NavGraph) node).nodes.get(((NavGraph) node).startDestId);
		return node;
	}
}
