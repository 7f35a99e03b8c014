/*
 * Shared base for the two form layouts' bindings, storing the form's buttons, floating action
 * buttons, three text inputs, progress bar, title text and root ConstraintLayout as final fields.
 * Each subclass resolves these views from its own slot array and passes them here in a fixed
 * argument order. The fields are filled once at construction and never reassigned.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public abstract class BaseFormBinding extends ViewDataBinding {

    public final FloatingActionButton fabPrimary;

    public final FloatingActionButton fabSecondary;

    public final MaterialButton buttonPrimary;

    /**
     * Both subclasses fill this from the R.id.button_secondary slot, so it holds a MaterialButton.
     */
    public final MaterialButton resultText;

    public final EditText inputFirst;

    public final EditText inputSecond;

    public final EditText inputThird;

    public final ConstraintLayout rootLayout;

    public final MaterialButton actionButton;

    /**
     * Both subclasses fill this from the R.id.warning_progress slot.
     */
    public final ProgressBar progressBar;

    public final TextView titleText;

    public BaseFormBinding(View view, FloatingActionButton fabPrimary, FloatingActionButton fabSecondary, MaterialButton buttonPrimary, MaterialButton resultText, EditText inputFirst, EditText inputSecond, EditText inputThird, ConstraintLayout rootLayout, MaterialButton actionButton, ProgressBar progressBar, TextView titleText) {
        super(view);
        this.fabPrimary = fabPrimary;
        this.fabSecondary = fabSecondary;
        this.buttonPrimary = buttonPrimary;
        this.resultText = resultText;
        this.inputFirst = inputFirst;
        this.inputSecond = inputSecond;
        this.inputThird = inputThird;
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.progressBar = progressBar;
        this.titleText = titleText;
    }
}
