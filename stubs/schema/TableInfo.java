// Stand-in for androidx.room's TableInfo: a table's columns, foreign keys and indices, as the code declares them or as read from the database.
package schema;

import android.database.Cursor;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import db.DatabaseConnection;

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

	public static TableInfo read(DatabaseConnection connection, String table) {
		Map<String, ColumnInfo> columns = new HashMap<>();
		try (Cursor c = connection.query("SELECT name, type, \"notnull\", pk, dflt_value FROM pragma_table_info(?)", table)) {
			while (c.moveToNext()) {
				columns.put(c.getString(0), new ColumnInfo(c.getString(0), c.getString(1), c.getInt(2) != 0, c.getInt(3), c.getString(4), 2));
			}
		}
		Set<String> foreignKeys = new HashSet<>();
		try (Cursor c = connection.query("SELECT id, \"table\", \"from\", \"to\", on_update, on_delete FROM pragma_foreign_key_list(?)", table)) {
			while (c.moveToNext()) {
				foreignKeys.add(c.getInt(0) + ":" + c.getString(2) + "->" + c.getString(1) + "." + c.getString(3) + " onUpdate " + c.getString(4) + " onDelete " + c.getString(5));
			}
		}
		// only indices the schema created ('c'), not those of primary keys or UNIQUE constraints
		Set<String> indices = new HashSet<>();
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
}
