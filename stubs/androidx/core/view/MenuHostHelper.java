// Stand-in for androidx.core's MenuHostHelper: hands a selected item to the registered menu providers; nothing registers one here.
package androidx.core.view;

public class MenuHostHelper {
	// whether a menu provider handled the item
	public boolean onMenuItemSelected() {
		// Always false and takes no item, while androidx passes the selected MenuItem to each
		// provider.
		return false;
	}
}
