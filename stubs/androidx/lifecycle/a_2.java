// Stand-in for androidx.lifecycle's AndroidViewModel (R8 name a_2): AndroidViewModelFactory creates it with its (Application) constructor.
package androidx.lifecycle;

public class a_2 extends ViewModel {
}
