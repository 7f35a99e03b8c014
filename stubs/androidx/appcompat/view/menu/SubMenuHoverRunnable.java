// Stand-in for appcompat's delayed submenu-open runnable (compile-only).
package androidx.appcompat.view.menu;

import android.view.MenuItem;

public class SubMenuHoverRunnable implements Runnable {
	public SubMenuHoverRunnable(Object owner, CascadingMenuPopup.CascadingMenuInfo next, MenuItem item, MenuBuilder menu) {
	}

	@Override
	public void run() {
	}
}
