// Stand-in for androidx.core's WindowInsetsControllerCompat: only its SDK 30 form (compile-only).
package androidx.core.view;

public class WindowInsetsControllerCompat {

	public static class Impl30 extends app.compat.CompatHolder {
		public android.view.View view;
		public android.view.WindowInsetsController controller;

		public Impl30(int kind, android.view.View view) {
			super(kind, view);
		}
	}
}
