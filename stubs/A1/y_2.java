// Stand-in for two library classes under one R8 name: androidx.lifecycle's ViewModelProvider (store, factory, extras) and androidx.navigation's NavDeepLinkRequest (an Intent).
package A1;

import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelStore;
import androidx.lifecycle.W_2;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import viewmodel.CreationExtras;

public class y_2 {
	public Intent intent;
	ViewModelStore store;
	W_2 factory;
	CreationExtras extras;

	public y_2(ViewModelStore store, W_2 factory, CreationExtras extras) {
		this.store = store;
		this.factory = factory;
		this.extras = extras;
	}

	public y_2(Intent intent) {
		this.intent = intent;
	}

	// the stored model for key when it is of the class, else a new one from the factory, stored
	public ViewModel v(KClass modelClass, String key) {
		ViewModel model = store.get(key);
		if (JvmClassMappingKt.getJavaClass(modelClass).isInstance(model)) return model;
		model = factory.i(modelClass, extras);
		store.put(key, model);
		return model;
	}
}
