// Stand-in for androidx.preference's PreferenceGroup: holds child preferences, attaches and shows them.
package androidx.preference;

import android.content.Context;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class PreferenceGroup extends Preference {
	public final List<Preference> children = new ArrayList<>();

	public PreferenceGroup(Context context) {
		super(context);
	}

	@Override
	public void onAttachedToHierarchy(PreferenceManager manager) {
		super.onAttachedToHierarchy(manager);
		// Unlike androidx, which throws an IllegalArgumentException on a null key and returns the
		// group itself when its own key matches, this searches only the children and their
		// subtrees, and a null key throws a NullPointerException.
		for (Preference child : children) child.onAttachedToHierarchy(manager);
	}

	/** Detaches the group from its manager. */
	public void onDetached() {
		manager = null;
		for (Preference child : children) {
			if (child instanceof PreferenceGroup) ((PreferenceGroup) child).onDetached();
			else child.manager = null;
		}
	}

	/** Finds a preference by key in the subtree. */
	public Preference findPreference(String key) {
		for (Preference child : children) {
			Preference found = key.equals(child.mKey) ? child : child instanceof PreferenceGroup ? ((PreferenceGroup) child).findPreference(key) : null;
			if (found != null) return found;
		}
		return null;
	}

	@Override
	public void addRows(ViewGroup list) {
		for (Preference child : children) child.addRows(list);
	}
}
