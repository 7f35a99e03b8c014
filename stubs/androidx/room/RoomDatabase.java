// Stand-in for androidx.room's RoomDatabase: open helper, invalidation tracker, queries and transactions.
package androidx.room;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteCursor;
import android.database.sqlite.SQLiteDatabase;

import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.jalsaza.counter.AppStatsMigration;

import java.util.ArrayList;
import java.util.List;

public abstract class RoomDatabase {
	public InvalidationTracker invalidationTracker;
	public DatabaseConfiguration config;
	SupportSQLiteOpenHelper openHelper;

	public abstract SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config);

	public abstract InvalidationTracker createInvalidationTracker();

	public void init(DatabaseConfiguration config) {
		this.config = config;
		openHelper = createOpenHelper(config);
		invalidationTracker = createInvalidationTracker();
	}

	// opens the file on first use
	public SQLiteDatabase writable() {
		return openHelper.getWritableDatabase();
	}

	// runs the query with its bound arguments (NULL included), on the calling thread
	public Cursor query(RoomSQLiteQuery query) {
		// Unlike Room, no main-thread check runs before the query.
		return writable().rawQueryWithFactory((db, driver, table, program) -> {
			query.bindTo(program);
			return new SQLiteCursor(driver, table, program);
		}, query.sql, null, null);
	}

	// main-thread check: none here
	public void assertNotMainThread() {
	}

	public void beginTransaction() {
		writable().beginTransaction();
	}

	public void setTransactionSuccessful() {
		writable().setTransactionSuccessful();
	}

	public void endTransaction() {
		SQLiteDatabase database = writable();
		database.endTransaction();
		if (!database.inTransaction()) invalidationTracker.announce();
	}

	// creates <database class>_Impl over the named file with the given migrations
	public static class Builder {
		final Context context;
		final Class<?> databaseClass;
		final String name;
		final List<AppStatsMigration> migrations = new ArrayList<>();

		public Builder(Context context, Class<?> databaseClass, String name) {
			this.context = context;
			this.databaseClass = databaseClass;
			this.name = name;
		}

		public Builder addMigrations(AppStatsMigration migration) {
			migrations.add(migration);
			return this;
		}

		public RoomDatabase build() {
			try {
				RoomDatabase database = (RoomDatabase) Class.forName(databaseClass.getName() + "_Impl", true, databaseClass.getClassLoader()).getDeclaredConstructor().newInstance();
				database.init(new DatabaseConfiguration(context, name, migrations));
				return database;
			} catch (ReflectiveOperationException e) {
				throw new RuntimeException("Cannot create an instance of " + databaseClass.getName() + "_Impl", e);
			}
		}
	}
}
