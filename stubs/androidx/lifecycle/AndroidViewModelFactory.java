// Stand-in for androidx.lifecycle's default activity factory: application view models (AndroidViewModel) get the Application, others the no-arg constructor.
package androidx.lifecycle;

import android.app.Application;

public class AndroidViewModelFactory implements ViewModelProvider.Factory {
	final Application application;

	public AndroidViewModelFactory(Application application) {
		this.application = application;
	}

	@Override
	public ViewModel create(Class modelClass) {
		try {
			if (AndroidViewModel.class.isAssignableFrom(modelClass)) {
				return (ViewModel) modelClass.getConstructor(Application.class).newInstance(application);
			}
			return (ViewModel) modelClass.getDeclaredConstructor().newInstance();
		} catch (ReflectiveOperationException e) {
			throw new RuntimeException("Cannot create an instance of " + modelClass, e);
		}
	}
}
