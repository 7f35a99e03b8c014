// Stand-in for androidx.room's RoomOpenHelper.ValidationResult: whether the schema check passed, and its expected/found message.
package base;

public class ValidationResult {
	public final boolean isValid;
	public final String expectedFoundMsg;

	public ValidationResult(boolean isValid, String expectedFoundMsg) {
		this.isValid = isValid;
		this.expectedFoundMsg = expectedFoundMsg;
	}
}
