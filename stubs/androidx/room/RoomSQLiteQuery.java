// Stand-in for androidx.room's RoomSQLiteQuery: SQL with arguments that RoomDatabase.query binds.
package androidx.room;

import android.database.sqlite.SQLiteProgram;

public class RoomSQLiteQuery {
	public final String sql;
	final String[] args;

	RoomSQLiteQuery(String sql, int argCount) {
		this.sql = sql;
		args = new String[argCount];
	}

	public static RoomSQLiteQuery acquire(String sql, int argCount) {
		return new RoomSQLiteQuery(sql, argCount);
	}

	public void bindNull(int index) {
		args[index - 1] = null;
	}

	public void bindString(String value, int index) {
		// The value comes first and the index second, the reverse of Room's bindString(int,
		// String).
		args[index - 1] = value;
	}

	// release: nothing is pooled
	public void release() {
	}

	void bindTo(SQLiteProgram program) {
		for (int n = 0; n < args.length; n++) {
			if (args[n] == null) program.bindNull(n + 1);
			else program.bindString(n + 1, args[n]);
		}
	}
}
