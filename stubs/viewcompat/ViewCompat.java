// Stand-in for androidx's ViewCompat.animate (compile-only).
package viewcompat;

public final class ViewCompat {
	public static ViewAnimator animate(android.view.View view) {
		return new ViewAnimator();
	}
}
