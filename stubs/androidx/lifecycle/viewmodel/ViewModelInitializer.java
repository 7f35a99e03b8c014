// Stand-in for androidx.lifecycle's ViewModelInitializer: a view-model class and the function that creates it.
package androidx.lifecycle.viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public class ViewModelInitializer {
	public final KClass clazz;
	public final Function1 initializer;

	public ViewModelInitializer(KClass modelClass, Function1 initializer) {
		this.clazz = modelClass;
		this.initializer = initializer;
	}
}
