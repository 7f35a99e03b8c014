// Stand-in for appcompat's MenuItemImpl (compile-only).
package menu;

public class MenuItemEntry {
	public int id;

	public boolean collapseActionView() {
		return false;
	}
}
