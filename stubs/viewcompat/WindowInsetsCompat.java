// Stand-in for androidx's WindowInsetsCompat (compile-only).
package viewcompat;

public class WindowInsetsCompat {
	public WindowInsetsImpl impl;

	public int getSystemWindowInsetLeft() {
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
}
