// Stand-in for androidx.navigation's Navigation.findNavController(View): the NavController of the FragmentContainerView the view sits in.
package navigation;

import android.view.View;

import androidx.fragment.app.FragmentContainerView;

import i0.C_2;

public final class NavLookup {
	public static C_2 findController(View view) {
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v instanceof FragmentContainerView && ((FragmentContainerView) v).navController != null) {
				return ((FragmentContainerView) v).navController;
			}
		}
		throw new IllegalStateException("View " + view + " does not have a NavController set");
	}
}
