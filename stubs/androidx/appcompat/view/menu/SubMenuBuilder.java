// Stand-in for appcompat's SubMenuBuilder (compile-only).
package androidx.appcompat.view.menu;

public class SubMenuBuilder extends MenuBuilder {
	public MenuBuilder mParentMenu;
	public MenuItemImpl mItem;
}
