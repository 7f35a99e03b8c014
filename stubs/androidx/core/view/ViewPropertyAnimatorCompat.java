// Stand-in for androidx's ViewPropertyAnimatorCompat (compile-only).
package androidx.core.view;

/**
 * Animates nothing, unlike androidx's.
 */
public class ViewPropertyAnimatorCompat {
	public ViewPropertyAnimatorCompat alpha(float value) {
		return this;
	}

	public ViewPropertyAnimatorCompat setListener(Object listener) {
		return this;
	}

	public void cancel() {
	}
}
