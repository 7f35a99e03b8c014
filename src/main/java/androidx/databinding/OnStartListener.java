/*
 * Lifecycle observer that runs a binding's pending work when its owner reaches ON_START, and holds
 * the binding only weakly.
 */
package androidx.databinding;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

public final class OnStartListener implements LifecycleObserver {

    public final WeakReference bindingRef;

    public OnStartListener(ViewDataBinding binding) {
        // A weak reference means the lifecycle does not keep the binding alive. Once the binding
        // is collected, onStart does nothing.
        this.bindingRef = new WeakReference(binding);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        ViewDataBinding binding = (ViewDataBinding)this.bindingRef.get();
        if (binding != null) {
            // While bindings are already executing, a start only asks for another rebind, so
            // executeBindings is never entered a second time inside itself.
            if (binding.mIsExecutingPendingBindings) {
                binding.requestRebind();
            } else if (binding.hasPendingBindings()) {
                // The flag is set around executeBindings so that a start arriving during it takes
                // the requestRebind branch above.
                binding.mIsExecutingPendingBindings = true;
                binding.executeBindings();
                binding.mIsExecutingPendingBindings = false;
            }

        }
    }
}
