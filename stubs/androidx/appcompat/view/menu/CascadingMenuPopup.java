// Stand-in for appcompat's CascadingMenuPopup (compile-only).
package androidx.appcompat.view.menu;

public class CascadingMenuPopup {
	public android.os.Handler mSubMenuHoverHandler;
	public java.util.List mShowingMenus;

	public static class CascadingMenuInfo {
		public MenuBuilder menu;
	}
}
