/*
 * Robolectric tests that start MainActivity against a database file prepared in different states,
 * then check the file through AppDriver.rows. Each test begins from a deleted file and cleared
 * statics. restartProcess mimics a fresh process, so a second start within one test reads what the
 * first left on disk. Writes run on the database threads, so tests call settle, or drain alone,
 * before reading rows or screen state.
 */
package com.jalsaza.counter;

import static com.jalsaza.counter.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.jalsaza.faf.ui.reactionmode.StatsFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.List;

import tasks.StatsWriteTask;

/** The data layer as MainActivity joins it: first start and restart, migrations, the schema check, a result row. */
@RunWith(RobolectricTestRunner.class)
public class DatabaseTest {
	private Application app;
	private File file;

	@Before
	public void setUp() throws Exception {
		app = RuntimeEnvironment.getApplication();
		file = app.getDatabasePath("playerstats_database");
		// Statics are cleared before the file is deleted, so no cached database instance still
		// refers to the old file.
		restartProcess();
		app.deleteDatabase("playerstats_database");
	}

	// what a new process starts with: no database instance, no players, no UUID, no chart rows
	private void restartProcess() throws Exception {
		PlayerStatsRoomDatabase.INSTANCE = null;
		clearPlayers();
		MainActivity.APPUUID = null;
		StatsFragment.playerStats = null;
	}

	private static void names(MainActivity activity, String... expected) {
		PlayerStat[] players = {activity.getP1(), activity.getP2(), activity.getP3(), activity.getP4()};
		// Compares the four slot players in order, p1 to p4, by name only.
		for (int k = 0; k < 4; k++) assertEquals(expected[k], players[k].playerName);
	}

	@Test
	public void firstStartSeedsThePlayersAndARestartKeepsTheUuid() throws Exception {
		MainActivity activity = start();
		settle();
		// user_version 3 is the schema version stamped on the file.
		assertEquals(List.of("3"), rows("PRAGMA user_version"));
		assertEquals(List.of("appstats_table_new", "playerstats_table"),
				rows("SELECT name FROM sqlite_master WHERE type = 'table' AND name != 'android_metadata' ORDER BY name"));
		// Each of the four slots gets a placeholder row with time 9999 and warning level 0.
		assertEquals(List.of("_dummy1|9999|0|0", "_dummy2|9999|0|1", "_dummy3|9999|0|2", "_dummy4|9999|0|3"),
				rows("SELECT player_name, player_time, player_warning_level, player_slot FROM playerstats_table ORDER BY player_slot"));
		names(activity, "_dummy1", "_dummy2", "_dummy3", "_dummy4");
		List<String> uuid = rows("SELECT _value FROM appstats_table_new WHERE _key = 'UUID'");
		assertEquals(1, uuid.size());
		assertEquals(uuid.get(0), MainActivity.APPUUID);

		restartProcess();
		activity = start();
		settle();
		// The restart must reuse the stored UUID instead of making a new one, and must not add
		// seed rows on top of the existing four.
		assertEquals(uuid.get(0), MainActivity.APPUUID);
		assertEquals(uuid, rows("SELECT _value FROM appstats_table_new WHERE _key = 'UUID'"));
		assertEquals(List.of("4"), rows("SELECT count(*) FROM playerstats_table"));
		names(activity, "_dummy1", "_dummy2", "_dummy3", "_dummy4");
	}

