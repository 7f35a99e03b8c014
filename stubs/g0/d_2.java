// Stand-in for androidx.navigation's activity lookup: the NavController of the FragmentContainerView in the activity's window, made on first use.
package g0;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentContainerView;

import i0.C_2;

public final class d_2 {
	public static C_2 d(Activity activity) {
		FragmentContainerView host = find(activity.getWindow().getDecorView());
		if (host == null) throw new IllegalStateException("Activity " + activity + " does not have a NavController set");
		if (host.navController == null) host.navController = new C_2((FragmentActivity) activity, host);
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
