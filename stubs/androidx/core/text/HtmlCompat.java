// Stand-in for androidx.core's HtmlCompat: HTML text in the legacy mode.
package androidx.core.text;

import android.text.Html;
import android.text.Spanned;

public final class HtmlCompat {
	public static Spanned fromHtml(String source) {
		// The mode is fixed at legacy; androidx takes the flags as a second argument.
		return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
	}
}
