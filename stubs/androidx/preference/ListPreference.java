// Stand-in for androidx.preference's ListPreference: a setting chosen from entries.
package androidx.preference;

import android.content.Context;

public class ListPreference extends Preference {
	public CharSequence[] entries, entryValues;
	public String value;

	public ListPreference(Context context) {
		super(context);
	}

	/** The entry of the current value, or null. */
	public CharSequence getEntry() {
		for (int e = 0; entryValues != null && value != null && e < entryValues.length; e++) {
			if (value.contentEquals(entryValues[e])) return entries[e];
		}
		return null;
	}
}
