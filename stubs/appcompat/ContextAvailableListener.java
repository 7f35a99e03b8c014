// Stand-in for androidx's OnContextAvailableListener: told when the activity has its context, just before onCreate.
package appcompat;

import android.content.Context;

public interface ContextAvailableListener {
	void a(Context context);
}
