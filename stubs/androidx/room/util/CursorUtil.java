// Stand-in for androidx.room's CursorUtil: getColumnIndexOrThrow() is the column index by name, or IllegalArgumentException.
package androidx.room.util;

import android.database.Cursor;

public final class CursorUtil {
	public static int getColumnIndexOrThrow(Cursor cursor, String column) {
		// Room retries the backtick-quoted name before throwing; this goes straight to the
		// cursor's own lookup.
		return cursor.getColumnIndexOrThrow(column);
	}
}
