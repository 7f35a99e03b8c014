// Stand-in for androidx.room's TableInfo.Column: equal when name, primary-key position, NOT NULL and type affinity match.
package schema;

import java.util.Objects;

public class ColumnInfo {
	public final String name, type, defaultValue;
	public final boolean notNull;
	public final int primaryKeyPosition, createdFrom;

	public ColumnInfo(String name, String type, boolean notNull, int primaryKeyPosition, String defaultValue, int createdFrom) {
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
		if (!(o instanceof ColumnInfo)) return false;
		ColumnInfo c = (ColumnInfo) o;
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
