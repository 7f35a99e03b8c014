// Stand-in for androidx's SavedStateRegistry: providers by key (one per key), whose bundles go into the activity's saved state.
package appcompat;

import android.os.Bundle;

import java.util.LinkedHashMap;
import java.util.Map;

public final class SavedStateRegistry {
	public interface Provider {
		Bundle a();
	}

	private final LinkedHashMap<String, Provider> providers = new LinkedHashMap<>();

	public void d(String key, Provider provider) {
		if (providers.containsKey(key)) throw new IllegalArgumentException("SavedStateProvider with the given key is already registered");
		providers.put(key, provider);
	}

	void save(Bundle outState) {
		Bundle all = new Bundle();
		for (Map.Entry<String, Provider> entry : providers.entrySet()) all.putBundle(entry.getKey(), entry.getValue().a());
		outState.putBundle("savedStateRegistry", all);
	}
}
