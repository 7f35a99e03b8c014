// Stand-in for androidx.lifecycle's ViewModelProvider.Factory (R8 name W_2): create by class, by class and extras, by class reference.
package androidx.lifecycle;

import common.FactoryDefaults;
import kotlin.reflect.KClass;
import viewmodel.CreationExtras;

public interface W_2 {
	default ViewModel b(Class modelClass) {
		throw new UnsupportedOperationException("Factory.create(Class) is not implemented");
	}

	default ViewModel f(Class modelClass, CreationExtras extras) {
		return b(modelClass);
	}

	default ViewModel i(KClass modelClass, CreationExtras extras) {
		return FactoryDefaults.create(this, modelClass, extras);
	}
}
