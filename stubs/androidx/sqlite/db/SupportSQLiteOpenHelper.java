// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper: gives the writable database, opening it on first use.
package androidx.sqlite.db;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;

import callback.OpenCallback;

public interface SupportSQLiteOpenHelper {
	SQLiteDatabase getWritableDatabase();

	// schema version, database configuration, open callback
	public static class Configuration {
		public int version;
		public DatabaseConfiguration databaseConfig;
		public OpenCallback callback;
	}
}
