// Stand-in for the lifecycle observer of a fragment result registration: on start it hands over a stored result for its key; on destroy it unregisters.
package androidx.fragment.app;

import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import java.util.Map;

public final class ResultLifecycleObserver implements LifecycleEventObserver {
	private final FragmentManager manager;
	private final FragmentResultListener listener;
	private final Lifecycle lifecycle;

	public ResultLifecycleObserver(FragmentManager manager, FragmentResultListener listener, Lifecycle lifecycle) {
		this.manager = manager;
		this.listener = listener;
		this.lifecycle = lifecycle;
	}

	@Override
	public void onStateChanged(LifecycleOwner owner, Lifecycle.Event event) {
		String key = null;
		for (Map.Entry<String, LifecycleAwareResultListener> entry : manager.mResultListeners.entrySet()) {
			if (entry.getValue().mObserver == this) key = entry.getKey();
		}
		if (event == Lifecycle.Event.ON_START && key != null) {
			Bundle result = manager.mResults.remove(key);
			if (result != null) listener.onFragmentResult(key, result);
		}
		if (event == Lifecycle.Event.ON_DESTROY) {
			lifecycle.removeObserver(this);
			if (key != null) manager.mResultListeners.remove(key);
		}
	}
}
