// Stand-in for androidx.navigation's ActivityNavigator: only its destination kind (the app's graph has none).
package androidx.navigation;

public class ActivityNavigator {

	public static class Destination extends NavDestination {
	}
}
