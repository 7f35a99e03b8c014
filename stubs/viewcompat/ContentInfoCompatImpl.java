// Stand-in for androidx's ContentInfoCompat.Compat.
package viewcompat;

public interface ContentInfoCompatImpl {
	android.content.ClipData getClip2();

	int getFlags2();

	android.view.ContentInfo getContentInfo();

	int getSource2();
}
