/*
 * Checks the binder handed over on connection and keeps nothing from it: mode 0 requires a
 * LocalBinder, any other mode a ServiceBinder. A binder of the wrong type fails the cast with
 * ClassCastException, and a null binder fails requireNonNull with NullPointerException.
 */
package app.callbacks;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.jalsaza.counter.ServiceBinder;

import java.util.Objects;

public final class BinderConnection implements ServiceConnection {
    /**
     * Read only in onServiceConnected to choose which binder type to cast to.
     */
    public final int mode;

    public BinderConnection(int mode) {
        this.mode = mode;
    }

    private final void onConnected(ComponentName componentName) {
    }

    private final void onDisconnected(ComponentName componentName) {
    }

    @Override // android.content.ServiceConnection
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // The cast and null check are the whole job, so a mismatched mode and service surface here
        // as an exception at connect time.
        switch (this.mode) {
            case 0:
                Objects.requireNonNull((LocalBinder) iBinder);
                return;
            default:
                Objects.requireNonNull((ServiceBinder) iBinder);
                return;
        }
    }

    @Override // android.content.ServiceConnection
    public final void onServiceDisconnected(ComponentName componentName) {
        // nothing to release when the service goes away
    }
}
