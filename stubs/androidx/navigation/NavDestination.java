// Stand-in for androidx.navigation's NavDestination: id, parent graph, the fragment class, label, actions and default arguments read from the graph XML.
package androidx.navigation;

import android.os.Bundle;

import java.util.HashMap;

public class NavDestination {
	public int id;
	public NavGraph parent;
	public String className;
	public CharSequence label;
	// action id -> {destination id, pop-up-to id or -1, inclusive 0/1}
	public final HashMap<Integer, int[]> actions = new HashMap<>();
	public final Bundle defaults = new Bundle();

	// the arguments with the defaults filled in
	public Bundle addInDefaultArgs(Bundle args) {
		// This always gives a new Bundle, even when args is null and there are no defaults, where
		// the library returns null.
		Bundle merged = new Bundle(defaults);
		if (args != null) merged.putAll(args);
		return merged;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "(0x" + Integer.toHexString(id) + ") " + (label != null ? label : className);
	}

	// a destination with the arguments taken from the link
	public static final class DeepLinkMatch {
		public final NavDestination destination;
		public final Bundle matchingArgs;

		public DeepLinkMatch(NavDestination destination, Bundle matchingArgs) {
			this.destination = destination;
			this.matchingArgs = matchingArgs;
		}
	}
}
