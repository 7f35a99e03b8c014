// Stand-in for the emoji library's TextView helper (compile-only).
package emoji;

public class TextViewDelegate {
	public TextViewDelegate(android.widget.TextView textView) {
	}
}
