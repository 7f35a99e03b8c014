// Stand-in for androidx.room's InvalidationTracker: notes the tables each thread writes and tells their observers once that thread's transaction ends.
package db;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.Callable;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import androidx.lifecycle.LiveData;

import database.AsyncLiveData;

public class ChangeTracker {
	public abstract static class Observer {
		public final String[] tables;

		protected Observer(String[] tables) {
			this.tables = tables;
		}

		public abstract void onInvalidated(Set<String> tables);
	}

	final r0.j_2 database;
	final List<Observer> observers = new CopyOnWriteArrayList<>();
	// active live values, kept strongly: the tracker's observers only hold them weakly
	final Set<LiveData> active = ConcurrentHashMap.newKeySet();
	final ThreadLocal<Set<String>> written = ThreadLocal.withInitial(HashSet::new);

	public ChangeTracker(r0.j_2 database, HashMap<String, String> shadowTables, HashMap<String, Set<String>> viewTables, String... tables) {
		this.database = database;
	}

	public LiveData b(String[] tables, Callable compute) {
		return new AsyncLiveData(database, tables, compute);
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
		for (Observer observer : observers) {
			Set<String> hit = new HashSet<>();
			for (String table : observer.tables) if (changed.contains(table.toLowerCase())) hit.add(table);
			if (!hit.isEmpty()) observer.onInvalidated(hit);
		}
	}
}
