// Stand-in for androidx.lifecycle's ViewModel: c() is the on-cleared hook, run when its store is cleared.
package androidx.lifecycle;

public abstract class ViewModel {
	public void c() {
	}
}
