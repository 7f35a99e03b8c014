// Stand-in for appcompat's ToolbarActionBar (compile-only): the window callback its menu items go to.
package androidx.appcompat.app;

public class ToolbarActionBar {
	public android.view.Window.Callback mWindowCallback;
}
