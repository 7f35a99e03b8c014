// Stand-in for the emoji library's EditText helper (compile-only).
package app.compat;

public class EditTextDelegate {
	public EditTextDelegate(android.widget.EditText editText) {
	}
}
