// Stand-in for androidx's AppCompatActivity: saved-state registry and context-available listeners (ready before onCreate), the toolbar as action bar, and the up-navigation hooks on the framework's parent-activity support.
package androidx.appcompat.app;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.core.app.TaskStackBuilder;
import androidx.fragment.app.FragmentActivity;
import androidx.savedstate.SavedStateRegistry;

import java.util.ArrayList;

public class AppCompatActivity extends FragmentActivity {
	private final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();
	private final ArrayList<OnContextAvailableListener> contextListeners = new ArrayList<>();
	private boolean contextAvailable;

	public SavedStateRegistry getSavedStateRegistry() {
		return savedStateRegistry;
	}

	public void addOnContextAvailableListener(OnContextAvailableListener listener) {
		if (contextAvailable) listener.onContextAvailable(this);
		contextListeners.add(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Saved state is never restored here: the registry only saves, while androidx's onCreate
		// restores it before telling these listeners.
		contextAvailable = true;
		for (OnContextAvailableListener listener : new ArrayList<>(contextListeners)) listener.onContextAvailable(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		savedStateRegistry.performSave(outState);
	}

	public void setSupportActionBar(androidx.appcompat.widget.Toolbar toolbar) {
		// getSupportActionBar then gives the framework ActionBar, not appcompat's ActionBar.
		setActionBar(toolbar);
	}

	public ActionBar getSupportActionBar() {
		return getActionBar();
	}

	// the toolbar's home/up button arrives here
	@Override
	public boolean onNavigateUp() {
		return onSupportNavigateUp();
	}

	public boolean onSupportNavigateUp() {
		// This always navigates up in the current task; appcompat instead builds and starts a new
		// task stack when supportShouldUpRecreateTask is true.
		Intent upIntent = getSupportParentActivityIntent();
		if (upIntent == null) return false;
		supportNavigateUpTo(upIntent);
		return true;
	}

	public Intent getSupportParentActivityIntent() {
		return getParentActivityIntent();
	}

	public boolean supportShouldUpRecreateTask(Intent targetIntent) {
		return shouldUpRecreateTask(targetIntent);
	}

	public void onCreateSupportNavigateUpTaskStack(TaskStackBuilder builder) {
		builder.builder.addParentStack(this);
	}

	public void onPrepareSupportNavigateUpTaskStack(TaskStackBuilder builder) {
	}

	public void supportNavigateUpTo(Intent upIntent) {
		navigateUpTo(upIntent);
	}
}
