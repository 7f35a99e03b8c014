// Stand-in for appcompat's ActionMenuPresenter (compile-only).
package widget;

public class MenuPresenter {
	public menu.MenuCallback callback;
	public menu.MenuNode menu;
	public int openSubMenuId;
}
