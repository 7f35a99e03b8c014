// Stand-in for Play services' platform PendingIntent flags (compile-only).
package binder;

public final class IntentFlags {
	public static int platformFlags = android.app.PendingIntent.FLAG_IMMUTABLE;
}
