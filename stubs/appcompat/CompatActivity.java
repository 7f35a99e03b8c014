// Stand-in for androidx's AppCompatActivity: saved-state registry and context-available listeners (ready before onCreate), the toolbar as action bar, and the up-navigation hooks on the framework's parent-activity support.
package appcompat;

import android.app.ActionBar;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;

public class CompatActivity extends FragmentActivity {
	private final SavedStateRegistry savedStateRegistry = new SavedStateRegistry();
	private final ArrayList<ContextAvailableListener> contextListeners = new ArrayList<>();
	private boolean contextAvailable;

	public SavedStateRegistry getSavedStateRegistry() {
		return savedStateRegistry;
	}

	public void addOnContextAvailableListener(ContextAvailableListener listener) {
		if (contextAvailable) listener.a(this);
		contextListeners.add(listener);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		contextAvailable = true;
		for (ContextAvailableListener listener : new ArrayList<>(contextListeners)) listener.a(this);
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		savedStateRegistry.save(outState);
	}

	public void setSupportActionBar(androidx.appcompat.widget.Toolbar toolbar) {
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

	public void onCreateSupportNavigateUpTaskStack(B.G_2 builder) {
		builder.builder.addParentStack(this);
	}

	public void onPrepareSupportNavigateUpTaskStack(B.G_2 builder) {
	}

	public void supportNavigateUpTo(Intent upIntent) {
		navigateUpTo(upIntent);
	}
}
