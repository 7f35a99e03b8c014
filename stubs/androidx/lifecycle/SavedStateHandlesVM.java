// Stand-in for androidx.lifecycle's SavedStateHandlesVM: the small view model that a factory creates.
package androidx.lifecycle;

public final class SavedStateHandlesVM extends ViewModel {
}
