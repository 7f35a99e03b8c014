// Stand-in for androidx.room's InvalidationTracker: notes the tables each thread writes and tells their observers once that thread's transaction ends.
package androidx.room;

import androidx.lifecycle.LiveData;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public class InvalidationTracker {
	public abstract static class Observer {
		public final String[] tables;

		protected Observer(String[] tables) {
			this.tables = tables;
		}

		public abstract void onInvalidated(Set<String> tables);
	}

	final RoomDatabase database;
	final List<Observer> observers = new CopyOnWriteArrayList<>();
	// active live values, kept strongly: the tracker's observers only hold them weakly
	final Set<LiveData> active = ConcurrentHashMap.newKeySet();
	final ThreadLocal<Set<String>> written = ThreadLocal.withInitial(HashSet::new);

	public InvalidationTracker(RoomDatabase database, HashMap<String, String> shadowTables, HashMap<String, Set<String>> viewTables, String... tables) {
		// shadowTables, viewTables and the table list are ignored; androidx uses them to map views
		// to their base tables and rejects observers of tables it does not know.
		this.database = database;
	}

	public LiveData createLiveData(String[] tables, Callable compute) {
		return new RoomTrackingLiveData(database, tables, compute);
	}

	public void addObserver(Observer observer) {
		observers.add(observer);
	}

	public void removeObserver(Observer observer) {
		observers.remove(observer);
	}

	public void keep(LiveData liveData, boolean keep) {
		if (keep) active.add(liveData);
		else active.remove(liveData);
	}

	// a statement on this table was acquired on this thread
	public void noteWrite(String table) {
		written.get().add(table.toLowerCase());
	}

	// called when no transaction is open on this thread
	public void announce() {
		Set<String> changed = new HashSet<>(written.get());
		written.get().clear();
		if (changed.isEmpty()) return;
		// Observers are told on the thread that ended the transaction, whereas androidx checks for
		// changes and notifies from its query executor.
		for (Observer observer : observers) {
			Set<String> hit = new HashSet<>();
			for (String table : observer.tables) if (changed.contains(table.toLowerCase())) hit.add(table);
			if (!hit.isEmpty()) observer.onInvalidated(hit);
		}
	}

	// forwards to its delegate while it lives, else leaves the tracker
	public static class WeakObserver extends Observer {
		final InvalidationTracker tracker;
		final WeakReference<Observer> delegate;

		public WeakObserver(InvalidationTracker tracker, Observer delegate) {
			super(delegate.tables);
			this.tracker = tracker;
			this.delegate = new WeakReference<>(delegate);
		}

		@Override
		public void onInvalidated(Set<String> tables) {
			Observer observer = delegate.get();
			if (observer == null) tracker.removeObserver(this);
			else observer.onInvalidated(tables);
		}
	}
}
