/*
 * Binding callbacks for the sensor service. On connect it only casts the binder to ServiceBinder
 * and keeps nothing, and disconnect does nothing. Any other binder type throws ClassCastException,
 * and a null binder passes the cast but fails requireNonNull.
 */
package com.jalsaza.counter;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import java.util.Objects;

public final class SensorServiceConnection implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // the binder is expected to come from the service
        Objects.requireNonNull((ServiceBinder) iBinder);
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
    }
}
