// Stand-in for androidx.room's database-tracking LiveData: recomputes its query (DispatchRunnable's default case) when active and when its tables change.
package androidx.room;

import androidx.lifecycle.LiveData;

import app.callbacks.DispatchRunnable;

import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicBoolean;

public class RoomTrackingLiveData extends LiveData {
	public final AtomicBoolean registered = new AtomicBoolean(false);
	public final AtomicBoolean computing = new AtomicBoolean(false);
	public final AtomicBoolean invalid = new AtomicBoolean(true);
	public final RoomDatabase database;
	public final InvalidationTracker.Observer observer;
	public final Callable computeFunction;
	// any mode outside 0-19 reaches DispatchRunnable's default case: register once, compute, post
	final Runnable refresh = new DispatchRunnable(20, this);

	public RoomTrackingLiveData(RoomDatabase database, String[] tables, Callable computeFunction) {
		this.database = database;
		this.computeFunction = computeFunction;
		observer = new InvalidationTracker.Observer(tables) {
			@Override
			public void onInvalidated(Set<String> changed) {
				// queries run on the calling thread (the one that wrote)
				if (invalid.compareAndSet(false, true) && hasActiveObservers()) refresh.run();
			}
		};
	}

	@Override
	protected void onActive() {
		database.invalidationTracker.keep(this, true);
		// The query runs right here, on the thread that made the value active, whereas Room hands
		// it to its query executor.
		refresh.run();
	}

	@Override
	protected void onInactive() {
		database.invalidationTracker.keep(this, false);
	}
}
