// Stand-in for a plain androidx.lifecycle view model that a factory creates by default.
package viewmodel;

import androidx.lifecycle.ViewModel;

public final class DefaultViewModel extends ViewModel {
}
