// Stand-in for androidx's InputContentInfoCompat (pre-SDK 25 form, compile-only).
package app.compat;

public class ContentInfoImpl {
	public ContentInfoImpl(android.net.Uri contentUri, android.content.ClipDescription description, android.net.Uri linkUri, int flags) {
	}
}
