// Stand-in for androidx.sqlite's SupportSQLiteDatabase as the migrations and the schema check use it: f(sql) runs a statement, query() reads.
package db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

public class DatabaseConnection {
	public final SQLiteDatabase database;

	public DatabaseConnection(SQLiteDatabase database) {
		this.database = database;
	}

	public void f(String sql) {
		database.execSQL(sql);
	}

	public Cursor query(String sql, String... args) {
		return database.rawQuery(sql, args);
	}
}
