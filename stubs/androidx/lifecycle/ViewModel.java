// Stand-in for androidx.lifecycle's ViewModel: onCleared() is the hook, run when its store is cleared.
package androidx.lifecycle;

public abstract class ViewModel {
	/**
	 * Public here; androidx's onCleared() is protected.
	 */
	public void onCleared() {
	}
}
