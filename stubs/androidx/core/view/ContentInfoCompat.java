// Stand-in for androidx's ContentInfoCompat (compile-only).
package androidx.core.view;

import android.content.ClipData;
import android.net.Uri;
import android.os.Bundle;
import android.view.ContentInfo;

public class ContentInfoCompat {
	public final Compat mCompat;

	public ContentInfoCompat(Compat compat) {
		this.mCompat = compat;
	}

	public interface BuilderCompat {
		ContentInfoCompat build();

		void setExtras(android.os.Bundle extras);

		void setLinkUri(android.net.Uri uri);

		void setFlags(int flags);
	}

	public interface Compat {
		android.content.ClipData getClip();

		int getFlags();

		android.view.ContentInfo getWrapped();

		int getSource();
	}

	// the SDK 31 ContentInfo.Builder calls
	public static final class Api31Impl {
		public static ContentInfo.Builder newBuilder(ClipData clip, int source) {
			return new ContentInfo.Builder(clip, source);
		}

		public static void setExtras(ContentInfo.Builder builder, Bundle extras) {
			builder.setExtras(extras);
		}

		public static void setLinkUri(ContentInfo.Builder builder, Uri uri) {
			builder.setLinkUri(uri);
		}

		public static void setFlags(ContentInfo.Builder builder, int flags) {
			builder.setFlags(flags);
		}
	}
}
