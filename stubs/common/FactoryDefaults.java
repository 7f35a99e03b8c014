// Stand-in for androidx.lifecycle's default Factory.create(KClass, CreationExtras): creates through create(Class, CreationExtras).
package common;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.W_2;
import intrinsics.KClassRef;
import viewmodel.CreationExtras;

public final class FactoryDefaults {
	public static ViewModel create(W_2 factory, KClassRef modelClass, CreationExtras extras) {
		return factory.f(modelClass.jClass, extras);
	}
}
