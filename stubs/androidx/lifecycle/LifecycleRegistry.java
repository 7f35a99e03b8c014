// Stand-in for androidx.lifecycle's LifecycleRegistry: holds the owner's state and walks each observer through the events between its own state and that state.
package androidx.lifecycle;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;

public class LifecycleRegistry extends Lifecycle {
	public Lifecycle.State state = Lifecycle.State.INITIALIZED;
	private final LifecycleOwner owner;
	// each observer with the state it has been told about
	private final LinkedHashMap<LifecycleObserver, Lifecycle.State> observers = new LinkedHashMap<>();

	public LifecycleRegistry(LifecycleOwner owner) {
		// Held strongly here; androidx keeps the owner in a WeakReference.
		this.owner = owner;
	}

	@Override
	public void addObserver(LifecycleObserver observer) {
		if (observers.containsKey(observer)) return;
		observers.put(observer, state == Lifecycle.State.DESTROYED ? state : Lifecycle.State.INITIALIZED);
		sync(observer);
	}

	@Override
	public void removeObserver(LifecycleObserver observer) {
		observers.remove(observer);
	}

	@Override
	public Lifecycle.State getCurrentState() {
		return state;
	}

	public void setCurrentState(Lifecycle.State state) {
		// No main-thread check, unlike androidx, which throws when this is called off the main
		// thread.
		this.state = state;
		for (LifecycleObserver observer : new ArrayList<>(observers.keySet())) sync(observer);
	}

	// one step at a time towards state; stops when the observer is removed on the way
	private void sync(LifecycleObserver observer) {
		Lifecycle.State s;
		while ((s = observers.get(observer)) != null && s != state && s != Lifecycle.State.DESTROYED) {
			Lifecycle.Event event;
			Lifecycle.State next;
			if (s.compareTo(state) < 0) {
				next = Lifecycle.State.values()[s.ordinal() + 1];
				event = next == Lifecycle.State.CREATED ? Lifecycle.Event.ON_CREATE
						: next == Lifecycle.State.STARTED ? Lifecycle.Event.ON_START : Lifecycle.Event.ON_RESUME;
			} else if (s == Lifecycle.State.INITIALIZED) {
				observers.put(observer, Lifecycle.State.DESTROYED);
				continue;
			} else {
				event = s == Lifecycle.State.RESUMED ? Lifecycle.Event.ON_PAUSE
						: s == Lifecycle.State.STARTED ? Lifecycle.Event.ON_STOP : Lifecycle.Event.ON_DESTROY;
				next = s == Lifecycle.State.CREATED ? Lifecycle.State.DESTROYED : Lifecycle.State.values()[s.ordinal() - 1];
			}
			observers.put(observer, next);
			dispatch(observer, event);
		}
	}

	// event observers directly; plain observers through their public @OnLifecycleEvent methods
	private void dispatch(LifecycleObserver observer, Lifecycle.Event event) {
		if (observer instanceof LifecycleEventObserver) {
			((LifecycleEventObserver) observer).onStateChanged(owner, event);
			return;
		}
		for (Method method : observer.getClass().getMethods()) {
			OnLifecycleEvent on = method.getAnnotation(OnLifecycleEvent.class);
			if (on == null || (on.value() != event && on.value() != Lifecycle.Event.ON_ANY)) continue;
			try {
				int n = method.getParameterCount();
				method.invoke(observer, n == 0 ? new Object[0] : n == 1 ? new Object[]{owner} : new Object[]{owner, event});
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException(e);
			}
		}
	}
}
