package app.databinding2;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

import java.lang.ref.WeakReference;

public final class BindingLifecycleObserver implements LifecycleObserver {

    public final WeakReference bindingRef;

    public BindingLifecycleObserver(ViewDataBinding binding) {
        // A weak reference means the lifecycle does not keep the binding alive. Once the binding
        // is collected, onStart does nothing.
        this.bindingRef = new WeakReference(binding);
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart() {
        ViewDataBinding binding = (ViewDataBinding)this.bindingRef.get();
        if (binding != null) {
            if (binding.m) {
                binding.S0();
            } else if (binding.Q0()) {
                binding.m = true;
                binding.P0();
                binding.m = false;
            }

        }
    }
}
