// Stand-in for androidx's SavedStateRegistry: providers by key (one per key), whose bundles go into the activity's saved state.
package androidx.savedstate;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateRegistry {
	public interface SavedStateProvider {
		Bundle saveState();
	}

	private final LinkedHashMap<String, SavedStateProvider> providers = new LinkedHashMap<>();

	public void registerSavedStateProvider(String key, SavedStateProvider provider) {
		if (providers.containsKey(key)) throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
		providers.put(key, provider);
	}

	public void performSave(Bundle outState) {
		// Unlike androidx, state that was restored but not yet consumed is not carried into the
		// new bundle.
		Bundle all = new Bundle();
		for (Map.Entry<String, SavedStateProvider> entry : providers.entrySet()) all.putBundle(entry.getKey(), entry.getValue().saveState());
		outState.putBundle("savedStateRegistry", all);
	}
}
