// Stand-in for androidx's WindowInsetsCompat.Impl (compile-only).
package viewcompat;

public class WindowInsetsImpl {
	public common.InsetsCompat getSystemWindowInsets() {
		return common.InsetsCompat.NONE;
	}

	public WindowInsetsCompat consumeSystemWindowInsets() {
		return new WindowInsetsCompat();
	}
}
