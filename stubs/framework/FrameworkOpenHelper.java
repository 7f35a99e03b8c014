// Stand-in for androidx.sqlite's framework open helper: an SQLiteOpenHelper that hands create, upgrade and open to the callback.
package framework;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import db.DatabaseConnection;
import sqlite.OpenHelper;
import support.OpenConfig;

public class FrameworkOpenHelper extends SQLiteOpenHelper implements OpenHelper {
	final OpenConfig config;

	public FrameworkOpenHelper(Context context, String name, OpenConfig config) {
		super(context, name, null, config.version);
		this.config = config;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		config.callback.onCreate(new DatabaseConnection(db));
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		config.callback.onUpgrade(new DatabaseConnection(db), oldVersion, newVersion);
	}

	@Override
	public void onOpen(SQLiteDatabase db) {
		config.callback.onOpen(new DatabaseConnection(db));
	}
}
