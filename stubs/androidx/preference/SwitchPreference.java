// Stand-in for androidx.preference's SwitchPreference: an on/off setting shown with a Switch, stored as a boolean.
package androidx.preference;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.Switch;

public class SwitchPreference extends Preference {
	public boolean mChecked;
	Switch toggle;

	public SwitchPreference(Context context) {
		super(context);
	}

	@Override
	void restore(boolean stored) {
		setChecked(stored ? manager.prefs.getBoolean(mKey, false) : Boolean.parseBoolean(defaultValue));
	}

	void setChecked(boolean checked) {
		mChecked = checked;
		if (toggle != null) toggle.setChecked(checked);
		manager.put(mKey, checked);
	}

	@Override
	void bindRow(LinearLayout row) {
		toggle = new Switch(row.getContext());
		toggle.setChecked(mChecked);
		toggle.setClickable(false);
		toggle.setFocusable(false);
		row.addView(toggle);
	}

	@Override
	void onClick() {
		// androidx first asks the change listener, which can refuse the change; here the switch
		// always flips.
		setChecked(!mChecked);
	}
}
