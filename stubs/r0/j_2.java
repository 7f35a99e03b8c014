// Stand-in for androidx.room's RoomDatabase (R8 name r0.j_2): open helper, change tracker e, queries g(), transactions c()/h()/f().
package r0;

import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import db.ChangeTracker;
import sqlite.OpenHelper;
import support.DatabaseConfig;

public abstract class j_2 {
	public ChangeTracker e;
	public DatabaseConfig config;
	OpenHelper openHelper;

	public abstract OpenHelper createOpenHelper(DatabaseConfig config);

	public abstract ChangeTracker createInvalidationTracker();

	public void init(DatabaseConfig config) {
		this.config = config;
		openHelper = createOpenHelper(config);
		e = createInvalidationTracker();
	}

	// opens the file on first use
	public SQLiteDatabase writable() {
		return openHelper.getWritableDatabase();
	}

	// runs the query with its bound arguments (NULL included), on the calling thread
	public Cursor g(k_2 query) {
		return writable().rawQueryWithFactory((db, driver, table, program) -> {
			query.bindTo(program);
			return new SQLiteCursor(driver, table, program);
		}, query.sql, null, null);
	}

	// main-thread check: none here
	public void b() {
	}

	public void c() {
		writable().beginTransaction();
	}

	public void h() {
		writable().setTransactionSuccessful();
	}

	public void f() {
		SQLiteDatabase database = writable();
		database.endTransaction();
		if (!database.inTransaction()) e.announce();
	}
}
