// Stand-in for androidx.navigation's OnDestinationChangedListener.
package i0;

import android.os.Bundle;

public interface DestinationListener {
	void a(C_2 controller, y_2 destination, Bundle arguments);
}
