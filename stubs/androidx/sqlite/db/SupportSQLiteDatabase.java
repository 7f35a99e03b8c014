// Stand-in for androidx.sqlite's SupportSQLiteDatabase as the migrations and the schema check use it: execSQL() runs a statement, query() reads.
package androidx.sqlite.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class SupportSQLiteDatabase {
	public final SQLiteDatabase database;

	public SupportSQLiteDatabase(SQLiteDatabase database) {
		this.database = database;
	}

	public void execSQL(String sql) {
		database.execSQL(sql);
	}

	public Cursor query(String sql, String... args) {
		return database.rawQuery(sql, args);
	}
}
