// Stand-in for androidx.core's ConfigurationCompat/LocaleListCompat: the configuration's locale list.
package i18n;

import android.content.res.Configuration;
import android.os.LocaleList;

public final class LocaleUtils {
	public static Locales getLocales(Configuration configuration) {
		return new Locales(configuration.getLocales());
	}

	public static final class Locales {
		public final LocaleList localeList;

		Locales(LocaleList localeList) {
			this.localeList = localeList;
		}
	}
}
