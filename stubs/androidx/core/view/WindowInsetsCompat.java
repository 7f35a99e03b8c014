// Stand-in for androidx's WindowInsetsCompat (compile-only).
package androidx.core.view;

import androidx.core.graphics.Insets;

public class WindowInsetsCompat {
	public Impl mImpl;

	public int getSystemWindowInsetLeft() {
		// These getters always give 0 here, whatever the window's insets; androidx reports the
		// real values.
		return 0;
	}

	public int getSystemWindowInsetTop() {
		return 0;
	}

	public int getSystemWindowInsetRight() {
		return 0;
	}

	public int getSystemWindowInsetBottom() {
		return 0;
	}

	public static class Impl {
		public Insets getSystemWindowInsets() {
			return Insets.NONE;
		}

		public WindowInsetsCompat consumeSystemWindowInsets() {
			return new WindowInsetsCompat();
		}
	}
}
