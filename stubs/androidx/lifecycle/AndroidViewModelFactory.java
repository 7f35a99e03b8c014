// Stand-in for androidx.lifecycle's default activity factory: application view models (a_2) get the Application, others the no-arg constructor.
package androidx.lifecycle;

import android.app.Application;

public class AndroidViewModelFactory implements W_2 {
	final Application application;

	public AndroidViewModelFactory(Application application) {
		this.application = application;
	}

	@Override
	public ViewModel b(Class modelClass) {
		try {
			if (a_2.class.isAssignableFrom(modelClass)) {
				return (ViewModel) modelClass.getConstructor(Application.class).newInstance(application);
			}
			return (ViewModel) modelClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Cannot create an instance of " + modelClass, e);
		}
	}
}
