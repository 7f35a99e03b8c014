// Stand-in for androidx's FragmentManager: the activity's fragments, shown in their container views and moved through their callbacks with the activity; results by key (listeners and stored results).
package androidx.fragment.app;

import android.os.Bundle;
import android.view.Menu;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Map;

public class FragmentManager {
	public final Map<String, LifecycleAwareResultListener> mResultListeners = new LinkedHashMap<>();
	public final Map<String, Bundle> mResults = new LinkedHashMap<>();
	final FragmentActivity host;
	private final FragmentHostCallback hostRef;
	// created fragments, shown (added) or kept on a back stack
	private final ArrayList<Fragment> fragments = new ArrayList<>();
	private final ArrayList<Runnable> pending = new ArrayList<>();
	// the state the activity allows: 0 destroyed or not started, 2 stopped, 3 started, 4 resumed
	private int state;

	FragmentManager(FragmentActivity host) {
		this.host = host;
		this.hostRef = new FragmentHostCallback(host);
	}

	// a transaction: waits until the activity is started, then runs at once; the menu is rebuilt after it
	public void execute(Runnable transaction) {
		// Once the activity is started, this runs at once, whereas a committed androidx
		// transaction runs later on the main thread.
		if (state < 3) {
			pending.add(transaction);
			return;
		}
		transaction.run();
		host.invalidateMenu();
	}

	// adds the fragment (container null: no view in the activity) and brings it up to the activity's state
	public void show(Fragment fragment, ViewGroup container) {
		fragment.mHost = hostRef;
		fragment.mManager = this;
		fragment.mContainer = container;
		fragment.mAdded = true;
		if (!fragments.contains(fragment)) fragments.add(fragment);
		moveTo(fragment, state);
	}

	// removes the fragment's view; destroy also ends and detaches it (else it is kept for a back stack)
	public void hide(Fragment fragment, boolean destroy) {
		// Unlike androidx's hide(), which only sets the view to GONE, this tears the view down,
		// and with destroy true it works like remove().
		if (!fragments.contains(fragment)) return;
		fragment.mAdded = false;
		moveTo(fragment, destroy ? 0 : Math.min(1, fragment.mState));
		if (destroy) detach(fragment);
	}

	void dispatch(int newState) {
		state = newState;
		for (Fragment fragment : new ArrayList<>(fragments)) {
			if (fragment.mAdded || newState == 0) moveTo(fragment, newState);
			if (newState == 0) detach(fragment);
		}
		if (newState == 0) pending.clear();
		if (newState < 3 || pending.isEmpty()) return;
		ArrayList<Runnable> transactions = new ArrayList<>(pending);
		pending.clear();
		for (Runnable transaction : transactions) transaction.run();
		host.invalidateMenu();
	}

	void prepareMenu(Menu menu) {
		for (Fragment fragment : new ArrayList<>(fragments)) {
			if (fragment.mAdded && !fragment.mHidden && fragment.mHasMenu) fragment.onPrepareOptionsMenu(menu);
		}
	}

	private void moveTo(Fragment f, int target) {
		while (f.mState < target) {
			int s = f.mState;
			f.mState = s + 1;
			if (s == 0) f.onCreate(null);
			else if (s == 1) f.mount();
			else if (s == 2) f.onStart();
			else f.onResume();
		}
		while (f.mState > target) {
			int s = f.mState;
			f.mState = s - 1;
			if (s == 4) f.onPause();
			else if (s == 3) f.onStop();
			else if (s == 2) {
				f.onDestroyView();
				f.unmount();
			} else f.onDestroy();
		}
	}

	private void detach(Fragment fragment) {
		fragments.remove(fragment);
		fragment.mAdded = false;
		fragment.mHost = null;
		fragment.mManager = null;
		fragment.mContainer = null;
	}
}
