// Stand-in for NavigationUI's NavigationView listener: checks the drawer item of the current destination; leaves once the view is gone.
package androidx.navigation.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

import com.google.android.material.navigation.NavigationView;

import java.lang.ref.WeakReference;

public final class NavigationViewDestinationListener implements NavController.OnDestinationChangedListener {
	private final WeakReference<NavigationView> viewReference;
	private final NavController controller;

	public NavigationViewDestinationListener(WeakReference<NavigationView> viewReference, NavController controller) {
		this.viewReference = viewReference;
		this.controller = controller;
	}

	@Override
	public void onDestinationChanged(NavController changed, NavDestination destination, Bundle arguments) {
		NavigationView view = viewReference.get();
		if (view == null) {
			controller.removeOnDestinationChangedListener(this);
			return;
		}
		Menu menu = view.getMenu();
		for (int k = 0; k < menu.size(); k++) {
			MenuItem item = menu.getItem(k);
			// Items are only checked, never unchecked, where the library sets each item's checked
			// state to whether it matches.
			if (NavigationUI.matchDestination(item.getItemId(), destination)) item.setChecked(true);
		}
		view.showMenu();
	}
}
