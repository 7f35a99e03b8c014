// Stand-in for androidx.room's SharedSQLiteStatement: compiles createQuery() on the writable database and notes its table for the change tracker.
package db;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public abstract class SqlStatement {
	static final Pattern TABLE = Pattern.compile("(?i)\\b(?:INTO|FROM|UPDATE)\\s+`?(\\w+)");
	final r0.j_2 database;

	public SqlStatement(r0.j_2 database) {
		this.database = database;
	}

	public abstract String createQuery();

	// acquire
	public w0.f a() {
		String sql = createQuery();
		Matcher m = TABLE.matcher(sql);
		if (m.find()) database.e.noteWrite(m.group(1));
		return new w0.f(database.writable().compileStatement(sql));
	}

	// release
	public void c(w0.f statement) {
		statement.d.close();
	}
}
