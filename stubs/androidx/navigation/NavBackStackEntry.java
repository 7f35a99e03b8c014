// Stand-in for androidx.navigation's NavBackStackEntry: a destination, its arguments and the fragment shown for it.
package androidx.navigation;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class NavBackStackEntry {
	public final NavDestination destination;
	public Bundle arguments;
	public Fragment fragment;

	public NavBackStackEntry(NavDestination destination, Bundle arguments) {
		this.destination = destination;
		this.arguments = arguments;
	}
}
