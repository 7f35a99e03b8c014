// Stand-in for androidx.room's weak table observer: forwards to its delegate while it lives, else leaves the tracker.
package database;

import java.lang.ref.WeakReference;
import java.util.Set;

import db.ChangeTracker;

public class WeakObserver extends ChangeTracker.Observer {
	final ChangeTracker tracker;
	final WeakReference<ChangeTracker.Observer> delegate;

	public WeakObserver(ChangeTracker tracker, ChangeTracker.Observer delegate) {
		super(delegate.tables);
		this.tracker = tracker;
		this.delegate = new WeakReference<>(delegate);
	}

	@Override
	public void onInvalidated(Set<String> tables) {
		ChangeTracker.Observer observer = delegate.get();
		if (observer == null) tracker.removeObserver(this);
		else observer.onInvalidated(tables);
	}
}
