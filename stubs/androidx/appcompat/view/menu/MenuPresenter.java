// Stand-in for appcompat's MenuPresenter: only its Callback (compile-only).
package androidx.appcompat.view.menu;

public interface MenuPresenter {

	public interface Callback {
		void onCloseMenu(MenuBuilder menu, boolean allMenusAreClosing);

		boolean onOpenSubMenu(MenuBuilder menu);
	}
}
