/*
 * An empty Binder subclass; BinderConnection expects it in mode 0.
 */
package app.callbacks;

import android.os.Binder;

public final class LocalBinder extends Binder {
}
