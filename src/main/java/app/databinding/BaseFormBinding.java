package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * Base for form layouts. Each subclass maps its own layout's views onto these shared fields.
 */
public abstract class BaseFormBinding extends ViewDataBinding {

    public final FloatingActionButton fabPrimary;

    public final FloatingActionButton fabSecondary;

    public final MaterialButton buttonPrimary;

    public final MaterialButton resultText;

    public final EditText inputFirst;

    public final EditText inputSecond;

    public final EditText inputThird;

    public final ConstraintLayout rootLayout;

    public final MaterialButton actionButton;

    public final ProgressBar progressBar;

    public final TextView titleText;

    /**
     * Argument order must match each subclass's super call. Same-typed views can be swapped
     * without a compile error: three EditTexts, three MaterialButtons and two FABs.
     */
    public BaseFormBinding(View view, FloatingActionButton floatingActionButton, FloatingActionButton floatingActionButton2, MaterialButton materialButton, MaterialButton materialButton2, EditText editText, EditText editText2, EditText editText3, ConstraintLayout constraintLayout, MaterialButton materialButton3, ProgressBar progressBar, TextView textView) {
        super(view);
        this.fabPrimary = floatingActionButton;
        this.fabSecondary = floatingActionButton2;
        this.buttonPrimary = materialButton;
        this.resultText = materialButton2;
        this.inputFirst = editText;
        this.inputSecond = editText2;
        this.inputThird = editText3;
        this.rootLayout = constraintLayout;
        this.actionButton = materialButton3;
        this.progressBar = progressBar;
        this.titleText = textView;
    }
}
