// Stand-in for appcompat's MenuPresenter.Callback.
package menu;

public interface MenuCallback {
	void onMenuClosed(MenuNode menu, boolean allMenusAreClosing);

	boolean canSelect(MenuNode menu);
}
