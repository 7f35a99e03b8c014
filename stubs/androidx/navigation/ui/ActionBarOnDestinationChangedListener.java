// Stand-in for NavigationUI's action-bar listener: the destination's label as title; the drawer icon at top level (with a drawer), the up arrow elsewhere.
package androidx.navigation.ui;

import android.app.ActionBar;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;

public final class ActionBarOnDestinationChangedListener implements NavController.OnDestinationChangedListener {
	private final AppCompatActivity activity;
	private final AppBarConfiguration configuration;

	public ActionBarOnDestinationChangedListener(AppCompatActivity activity, AppBarConfiguration configuration) {
		this.activity = activity;
		this.configuration = configuration;
	}

	@Override
	public void onDestinationChanged(NavController controller, NavDestination destination, Bundle arguments) {
		ActionBar bar = activity.getSupportActionBar();
		if (bar == null) throw new IllegalStateException("Activity " + activity + " does not have an ActionBar set via setSupportActionBar()");
		// The label goes in as written, where the library fills {name} placeholders in it from the
		// arguments.
		if (destination.label != null) bar.setTitle(destination.label);
		boolean topLevel = configuration.isTopLevelDestination(destination);
		bar.setDisplayHomeAsUpEnabled(!topLevel || configuration.openableLayout != null);
		// 0 restores the theme's up arrow
		bar.setHomeAsUpIndicator(topLevel ? android.R.drawable.ic_menu_sort_by_size : 0);
	}
}
