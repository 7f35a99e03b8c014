// Stand-in for androidx.sqlite's SupportSQLiteStatement around a framework SQLiteStatement.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteStatement;

public class SupportSQLiteStatement {
	public final SQLiteStatement delegate;

	public SupportSQLiteStatement(SQLiteStatement d) {
		this.delegate = d;
	}

	public void bindNull(int index) {
		delegate.bindNull(index);
	}

	public void bindString(String value, int index) {
		// The value comes before the index, the reverse of androidx's bindString(int, String).
		delegate.bindString(index, value);
	}

	public void bindLong(int index, long value) {
		delegate.bindLong(index, value);
	}

	public int executeUpdateDelete() {
		return delegate.executeUpdateDelete();
	}
}
