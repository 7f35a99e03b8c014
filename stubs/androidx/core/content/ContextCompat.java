// Stand-in for androidx.core's ContextCompat.registerReceiver: registers a receiver for the app's own (not exported) broadcasts.
package androidx.core.content;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

public final class ContextCompat {
	public static Intent registerReceiver(Context context, BroadcastReceiver receiver, IntentFilter filter) {
		return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
	}
}
