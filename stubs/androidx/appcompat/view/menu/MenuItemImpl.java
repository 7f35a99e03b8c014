// Stand-in for appcompat's MenuItemImpl (compile-only).
package androidx.appcompat.view.menu;

public class MenuItemImpl {
	public int mId;

	public boolean collapseActionView() {
		return false;
	}
}
