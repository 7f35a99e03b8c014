// Stand-in for androidx.room's RoomSQLiteQuery (R8 name r0.k_2): SQL with arguments that j_2.g binds.
package r0;

import android.database.sqlite.SQLiteProgram;

public class k_2 {
	public final String sql;
	final String[] args;

	k_2(String sql, int argCount) {
		this.sql = sql;
		args = new String[argCount];
	}

	public static k_2 c(String sql, int argCount) {
		return new k_2(sql, argCount);
	}

	// bind NULL
	public void e(int index) {
		args[index - 1] = null;
	}

	// bind text
	public void f(String value, int index) {
		args[index - 1] = value;
	}

	// release: nothing is pooled
	public void g() {
	}

	void bindTo(SQLiteProgram program) {
		for (int n = 0; n < args.length; n++) {
			if (args[n] == null) program.bindNull(n + 1);
			else program.bindString(n + 1, args[n]);
		}
	}
}
