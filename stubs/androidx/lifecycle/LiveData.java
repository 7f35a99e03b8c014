// Stand-in for androidx.lifecycle's LiveData: holds a value and hands each new one, on the main thread, to the observers that are active (owner at least STARTED, or observing forever).
package androidx.lifecycle;

import app.callbacks.DispatchRunnable;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LiveData {
	// "no value" marker for the pending posted value
	public static final Object NOT_SET = new Object();
	// lock for the pending value mPendingData
	public final Object mDataLock = new Object();
	public volatile Object mPendingData = NOT_SET;
	// delivers mPendingData through setValue() (DispatchRunnable mode 8)
	public final Runnable mPostValueRunnable = new DispatchRunnable(8, this);
	private final LinkedHashMap<Observer, Wrapper> observers = new LinkedHashMap<>();
	private Object value = NOT_SET;
	private int version = -1;
	private volatile int activeCount;
	private boolean dispatching, redispatch;

	// setValue: main thread only
	public void setValue(Object newValue) {
		// No main-thread check, unlike androidx's setValue, which throws on a background thread.
		version++;
		value = newValue;
		dispatch(null);
	}

	// observe while the owner's lifecycle is at least STARTED; stops when it is destroyed
	public <T> void observe(LifecycleOwner owner, Observer<T> observer) {
		// A repeat observe of the same observer is ignored, whereas androidx throws when it was
		// attached with another owner.
		if (owner.getLifecycle().getCurrentState() == Lifecycle.State.DESTROYED || observers.containsKey(observer)) return;
		Wrapper wrapper = new Wrapper(observer, owner);
		observers.put(observer, wrapper);
		owner.getLifecycle().addObserver(wrapper);
	}

	// observeForever
	public void observeForever(Observer observer) {
		if (observers.containsKey(observer)) return;
		Wrapper wrapper = new Wrapper(observer, null);
		observers.put(observer, wrapper);
		wrapper.setActive(true);
	}

	// removeObserver; an observer it does not hold is ignored
	public void removeObserver(Observer observer) {
		Wrapper wrapper = observers.remove(observer);
		if (wrapper == null) return;
		if (wrapper.owner != null) wrapper.owner.getLifecycle().removeObserver(wrapper);
		wrapper.setActive(false);
	}

	public boolean hasActiveObservers() {
		return activeCount > 0;
	}

	protected void onActive() {
	}

	protected void onInactive() {
	}

	// Delivers to one wrapper, or to all; a value set while delivering restarts the loop.
	private void dispatch(Wrapper only) {
		if (dispatching) {
			redispatch = true;
			return;
		}
		dispatching = true;
		do {
			redispatch = false;
			if (only != null) {
				deliver(only);
				only = null;
			} else {
				for (Wrapper wrapper : new ArrayList<>(observers.values())) {
					deliver(wrapper);
					if (redispatch) break;
				}
			}
		} while (redispatch);
		dispatching = false;
	}

	private void deliver(Wrapper wrapper) {
		if (!wrapper.active || wrapper.version >= version || observers.get(wrapper.observer) != wrapper) return;
		wrapper.version = version;
		wrapper.observer.onChanged(value);
	}

	final class Wrapper implements LifecycleEventObserver {
		final Observer observer;
		final LifecycleOwner owner;
		boolean active;
		int version = -1;

		Wrapper(Observer observer, LifecycleOwner owner) {
			this.observer = observer;
			this.owner = owner;
		}

		@Override
		public void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
			if (event == Lifecycle.Event.ON_DESTROY) removeObserver(observer);
			else if (event != Lifecycle.Event.ON_ANY) setActive(event.getTargetState().isAtLeast(Lifecycle.State.STARTED));
		}

		void setActive(boolean nowActive) {
			if (nowActive == active) return;
			active = nowActive;
			activeCount += nowActive ? 1 : -1;
			if (nowActive && activeCount == 1) onActive();
			if (!nowActive && activeCount == 0) onInactive();
			if (active) dispatch(this);
		}
	}
}
