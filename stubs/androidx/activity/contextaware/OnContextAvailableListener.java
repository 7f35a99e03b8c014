// Stand-in for androidx's OnContextAvailableListener: told when the activity has its context, just before onCreate.
package androidx.activity.contextaware;

import android.content.Context;

public interface OnContextAvailableListener {
	void onContextAvailable(Context context);
}
