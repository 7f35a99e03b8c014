/*
 * Abstract weak reference base whose constructor always passes a null referent.
 */
package androidx.databinding;

import java.lang.ref.WeakReference;

public abstract class BindingWeakReference extends WeakReference {

    protected BindingWeakReference() {
        super(null);
    }
}
