// Stand-in for androidx.preference's PreferenceFragmentCompat: creates the preference manager and shows one row per preference in a scrolling list.
package androidx.preference;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.fragment.app.Fragment;

import app.callbacks.DispatchRunnable;

public abstract class PreferenceFragmentCompat extends Fragment {
	public PreferenceManager preferenceManager;
	public boolean havePrefs, initDone;
	/** Message 1 binds the preferences into the list again. */
	public final Handler handler = new Handler(Looper.getMainLooper(), message -> {
		if (message.what == 1) bindPreferences();
		return true;
	});
	/** The preference rows. */
	public ViewGroup list;

	public abstract void onCreatePreferences(String rootKey);

	/** Called after a preference handled its own click. */
	public boolean onPreferenceTreeClick(Preference preference) {
		// This is always false here, where the library's base opens the preference's fragment, if
		// it names one, and returns true.
		return false;
	}

	public Preference findPreference(String key) {
		PreferenceScreen screen = preferenceManager == null ? null : preferenceManager.preferenceScreen;
		return screen == null ? null : screen.findPreference(key);
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		preferenceManager = new PreferenceManager(requireContext(), this);
		// The root key is always null here, where the library passes the one stored in the
		// fragment's arguments along with the saved state.
		onCreatePreferences(null);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container) {
		Context context = inflater.getContext();
		LinearLayout rows = new LinearLayout(context);
		rows.setOrientation(LinearLayout.VERTICAL);
		list = rows;
		ScrollView scroll = new ScrollView(context);
		scroll.addView(rows);
		return scroll;
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		if (havePrefs) bindPreferences();
		initDone = true;
	}

	void bindPreferences() {
		PreferenceScreen screen = preferenceManager.preferenceScreen;
		list.removeAllViews();
		if (screen != null) screen.addRows(list);
		list.post(new DispatchRunnable(16, this));
	}
}
