// Stand-in for helpers of androidx.navigation's NavigationUI and NavDestination, and Kotlin's KClass.qualifiedName.
package navui;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

import com.google.android.material.bottomsheet.BottomSheetBehavior;

import i0.y_2;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class NavigationUiUtils {
	// null for local and anonymous classes
	public static String className(KClass classRef) {
		return JvmClassMappingKt.getJavaClass(classRef).getCanonicalName();
	}

	// the destination or one of its parent graphs has the id
	public static boolean matchesDestination(int id, y_2 destination) {
		for (y_2 node = destination; node != null; node = node.b) if (node.h == id) return true;
		return false;
	}

	public static String resourceName(Context context, int id) {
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