	@Test
	public void versionOneAndTwoFilesAreMigratedToThree() throws Exception {
		// Each pass builds an older file by hand with plain SQLite and sets user_version, so the
		// file is opened as that version.
		for (int version = 1; version <= 2; version++) {
			restartProcess();
			app.deleteDatabase("playerstats_database");
			file.getParentFile().mkdirs();
			try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null)) {
				// The version 1 file has only playerstats_table, already in its current shape.
				db.execSQL("CREATE TABLE `playerstats_table` (`player_name` TEXT NOT NULL, `player_time` INTEGER, `player_timestamp` INTEGER, `player_warning_level` INTEGER NOT NULL, `player_slot` INTEGER NOT NULL, PRIMARY KEY(`player_timestamp`))");
				db.execSQL("INSERT INTO playerstats_table VALUES ('Kim', 250, 1000, 1, 0)");
				if (version == 2) {
					db.execSQL("CREATE TABLE `appstats_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_key` TEXT, `_value` TEXT)");
					// Two rows share a key; only the later one, Kim, should remain in the table
					// keyed by _key.
					db.execSQL("INSERT INTO appstats_table (_key, _value) VALUES ('PLAYERNAME', 'Lee')");
					db.execSQL("INSERT INTO appstats_table (_key, _value) VALUES ('PLAYERNAME', 'Kim')");
				}
				db.setVersion(version);
			}
			MainActivity activity = start();
			settle();
			assertEquals(List.of("3"), rows("PRAGMA user_version"));
			assertEquals(List.of(), rows("SELECT name FROM sqlite_master WHERE name = 'appstats_table'"));
			// the player row is kept (no dummies), the v2 app stats are carried over (the newest row of a key); a new UUID is written
			assertEquals(List.of("Kim|250|1000|1|0"), rows("SELECT * FROM playerstats_table"));
			assertEquals(version == 2 ? List.of("PLAYERNAME", "UUID") : List.of("UUID"), rows("SELECT _key FROM appstats_table_new ORDER BY _key"));
			assertEquals(version == 2 ? List.of("Kim") : List.of(), rows("SELECT _value FROM appstats_table_new WHERE _key = 'PLAYERNAME'"));
			// P1 comes from the kept row in slot 0, not from a placeholder.
			assertEquals("Kim", activity.getP1().playerName);
		}
	}

	@Test
	public void aTableThatDoesNotMatchIsRefused() {
		file.getParentFile().mkdirs();
		try (SQLiteDatabase db = SQLiteDatabase.openOrCreateDatabase(file, null)) {
			// player_slot may be NULL here
			db.execSQL("CREATE TABLE `playerstats_table` (`player_name` TEXT NOT NULL, `player_time` INTEGER, `player_timestamp` INTEGER, `player_warning_level` INTEGER NOT NULL, `player_slot` INTEGER, PRIMARY KEY(`player_timestamp`))");
			db.execSQL("CREATE TABLE `appstats_table_new` (`_key` TEXT NOT NULL, `_value` TEXT, PRIMARY KEY(`_key`))");
			// At version 3 no migration runs, so the mismatch can only be found by the check on
			// open.
			db.setVersion(3);
		}
		try {
			start();
			settle();
			fail("a wrong playerstats_table was opened");
		} catch (RuntimeException e) {
			Throwable cause = e;
			while (!(cause instanceof IllegalStateException) && cause.getCause() != null) cause = cause.getCause();
			assertTrue(cause instanceof IllegalStateException);
			// This prefix is the one onOpen passes to verify.
			assertTrue(cause.getMessage(), cause.getMessage().startsWith(
					"The database's tables do not match: playerstats_table(com.jalsaza.faf.PlayerStats).\n Expected:\n"));
			assertTrue(cause.getMessage(), cause.getMessage().contains("Found:\n"));
		}
	}

	@Test
	public void aReactionResultIsWrittenTwiceAndReachesTheObservers() {
		MainActivity activity = start();
		settle();
		// After a first start the chart list exists but is empty, since no slot -1 rows exist yet.
		assertEquals(List.of(), StatsFragment.playerStats);
		long now = System.currentTimeMillis();
		// Kind 3 with a slot 0 row writes the result and its slot -1 copy.
		PlayerStatsRoomDatabase.databaseWriteExecutor.execute(
				new StatsWriteTask(MainActivity.psvm.repository, 3, new PlayerStat("Kim", now, 250, 1, 0)));
		drain();
		// written, but handed on only by the main looper
		assertEquals(List.of("Kim|250|" + now + "|1|0", "Kim|250|" + (now + 1) + "|1|-1"),
				rows("SELECT * FROM playerstats_table WHERE player_name = 'Kim' ORDER BY player_timestamp"));
		// P1 is still the placeholder at this point, because the new rows have not yet been
		// delivered to the activity.
		assertEquals("_dummy1", activity.getP1().playerName);
		// settle lets the changed table re-run the live queries and deliver their new rows.
		settle();
		PlayerStat p1 = activity.getP1();
		assertEquals("Kim", p1.playerName);
		assertEquals(250, (int) p1.time);
		assertEquals(1, p1.warningLevel);
		assertNotNull(StatsFragment.playerStats);
		// Only the slot -1 copy feeds the chart, so the list holds one row, stamped now + 1.
		assertEquals(1, StatsFragment.playerStats.size());
		PlayerStat chartRow = StatsFragment.playerStats.get(0);
		assertEquals(-1, chartRow.slot);
		assertEquals(250, (int) chartRow.time);
		assertEquals(now + 1, (long) chartRow.timestamp);
	}
}
