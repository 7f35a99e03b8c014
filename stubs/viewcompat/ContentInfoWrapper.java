// Stand-in for androidx's ContentInfoCompat (compile-only).
package viewcompat;

public class ContentInfoWrapper {
	public final ContentInfoCompatImpl compat;

	public ContentInfoWrapper(ContentInfoCompatImpl compat) {
		this.compat = compat;
	}
}
