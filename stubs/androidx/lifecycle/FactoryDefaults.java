// Stand-in for androidx.lifecycle's default Factory.create(KClass, CreationExtras): creates through create(Class, CreationExtras).
package androidx.lifecycle;

import androidx.lifecycle.viewmodel.CreationExtras;

import kotlin.jvm.JvmClassMappingKt;
import kotlin.reflect.KClass;

public final class FactoryDefaults {
	public static ViewModel create(ViewModelProvider.Factory factory, KClass modelClass, CreationExtras extras) {
		return factory.create(JvmClassMappingKt.getJavaClass(modelClass), extras);
	}
}
