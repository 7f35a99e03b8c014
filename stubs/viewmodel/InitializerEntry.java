// Stand-in for androidx.lifecycle's ViewModelInitializer: a view-model class and the function that creates it.
package viewmodel;

import kotlin.jvm.functions.Function1;
import kotlin.reflect.KClass;

public class InitializerEntry {
	public final KClass modelClass;
	public final Function1 initializer;

	public InitializerEntry(KClass modelClass, Function1 initializer) {
		this.modelClass = modelClass;
		this.initializer = initializer;
	}
}
