// Stand-in for NavigationUI's drawer item listener: the controller and view that CompatHolder kind 2 navigates with.
package androidx.navigation.ui;

import androidx.navigation.NavController;

import com.google.android.material.navigation.NavigationView;

public final class NavigationViewItemListener implements NavigationView.OnNavigationItemSelectedListener {
	public final NavController navController;
	public final NavigationView navigationView;

	public NavigationViewItemListener(NavController navController, NavigationView navigationView) {
		this.navController = navController;
		this.navigationView = navigationView;
	}
}
