// Stand-in for androidx.navigation's NavDestination: id h, parent graph b, the fragment class, label, actions and default arguments read from the graph XML.
package i0;

import android.os.Bundle;

import java.util.HashMap;

public class y_2 {
	public static int staticValue;
	public int h;
	public A_2 b;
	public String className;
	public CharSequence label;
	// action id -> {destination id, pop-up-to id or -1, inclusive 0/1}
	public final HashMap<Integer, int[]> actions = new HashMap<>();
	public final Bundle defaults = new Bundle();

	// the arguments with the defaults filled in
	public Bundle e(Bundle args) {
		Bundle merged = new Bundle(defaults);
		if (args != null) merged.putAll(args);
		return merged;
	}

	@Override
	public String toString() {
		return getClass().getSimpleName() + "(0x" + Integer.toHexString(h) + ") " + (label != null ? label : className);
	}
}
