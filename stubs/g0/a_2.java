// Stand-in for androidx.room's cursor helper (R8 name g0.a_2): k() is the column index by name, or IllegalArgumentException.
package g0;

import android.database.Cursor;

public final class a_2 {
	public static int k(Cursor cursor, String column) {
		return cursor.getColumnIndexOrThrow(column);
	}
}
