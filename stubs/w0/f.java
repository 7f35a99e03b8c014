// Stand-in for androidx.sqlite's SupportSQLiteStatement (R8 name w0.f) around a framework SQLiteStatement.
package w0;

import android.database.sqlite.SQLiteStatement;

public class f {
	public final SQLiteStatement d;

	public f(SQLiteStatement d) {
		this.d = d;
	}

	public void bindNull(int index) {
		d.bindNull(index);
	}

	public void bindString(String value, int index) {
		d.bindString(index, value);
	}

	public void bindLong(int index, long value) {
		d.bindLong(index, value);
	}

	// executeUpdateDelete
	public int i() {
		return d.executeUpdateDelete();
	}
}
