// Stand-in for androidx.lifecycle's ViewModelProvider: view models of a store, made by a factory with creation extras.
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public class ViewModelProvider {
	ViewModelStore store;
	Factory factory;
	CreationExtras extras;

	public ViewModelProvider(ViewModelStore store, Factory factory, CreationExtras extras) {
		this.store = store;
		this.factory = factory;
		this.extras = extras;
	}

	// the stored model for key when it is of the class, else a new one from the factory, stored
	public ViewModel get(KClass modelClass, String key) {
		ViewModel model = store.get(key);
		if (JvmClassMappingKt.getJavaClass(modelClass).isInstance(model)) return model;
		model = factory.create(modelClass, extras);
		store.put(key, model);
		return model;
	}

	// create by class, by class and extras, by class reference
	public interface Factory {
		default ViewModel create(Class modelClass) {
			throw new UnsupportedOperationException("Factory.create(Class) is not implemented");
		}

		default ViewModel create(Class modelClass, CreationExtras extras) {
			return create(modelClass);
		}

		default ViewModel create(KClass modelClass, CreationExtras extras) {
			return FactoryDefaults.create(this, modelClass, extras);
		}
	}
}
