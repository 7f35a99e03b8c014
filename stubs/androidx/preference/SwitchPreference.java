// Stand-in for androidx.preference's SwitchPreference: an on/off setting shown with a Switch, stored as a boolean.
package androidx.preference;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Switch;

public class SwitchPreference extends Preference {
	/** Checked. */
	public boolean M;
	Switch toggle;

	public SwitchPreference(Context context) {
		super(context);
	}

	@Override
	void restore(boolean stored) {
		set(stored ? manager.prefs.getBoolean(k, false) : Boolean.parseBoolean(defaultValue));
	}

	void set(boolean checked) {
		M = checked;
		if (toggle != null) toggle.setChecked(checked);
		manager.put(k, checked);
	}

	@Override
	void bindRow(LinearLayout row) {
		toggle = new Switch(row.getContext());
		toggle.setChecked(M);
		toggle.setClickable(false);
		toggle.setFocusable(false);
		row.addView(toggle);
	}

	@Override
	void onClick() {
		set(!M);
	}
}
