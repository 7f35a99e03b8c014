// Stand-in for androidx.lifecycle's ViewModelStore: view models by key; clear() runs each one's onCleared().
package androidx.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
	final HashMap<String, ViewModel> models = new HashMap<>();

	public ViewModel get(String key) {
		return models.get(key);
	}

	public void put(String key, ViewModel model) {
		ViewModel old = models.put(key, model);
		if (old != null && old != model) old.onCleared();
	}

	public void clear() {
		// Calls onCleared() directly; androidx clears each model, which also closes its attached
		// Closeables.
		for (ViewModel model : models.values()) model.onCleared();
		models.clear();
	}
}
