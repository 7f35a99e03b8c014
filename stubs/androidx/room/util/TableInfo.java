// Stand-in for androidx.room's TableInfo: a table's columns, foreign keys and indices, as the code declares them or as read from the database.
package androidx.room.util;

import android.database.Cursor;

import androidx.sqlite.db.SupportSQLiteDatabase;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

public class TableInfo {
	public final String name;
	public final Map columns;
	public final Set foreignKeys, indices;

	public TableInfo(String name, Map columns, Set foreignKeys, Set indices) {
		this.name = name;
		this.columns = columns;
		this.foreignKeys = foreignKeys;
		this.indices = indices;
	}

	public static TableInfo read(SupportSQLiteDatabase connection, String table) {
		Map<String, TableInfo.Column> columns = new HashMap<>();
		try (Cursor c = connection.query("SELECT name, type, \"notnull\", pk, dflt_value FROM pragma_table_info(?)", table)) {
			while (c.moveToNext()) {
				columns.put(c.getString(0), new TableInfo.Column(c.getString(0), c.getString(1), c.getInt(2) != 0, c.getInt(3), c.getString(4), 2));
			}
		}
		Set<String> foreignKeys = new HashSet<>();
		try (Cursor c = connection.query("SELECT id, \"table\", \"from\", \"to\", on_update, on_delete FROM pragma_foreign_key_list(?)", table)) {
			while (c.moveToNext()) {
				// This gives one entry per column pair, whereas Room groups a multi-column key
				// into one ForeignKey by its id.
				foreignKeys.add(c.getInt(0) + ":" + c.getString(2) + "->" + c.getString(1) + "." + c.getString(3) + " onUpdate " + c.getString(4) + " onDelete " + c.getString(5));
			}
		}
		// only indices the schema created ('c'), not those of primary keys or UNIQUE constraints
		Set<String> indices = new HashSet<>();
		// Only the name and uniqueness are recorded, whereas Room also compares each index's
		// columns.
		try (Cursor c = connection.query("SELECT name, \"unique\" FROM pragma_index_list(?) WHERE origin = 'c'", table)) {
			while (c.moveToNext()) indices.add(c.getString(0) + (c.getInt(1) != 0 ? " unique" : ""));
		}
		return new TableInfo(table, columns, foreignKeys, indices);
	}

	@Override
	public boolean equals(Object o) {
		if (!(o instanceof TableInfo)) return false;
		TableInfo t = (TableInfo) o;
		return name.equals(t.name) && columns.equals(t.columns) && Objects.equals(foreignKeys, t.foreignKeys)
				&& (indices == null || t.indices == null || indices.equals(t.indices));
	}

	@Override
	public int hashCode() {
		return Objects.hash(name, columns, foreignKeys);
	}

	@Override
	public String toString() {
		return "TableInfo{name='" + name + "', columns=" + columns + ", foreignKeys=" + foreignKeys + ", indices=" + indices + "}";
	}

	// a column: equal when name, primary-key position, NOT NULL and type affinity match.
	public static class Column {
		public final String name, type, defaultValue;
		public final boolean notNull;
		public final int primaryKeyPosition, createdFrom;

		public Column(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
			this.name = name;
			this.type = type;
			this.notNull = notNull;
			this.primaryKeyPosition = primaryKeyPosition;
			this.defaultValue = defaultValue;
			this.createdFrom = createdFrom;
		}

		// SQLite's type affinity rules
		static String affinity(String type) {
			String t = type == null ? "" : type.toUpperCase();
			if (t.contains("INT")) return "INTEGER";
			if (t.contains("CHAR") || t.contains("CLOB") || t.contains("TEXT")) return "TEXT";
			if (t.isEmpty() || t.contains("BLOB")) return "BLOB";
			if (t.contains("REAL") || t.contains("FLOA") || t.contains("DOUB")) return "REAL";
			return "NUMERIC";
		}

		@Override
		public boolean equals(Object o) {
			if (!(o instanceof Column)) return false;
			Column c = (Column) o;
			// a default value given by the code (createdFrom 1) must be found in the database (createdFrom 2)
			if (createdFrom == 1 && c.createdFrom == 2 && defaultValue != null && !defaultValue.equals(c.defaultValue)) return false;
			if (createdFrom == 2 && c.createdFrom == 1 && c.defaultValue != null && !c.defaultValue.equals(defaultValue)) return false;
			return name.equals(c.name) && primaryKeyPosition == c.primaryKeyPosition && notNull == c.notNull && affinity(type).equals(affinity(c.type));
		}

		@Override
		public int hashCode() {
			return Objects.hash(name, affinity(type), notNull, primaryKeyPosition);
		}

		@Override
		public String toString() {
			return "Column{name='" + name + "', type='" + type + "', affinity='" + affinity(type) + "', notNull=" + notNull
					+ ", primaryKeyPosition=" + primaryKeyPosition + ", defaultValue='" + defaultValue + "'}";
		}
	}
}
