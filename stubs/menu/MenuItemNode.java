// Stand-in for appcompat's SubMenuBuilder (compile-only).
package menu;

public class MenuItemNode extends MenuNode {
	public MenuNode parentMenu;
	public MenuItemEntry item;
}
