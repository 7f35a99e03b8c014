package playerdata;

import androidx.lifecycle.LiveData;

import com.jalsaza.counter.PlayerStat;
import com.jalsaza.counter.QueryCallable;
import com.jalsaza.counter.StatsInsertionAdapter;
import com.jalsaza.counter.StatsSqlStatement;

import w0.f;

/**
 * The rows of playerstats_table: insert, delete all, delete one player's results, and the newest
 * row of a slot as a live value.
 */
public final class PlayerStatsDao {
	public r0.j_2 __db;
	public StatsInsertionAdapter insertAdapter;
	public StatsSqlStatement deleteAllStatement;
	public StatsSqlStatement deleteStatement;

	public void insert(PlayerStat player) {
		__db.b();
		__db.c();
		try {
			f statement = insertAdapter.a();
			try {
				insertAdapter.bind(statement, player);
				statement.d.executeInsert();
			} finally {
				insertAdapter.c(statement);
			}
			__db.h();
		} finally {
			__db.f();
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
		r0.k_2 query = r0.k_2.c("SELECT * FROM playerstats_table WHERE player_slot = ? ORDER BY player_timestamp DESC LIMIT 1", 1);
		query.f(String.valueOf(slot), 1);
		return __db.e.b(new String[]{"playerstats_table"}, new QueryCallable(this, query, 0));
	}

	// Runs an update or delete in a transaction, with args bound from 1 (a null as NULL).
	public static void write(r0.j_2 db, StatsSqlStatement sqlStatement, String... args) {
		db.b();
		f statement = sqlStatement.a();
		for (int n = 0; n < args.length; n++) {
			if (args[n] == null) statement.bindNull(n + 1);
			else statement.bindString(args[n], n + 1);
		}
		db.c();
		try {
			statement.i();
			db.h();
		} finally {
			db.f();
			sqlStatement.c(statement);
		}
	}
}
