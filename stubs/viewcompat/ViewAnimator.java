// Stand-in for androidx's ViewPropertyAnimatorCompat (compile-only).
package viewcompat;

public class ViewAnimator {
	public ViewAnimator alpha(float value) {
		return this;
	}

	public ViewAnimator setListener(Object listener) {
		return this;
	}

	public void cancel() {
	}
}
