// Stand-in for androidx.sqlite's SupportSQLiteOpenHelper: gives the writable database, opening it on first use.
package sqlite;

import android.database.sqlite.SQLiteDatabase;

public interface OpenHelper {
	SQLiteDatabase getWritableDatabase();
}
