// Stand-in for AppCompatActivity's saved-state provider: the appcompat delegate's state; this stand-in has no delegate, so its bundle is empty.
package androidx.appcompat.app;

import android.os.Bundle;

import androidx.savedstate.SavedStateRegistry;

public final class AppCompatDelegateStateProvider implements SavedStateRegistry.SavedStateProvider {
	final AppCompatActivity activity;

	public AppCompatDelegateStateProvider(AppCompatActivity activity) {
		this.activity = activity;
	}

	@Override
	public Bundle saveState() {
		return new Bundle();
	}
}
