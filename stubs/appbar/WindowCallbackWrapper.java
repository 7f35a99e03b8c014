// Stand-in for appcompat's ToolbarActionBar menu callback (compile-only).
package appbar;

public class WindowCallbackWrapper implements widget.MenuCallbackRef {
	public Bar actionBar;

	public static class Bar {
		public android.view.Window.Callback windowCallback;
	}
}
