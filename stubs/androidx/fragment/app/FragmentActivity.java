// Stand-in for androidx's FragmentActivity (with ComponentActivity under it): lifecycle registry, fragment manager and view-model store of the activity, moved along with the activity's callbacks.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;
import android.view.Menu;
import android.view.View;
import android.view.Window;

import androidx.lifecycle.AndroidViewModelFactory;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.viewmodel.CreationExtras;

import java.util.function.BooleanSupplier;

public class FragmentActivity extends Activity implements LifecycleOwner {
	private final LifecycleRegistry lifecycleRegistry = new LifecycleRegistry(this);
	private final FragmentManager fragmentManager = new FragmentManager(this);
	private ViewModelStore viewModelStore;
	private ViewModelProvider.Factory defaultFactory;
	private BooleanSupplier backHandler;

	@Override
	public Lifecycle getLifecycle() {
		return lifecycleRegistry;
	}

	public FragmentManager getSupportFragmentManager() {
		return fragmentManager;
	}

	// kept across configuration changes, cleared when the activity finishes
	public ViewModelStore getViewModelStore() {
		if (viewModelStore == null) {
			Object retained = getLastNonConfigurationInstance();
			viewModelStore = retained instanceof ViewModelStore ? (ViewModelStore) retained : new ViewModelStore();
		}
		return viewModelStore;
	}

	@Override
	public Object onRetainNonConfigurationInstance() {
		return viewModelStore;
	}

	public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
		// A factory without saved-state support; ComponentActivity's default is a
		// SavedStateViewModelFactory.
		if (defaultFactory == null) defaultFactory = new AndroidViewModelFactory(getApplication());
		return defaultFactory;
	}

	public CreationExtras getDefaultViewModelCreationExtras() {
		// Always empty, whereas ComponentActivity fills its extras with the Application and its
		// saved-state owner.
		return new CreationExtras();
	}

	public void invalidateMenu() {
		invalidateOptionsMenu();
	}

	// the navigation host's back handling (true: handled)
	public void setBackHandler(BooleanSupplier handler) {
		// Not in androidx, where back handling goes through the OnBackPressedDispatcher.
		backHandler = handler;
	}

	@Override
	public void onBackPressed() {
		if (backHandler == null || !backHandler.getAsBoolean()) super.onBackPressed();
	}

	// the activity's own onPrepareOptionsMenu first, then the fragments' onPrepareOptionsMenu
	@Override
	public boolean onPreparePanel(int featureId, View view, Menu menu) {
		boolean show = super.onPreparePanel(featureId, view, menu);
		if (featureId == Window.FEATURE_OPTIONS_PANEL && menu != null) fragmentManager.prepareMenu(menu);
		return show;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
	}

	@Override
	protected void onStart() {
		super.onStart();
		fragmentManager.dispatch(3);
		lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
	}

	@Override
	protected void onResume() {
		super.onResume();
		fragmentManager.dispatch(4);
		lifecycleRegistry.setCurrentState(Lifecycle.State.RESUMED);
	}

	@Override
	protected void onPause() {
		lifecycleRegistry.setCurrentState(Lifecycle.State.STARTED);
		fragmentManager.dispatch(3);
		super.onPause();
	}

	@Override
	protected void onStop() {
		lifecycleRegistry.setCurrentState(Lifecycle.State.CREATED);
		fragmentManager.dispatch(2);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		lifecycleRegistry.setCurrentState(Lifecycle.State.DESTROYED);
		fragmentManager.dispatch(0);
		if (viewModelStore != null && isFinishing()) viewModelStore.clear();
		super.onDestroy();
	}
}
