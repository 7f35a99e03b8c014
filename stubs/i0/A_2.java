// Stand-in for androidx.navigation's NavGraph: a destination holding destinations by id, with start destination m.
package i0;

import java.util.LinkedHashMap;

public class A_2 extends y_2 {
	public static int p;
	public int m;
	public final LinkedHashMap<Integer, y_2> nodes = new LinkedHashMap<>();

	public void add(y_2 node) {
		node.b = this;
		nodes.put(node.h, node);
	}

	// this graph's node, a nested graph's node when deep, else the parent graph's
	public y_2 find(int id, boolean deep) {
		if (h == id) return this;
		y_2 node = nodes.get(id);
		if (node == null && deep) {
			for (y_2 child : nodes.values()) {
				if (child instanceof A_2 && (node = ((A_2) child).find(id, true)) != null) break;
			}
		}
		return node != null || b == null ? node : b.find(id, false);
	}

	// deep-link match for a request: the graph XML declares no deep links, so no destination matches
	public w_2 n(androidx.navigation.NavDeepLinkRequest request, boolean searchChildren, A_2 lastVisited) {
		return null;
	}
}
