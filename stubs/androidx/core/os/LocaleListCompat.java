// Stand-in for androidx.core's LocaleListCompat: a configuration's locale list.
package androidx.core.os;

import android.os.LocaleList;

public final class LocaleListCompat {
	public final LocaleList localeList;

	LocaleListCompat(LocaleList localeList) {
		this.localeList = localeList;
	}
}
