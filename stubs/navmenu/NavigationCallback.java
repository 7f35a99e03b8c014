// Stand-in for material's NavigationView.OnNavigationItemSelectedListener (CompatHolder kind 2 reads the implementation's fields).
package navmenu;

public interface NavigationCallback {
}
