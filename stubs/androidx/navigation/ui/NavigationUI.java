// Stand-in for helpers of androidx.navigation's NavigationUI (and NavDestination's display name).
package androidx.navigation.ui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import androidx.navigation.NavDestination;

import com.google.android.material.bottomsheet.BottomSheetBehavior;


public final class NavigationUI {
	// the destination or one of its parent graphs has the id
	public static boolean matchDestination(int id, NavDestination destination) {
		for (NavDestination node = destination; node != null; node = node.parent) if (node.id == id) return true;
		return false;
	}

	public static String getDisplayName(Context context, int id) {
		try {
			return context.getResources().getResourceName(id);
		} catch (Resources.NotFoundException e) {
			return String.valueOf(id);
		}
	}

	// a bottom sheet's behaviour lives in a CoordinatorLayout's layout params; this app has no CoordinatorLayout
	public static BottomSheetBehavior findBottomSheetBehavior(View view) {
		return null;
	}
}
