/*
 * Handler that, on message 1, checks availability against the version code in ServiceConstants
 * and, for a few status values, has the checker post a notification. It runs on the calling
 * thread's looper and falls back to the main looper when the thread has none.
 */
package app.services;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import binder.IntentFlags;
import handler.LooperHandler;

import java.util.concurrent.atomic.AtomicBoolean;

public final class AvailabilityHandler extends LooperHandler {
    public final Context appContext;
    public final AvailabilityChecker availability;

    public AvailabilityHandler(AvailabilityChecker availabilityChecker, Context context) {
        // Looper.myLooper() is null on a thread without a looper, so the main looper is used
        // there.
        super(Looper.myLooper() == null ? Looper.getMainLooper() : Looper.myLooper(), 0);
        this.availability = availabilityChecker;
        this.appContext = context.getApplicationContext();
    }

    @Override
    public final void handleMessage(Message message) {
        int what = message.what;
        if (what != 1) {
            Log.w("GoogleApiAvailability", "Don't know how to handle this message: " + what);
            return;
        }
        int versionCode = ServiceConstants.versionCode;
        AvailabilityChecker availabilityChecker = this.availability;
        Context context = this.appContext;
        int status = availabilityChecker.checkAvailability(context, versionCode);
        AtomicBoolean flag = ServiceFlags.enabled;
        // Any status other than 1, 2, 3 or 9 returns here without a notification.
        if (status != 1 && status != 2 && status != 3 && status != 9) {
            return;
        }
        Intent intent = availabilityChecker.buildIntent(status, context, "n");
        // A null intent still posts the notification, with a null PendingIntent.
        availabilityChecker.postNotification(context, status, intent == null ? null : PendingIntent.getActivity(context, 0, intent, IntentFlags.platformFlags | 134217728));
    }
}
