// Stand-in for androidx's ViewCompat: animate and insets dispatch (compile-only).
package androidx.core.view;

public final class ViewCompat {
	public static ViewPropertyAnimatorCompat animate(android.view.View view) {
		// The returned animator changes nothing, while androidx wraps view.animate().
		return new ViewPropertyAnimatorCompat();
	}

	public static WindowInsetsCompat dispatchApplyWindowInsets(android.view.View view, WindowInsetsCompat insets) {
		return insets;
	}
}
