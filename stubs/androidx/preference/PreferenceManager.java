// Stand-in for androidx.preference's PreferenceManager: the default shared-preferences file, the batch editor, the shown screen and the click target.
package androidx.preference;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferenceManager {
	/** While set, writes collect in editor and are not applied. */
	public boolean noCommit;
	public SharedPreferences.Editor editor;
	public PreferenceScreen preferenceScreen;
	public final SharedPreferences prefs;
	public final PreferenceFragmentCompat fragment;

	public PreferenceManager(Context context, PreferenceFragmentCompat fragment) {
		prefs = context.getSharedPreferences(android.preference.PreferenceManager.getDefaultSharedPreferencesName(context), Context.MODE_PRIVATE);
		this.fragment = fragment;
	}

	/** Stores a boolean or int value under key. */
	public void put(String key, Object value) {
		if (key == null) return;
		SharedPreferences.Editor edit = noCommit ? (editor != null ? editor : (editor = prefs.edit())) : prefs.edit();
		if (value instanceof Boolean) edit.putBoolean(key, (Boolean) value);
		else edit.putInt(key, (Integer) value);
		if (!noCommit) edit.apply();
	}
}
