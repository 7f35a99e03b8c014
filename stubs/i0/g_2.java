// Stand-in for androidx.navigation's NavBackStackEntry: a destination, its arguments and the fragment shown for it.
package i0;

import android.os.Bundle;

import androidx.fragment.app.Fragment;

public final class g_2 {
	public final y_2 destination;
	public Bundle arguments;
	public Fragment fragment;

	public g_2(y_2 destination, Bundle arguments) {
		this.destination = destination;
		this.arguments = arguments;
	}
}
