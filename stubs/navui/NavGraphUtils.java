// Stand-in for androidx.navigation's NavGraph.findStartDestination: follows start destinations through nested graphs.
package navui;

import i0.A_2;
import i0.y_2;

public final class NavGraphUtils {
	public static y_2 findStartDestination(A_2 graph) {
		y_2 node = graph;
		while (node instanceof A_2 && ((A_2) node).nodes.containsKey(((A_2) node).m)) node = ((A_2) node).nodes.get(((A_2) node).m);
		return node;
	}
}
