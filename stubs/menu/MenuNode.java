// Stand-in for appcompat's MenuBuilder (compile-only).
package menu;

public class MenuNode {
	public MenuNode getRootMenu() {
		return this;
	}

	public void close(boolean closeAllMenus) {
	}
}
