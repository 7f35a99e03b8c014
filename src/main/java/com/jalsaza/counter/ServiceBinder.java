/*
 * A Binder subclass with no members of its own. SensorServiceConnection casts incoming binders to
 * it.
 */
package com.jalsaza.counter;

import android.os.Binder;

public final class ServiceBinder extends Binder {
}
