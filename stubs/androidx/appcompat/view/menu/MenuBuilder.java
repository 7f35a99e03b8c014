// Stand-in for appcompat's MenuBuilder (compile-only).
package androidx.appcompat.view.menu;

/**
 * close does nothing in this stub, unlike appcompat's.
 */
public class MenuBuilder {
	public MenuBuilder getRootMenu() {
		return this;
	}

	public void close(boolean closeAllMenus) {
	}

	public interface Callback {
		boolean onMenuItemSelected(MenuBuilder menu, android.view.MenuItem item);

		void onMenuModeChange(MenuBuilder menu);
	}
}
