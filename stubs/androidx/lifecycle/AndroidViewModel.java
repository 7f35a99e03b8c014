// Stand-in for androidx.lifecycle's AndroidViewModel: AndroidViewModelFactory creates it with its (Application) constructor.
package androidx.lifecycle;

/**
 * Has no Application constructor or getApplication(), unlike androidx's AndroidViewModel.
 */
public class AndroidViewModel extends ViewModel {
}
