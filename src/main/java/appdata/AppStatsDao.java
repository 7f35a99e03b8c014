package appdata;

import androidx.lifecycle.LiveData;

import com.jalsaza.counter.StatsInsertionAdapter;
import com.jalsaza.counter.StatsQueryCallable;
import com.jalsaza.counter.StatsSqlStatement;

import playerdata.PlayerStatsDao;

/**
 * The key/value rows of appstats_table_new: the insert and update statements RepositoryTask runs,
 * delete by key, and one key's value as a live value.
 */
public final class AppStatsDao {
	public final r0.j_2 __db;
	public final StatsInsertionAdapter __insertionAdapterOfAppStat;
	public final StatsSqlStatement __preparedStmtOfUpdate;
	public final StatsSqlStatement __preparedStmtOfDelete;

	public AppStatsDao(r0.j_2 db) {
		__db = db;
		__insertionAdapterOfAppStat = new StatsInsertionAdapter(db, 0);
		__preparedStmtOfUpdate = new StatsSqlStatement(db, 0);
		__preparedStmtOfDelete = new StatsSqlStatement(db, 2);
	}

	// The key's value, or null while the key is not stored.
	public LiveData getValueLive(String key) {
		r0.k_2 query = r0.k_2.c("SELECT _value FROM appstats_table_new WHERE _key = ?", 1);
		query.f(key, 1);
		return __db.e.b(new String[]{"appstats_table_new"}, new StatsQueryCallable(this, query, 1));
	}

	public void delete(String key) {
		PlayerStatsDao.write(__db, __preparedStmtOfDelete, key);
	}
}
