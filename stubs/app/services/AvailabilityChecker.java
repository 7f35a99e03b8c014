// Stand-in for Play services' GoogleApiAvailability (compile-only): Play services are always missing.
package app.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

public class AvailabilityChecker {
	public int checkAvailability(Context context, int minVersion) {
		return 1;
	}

	public Intent buildIntent(int status, Context context, String tag) {
		return null;
	}

	public void postNotification(Context context, int status, PendingIntent intent) {
	}
}
