// Stand-in for the emoji library's EditText helper (compile-only).
package androidx.emoji2.viewsintegration;

public class EditTextDelegate {
	public EditTextDelegate(android.widget.EditText editText) {
	}
}
