// Stand-in for androidx.navigation's Navigation: the NavController of the FragmentContainerView a view sits in, or of the one in an activity's window (made on first use).
package androidx.navigation;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;

public final class Navigation {
	public static NavController findNavController(View view) {
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			if (v instanceof FragmentContainerView && ((FragmentContainerView) v).navController != null) {
				return ((FragmentContainerView) v).navController;
			}
		}
		throw new IllegalStateException("View " + view + " does not have a NavController set");
	}

	/**
	 * This takes no view id, unlike the library's findNavController(activity, viewId): the first
	 * FragmentContainerView found depth-first from the decor view is used, and its controller is
	 * made on the first call.
	 */
	public static NavController findNavController(Activity activity) {
		FragmentContainerView host = find(activity.getWindow().getDecorView());
		if (host == null) throw new IllegalStateException("Activity " + activity + " does not have a NavController set");
		if (host.navController == null) host.navController = new NavController((FragmentActivity) activity, host);
		return host.navController;
	}

	private static FragmentContainerView find(View view) {
		if (view instanceof FragmentContainerView) return (FragmentContainerView) view;
		if (!(view instanceof ViewGroup)) return null;
		ViewGroup group = (ViewGroup) view;
		for (int k = 0; k < group.getChildCount(); k++) {
			FragmentContainerView found = find(group.getChildAt(k));
			if (found != null) return found;
		}
		return null;
	}
}
