// Stand-in for androidx's ViewCompat insets dispatch (compile-only).
package viewcompat;

public final class WindowInsetsHelper {
	public static WindowInsetsCompat dispatchApplyWindowInsets(android.view.View view, WindowInsetsCompat insets) {
		return insets;
	}
}
