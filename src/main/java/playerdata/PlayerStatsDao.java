/*
 * Each write asserts it is off the main thread and runs in its own transaction, reusing prepared
 * statements that are acquired and released around every call. The slot read is a live query that
 * re-runs when playerstats_table changes.
 */
package playerdata;

import androidx.lifecycle.LiveData;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.jalsaza.counter.PlayerStat;
import com.jalsaza.counter.QueryCallable;
import com.jalsaza.counter.StatsInsertionAdapter;
import com.jalsaza.counter.StatsSqlStatement;

/**
 * The rows of playerstats_table: insert, delete all, delete one player's results, and the newest
 * row of a slot as a live value.
 */
public final class PlayerStatsDao {
	public RoomDatabase __db;
	public StatsInsertionAdapter insertAdapter;
	public StatsSqlStatement deleteAllStatement;
	public StatsSqlStatement deleteStatement;

	public void insert(PlayerStat player) {
		// Called on the main thread, this throws before any transaction starts.
		__db.assertNotMainThread();
		__db.beginTransaction();
		try {
			// The statement is released in its own finally, so it is returned even if binding or
			// the insert throws, and before the transaction ends.
			SupportSQLiteStatement statement = insertAdapter.acquire();
			try {
				insertAdapter.bind(statement, player);
				statement.delegate.executeInsert();
			} finally {
				insertAdapter.release(statement);
			}
			// Success is marked only after the insert, so an exception ends the transaction
			// without committing it.
			__db.setTransactionSuccessful();
		} finally {
			__db.endTransaction();
		}
	}

	public void deleteAll() {
		write(__db, deleteAllStatement);
	}

	// removes the player's measured results (time != 9999), sparing slot -1
	public void delete(String playerName) {
		write(__db, deleteStatement, playerName);
	}

	// The slot's current player: its newest row, or null.
	public LiveData slotPlayers(int slot) {
		// Sorting by timestamp, newest first, and keeping one row makes the newest row the slot's
		// player; older rows stay stored.
		RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM playerstats_table WHERE player_slot = ? ORDER BY player_timestamp DESC LIMIT 1", 1);
		// The slot is bound as text, and SQLite compares it with the INTEGER column as a number
		// because of the column's affinity.
		query.bindString(String.valueOf(slot), 1);
		return __db.invalidationTracker.createLiveData(new String[]{"playerstats_table"}, new QueryCallable(this, query, 0));
	}

	// Runs an update or delete in a transaction, with args bound from 1 (a null as NULL).
	public static void write(RoomDatabase db, StatsSqlStatement sqlStatement, String... args) {
		db.assertNotMainThread();
		SupportSQLiteStatement statement = sqlStatement.acquire();
		// Placeholders start at 1, so args[n] binds to index n + 1; for example, write(db, s,
		// "Kim") binds "Kim" at index 1.
		for (int n = 0; n < args.length; n++) {
			if (args[n] == null) statement.bindNull(n + 1);
			else statement.bindString(args[n], n + 1);
		}
		db.beginTransaction();
		try {
			statement.executeUpdateDelete();
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
			// The statement goes back after the transaction ends, whether or not the update
			// succeeded.
			sqlStatement.release(statement);
		}
	}
}
