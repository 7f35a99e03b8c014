// Stand-in for androidx.preference's Preference: a keyed setting shown as one clickable row (title, summary) of the settings list.
package androidx.preference;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Preference {
	public final Context mContext;
	public String mKey;
	public String defaultValue;
	public CharSequence title, summary;
	public boolean enabled = true;
	public PreferenceManager manager;
	public View row;

	public Preference(Context context) {
		mContext = context;
	}

	/** Attaches to the manager: loads the stored value, or takes and stores the default. */
	public void onAttachedToHierarchy(PreferenceManager manager) {
		this.manager = manager;
		boolean stored = mKey != null && manager.prefs.contains(mKey);
		if (stored || defaultValue != null) restore(stored);
	}

	void restore(boolean stored) {
	}

	/** Sets enabled; a disabled row ignores clicks. */
	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		// Only this row's views change, where the library also tells dependent preferences so that
		// they turn off too.
		if (row != null) enable(row, enabled);
	}

	public void addRows(ViewGroup list) {
		Context context = list.getContext();
		LinearLayout row = new LinearLayout(context);
		row.setOrientation(LinearLayout.VERTICAL);
		row.setPadding(48, 24, 48, 24);
		row.setTag(mKey);
		TextView text = new TextView(context);
		text.setText(title);
		text.setTextSize(18);
		row.addView(text);
		if (summary != null) {
			text = new TextView(context);
			text.setText(summary);
			row.addView(text);
		}
		bindRow(row);
		row.setOnClickListener(v -> {
			if (enabled) {
				onClick();
				manager.fragment.onPreferenceTreeClick(this);
			}
		});
		enable(row, enabled);
		list.addView(row);
		this.row = row;
	}

	void bindRow(LinearLayout row) {
	}

	void onClick() {
	}

	static void enable(View view, boolean enabled) {
		view.setEnabled(enabled);
		if (view instanceof ViewGroup) {
			for (int c = 0; c < ((ViewGroup) view).getChildCount(); c++) enable(((ViewGroup) view).getChildAt(c), enabled);
		}
	}
}
