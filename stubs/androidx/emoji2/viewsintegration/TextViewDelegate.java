// Stand-in for the emoji library's TextView helper (compile-only).
package androidx.emoji2.viewsintegration;

public class TextViewDelegate {
	public TextViewDelegate(android.widget.TextView textView) {
	}
}
