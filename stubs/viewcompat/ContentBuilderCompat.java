// Stand-in for androidx's ContentInfoCompat.BuilderCompat.
package viewcompat;

public interface ContentBuilderCompat {
	ContentInfoWrapper build2();

	void setExtras(android.os.Bundle extras);

	void setLinkUri(android.net.Uri uri);

	void setFlags(int flags);
}
