// Stand-in for androidx.room's SharedSQLiteStatement: compiles createQuery() on the writable database and notes its table for the change tracker.
package androidx.room;

import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SharedSQLiteStatement {
	static final Pattern TABLE = Pattern.compile("(?i)\\b(?:INTO|FROM|UPDATE)\\s+`?(\\w+)");
	final RoomDatabase database;

	public SharedSQLiteStatement(RoomDatabase database) {
		this.database = database;
	}

	public abstract String createQuery();

	public SupportSQLiteStatement acquire() {
		String sql = createQuery();
		Matcher m = TABLE.matcher(sql);
		if (m.find()) database.invalidationTracker.noteWrite(m.group(1));
		return new SupportSQLiteStatement(database.writable().compileStatement(sql));
	}

	public void release(SupportSQLiteStatement statement) {
		// The statement is closed, whereas Room keeps it for the next acquire and only marks it
		// free.
		statement.delegate.close();
	}
}
