/*
 * Room-style data access object whose statements are built once in the constructor and reused for
 * every call. Writes go through PlayerStatsDao.write, and the read is a query that the
 * invalidation tracker watches.
 */
package appdata;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import com.jalsaza.counter.StatsInsertionAdapter;
import com.jalsaza.counter.StatsQueryCallable;
import com.jalsaza.counter.StatsSqlStatement;

import playerdata.PlayerStatsDao;

/**
 * The key/value rows of appstats_table_new: the insert and update statements RepositoryTask runs,
 * delete by key, and one key's value as a live value.
 */
public final class AppStatsDao {
	public final RoomDatabase __db;
	public final StatsInsertionAdapter __insertionAdapterOfAppStat;
	public final StatsSqlStatement __preparedStmtOfUpdate;
	public final StatsSqlStatement __preparedStmtOfDelete;

	public AppStatsDao(RoomDatabase db) {
		__db = db;
		__insertionAdapterOfAppStat = new StatsInsertionAdapter(db, 0);
		__preparedStmtOfUpdate = new StatsSqlStatement(db, 0);
		__preparedStmtOfDelete = new StatsSqlStatement(db, 2);
	}

	// The key's value, or null while the key is not stored.
	public LiveData getValueLive(String key) {
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT _value FROM appstats_table_new WHERE _key = ?", 1);
		// The key is bound to the query's only placeholder, index 1.
		query.bindString(key, 1);
		// The live value re-runs the query whenever appstats_table_new is invalidated, so any
		// write to that table reaches its observers.
		return __db.invalidationTracker.createLiveData(new String[]{"appstats_table_new"}, new StatsQueryCallable(this, query, 1));
	}

	public void delete(String key) {
		// write asserts that it is not on the main thread, so delete must be called from a worker
		// such as the database executor.
		PlayerStatsDao.write(__db, __preparedStmtOfDelete, key);
	}
}
