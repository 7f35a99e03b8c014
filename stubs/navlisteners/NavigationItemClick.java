// Stand-in for NavigationUI's drawer item listener: the controller and view that CompatHolder kind 2 navigates with.
package navlisteners;

import com.google.android.material.navigation.NavigationView;

import i0.C_2;

import navmenu.NavigationCallback;

public final class NavigationItemClick implements NavigationCallback {
	public final C_2 navController;
	public final NavigationView navigationView;

	public NavigationItemClick(C_2 navController, NavigationView navigationView) {
		this.navController = navController;
		this.navigationView = navigationView;
	}
}
