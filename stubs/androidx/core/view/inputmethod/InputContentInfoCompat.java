// Stand-in for androidx.core's InputContentInfoCompat: only its two forms (compile-only).
package androidx.core.view.inputmethod;

public class InputContentInfoCompat {

	// SDK 25+ form
	public static class InputContentInfoCompatApi25Impl {
		public InputContentInfoCompatApi25Impl(android.net.Uri contentUri, android.content.ClipDescription description, android.net.Uri linkUri) {
		}
	}

	// pre-SDK 25 form
	public static class InputContentInfoCompatBaseImpl {
		public InputContentInfoCompatBaseImpl(android.net.Uri contentUri, android.content.ClipDescription description, android.net.Uri linkUri, int flags) {
		}
	}
}
