// Stand-in for NavigationUI's NavigationView listener: checks the drawer item of the current destination; leaves once the view is gone.
package m0;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import com.google.android.material.navigation.NavigationView;

import i0.C_2;
import i0.DestinationListener;
import i0.y_2;

import java.lang.ref.WeakReference;

import navui.NavigationUiUtils;

public final class c_2 implements DestinationListener {
	private final WeakReference<NavigationView> viewReference;
	private final C_2 controller;

	public c_2(WeakReference<NavigationView> viewReference, C_2 controller) {
		this.viewReference = viewReference;
		this.controller = controller;
	}

	@Override
	public void a(C_2 changed, y_2 destination, Bundle arguments) {
		NavigationView view = viewReference.get();
		if (view == null) {
			controller.removeListener(this);
			return;
		}
		Menu menu = view.getMenu();
		for (int k = 0; k < menu.size(); k++) {
			MenuItem item = menu.getItem(k);
			if (NavigationUiUtils.matchesDestination(item.getItemId(), destination)) item.setChecked(true);
		}
		view.showMenu();
	}
}
