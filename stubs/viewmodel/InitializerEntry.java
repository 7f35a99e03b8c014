// Stand-in for androidx.lifecycle's ViewModelInitializer: a view-model class and the function that creates it.
package viewmodel;

import functions.Initializer;
import intrinsics.KClassRef;

public class InitializerEntry {
	public final KClassRef modelClass;
	public final Initializer initializer;

	public InitializerEntry(KClassRef modelClass, Initializer initializer) {
		this.modelClass = modelClass;
		this.initializer = initializer;
	}
}
