/*
 * Runs the given binding's mRebindRunnable when the Choreographer calls back for a frame, so the
 * rebind happens on that frame.
 */
package androidx.databinding;

import android.view.Choreographer;

public final class BindingFrameCallback implements Choreographer.FrameCallback {
    public final ViewDataBinding binding;

    public BindingFrameCallback(ViewDataBinding binding) {
        this.binding = binding;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        this.binding.mRebindRunnable.run();
    }
}
