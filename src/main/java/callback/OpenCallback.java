/*
 * Room open-helper callbacks. onCreate builds the current schema, onUpgrade applies migrations
 * step by step, and both an upgrade and every open end in the same table check.
 */
package callback;

import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;

import app.compat.CompatHolder;

import com.jalsaza.counter.AppStatsMigration;

/**
 * Creates this app's two tables, runs the migrations from the old version to the new one, and
 * refuses a database whose tables fail CompatHolder.verifyStatsTables.
 */
public final class OpenCallback {
	public final int kind;
	public final RoomDatabase database;

	public OpenCallback(int kind, RoomDatabase database) {
		this.kind = kind;
		this.database = database;
	}

	public void onCreate(SupportSQLiteDatabase connection) {
		// The timestamp is the primary key, so two rows with the same timestamp cannot both be
		// stored.
		connection.execSQL("CREATE TABLE IF NOT EXISTS `playerstats_table` (`player_name` TEXT NOT NULL, `player_time` INTEGER, `player_timestamp` INTEGER, `player_warning_level` INTEGER NOT NULL, `player_slot` INTEGER NOT NULL, PRIMARY KEY(`player_timestamp`))");
		connection.execSQL("CREATE TABLE IF NOT EXISTS `appstats_table_new` (`_key` TEXT NOT NULL, `_value` TEXT, PRIMARY KEY(`_key`))");
	}

	public void onUpgrade(SupportSQLiteDatabase connection, int from, int to) {
		int version = from;
		// Each pass picks, among the migrations that start at the current version and do not go
		// past to, the one that reaches furthest. For example, going from 1 to 3 with 1→2, 2→3 and
		// 1→3 registered runs only 1→3.
		while (version < to) {
			AppStatsMigration step = null;
			for (AppStatsMigration migration : database.config.migrations) {
				if (migration.startVersion == version && migration.endVersion <= to && (step == null || migration.endVersion > step.endVersion)) step = migration;
			}
			if (step == null) throw new IllegalStateException("A migration from " + version + " to " + to + " was required but not found.");
			step.migrate(connection);
			version = step.endVersion;
		}
		// The check runs once, after all the steps, so a single step may leave the tables in an
		// in-between shape.
		verify(connection, "Migration didn't properly handle: ");
	}

	public void onOpen(SupportSQLiteDatabase connection) {
		verify(connection, "The database's tables do not match: ");
	}

	/**
	 * Throws instead of returning a result, so opening fails with the mismatch text after the
	 * given prefix.
	 */
	static void verify(SupportSQLiteDatabase connection, String problem) {
		RoomOpenHelper.ValidationResult result = CompatHolder.verifyStatsTables(connection);
		if (!result.isValid) throw new IllegalStateException(problem + result.expectedFoundMsg);
	}
}
