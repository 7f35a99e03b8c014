// Stand-in for androidx.sqlite's framework open helper: an SQLiteOpenHelper that hands create, upgrade and open to the callback.
package androidx.sqlite.db.framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

public class FrameworkSQLiteOpenHelper extends SQLiteOpenHelper implements SupportSQLiteOpenHelper {
	final SupportSQLiteOpenHelper.Configuration config;

	public FrameworkSQLiteOpenHelper(Context context, String name, SupportSQLiteOpenHelper.Configuration config) {
		// onConfigure and onDowngrade are not passed to the callback, so a downgrade gets
		// SQLiteOpenHelper's own exception rather than the callback's handling.
		super(context, name, null, config.version);
		this.config = config;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		config.callback.onCreate(new SupportSQLiteDatabase(db));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		config.callback.onUpgrade(new SupportSQLiteDatabase(db), oldVersion, newVersion);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		config.callback.onOpen(new SupportSQLiteDatabase(db));
	}
}
