// Stand-in for androidx's InputContentInfoCompat (SDK 25+ form, compile-only).
package inputcontent;

public class ClipContentInfo {
	public ClipContentInfo(android.net.Uri contentUri, android.content.ClipDescription description, android.net.Uri linkUri) {
	}
}
