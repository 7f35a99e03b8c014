// Stand-in for androidx.lifecycle's default Factory.create(KClass, CreationExtras): creates through create(Class, CreationExtras).
package common;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.W_2;
import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;
import viewmodel.CreationExtras;

public final class FactoryDefaults {
	public static ViewModel create(W_2 factory, KClass modelClass, CreationExtras extras) {
		return factory.f(JvmClassMappingKt.getJavaClass(modelClass), extras);
	}
}
