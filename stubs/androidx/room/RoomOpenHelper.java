// Stand-in for androidx.room's RoomOpenHelper: only its ValidationResult (callback.OpenCallback opens the database).
package androidx.room;

public class RoomOpenHelper {

	// whether the schema check passed, and its expected/found message
	public static class ValidationResult {
		public final boolean isValid;
		public final String expectedFoundMsg;

		public ValidationResult(boolean isValid, String expectedFoundMsg) {
			this.isValid = isValid;
			this.expectedFoundMsg = expectedFoundMsg;
		}
	}
}
