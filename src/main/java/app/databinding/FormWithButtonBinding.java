/*
 * Binds the form variant that adds a header row and an image button, using the same steps as the
 * plain form binding with a 15-slot array. mapBindings fills the slots, and the constructor casts
 * them into BaseFormBinding fields. It then tags the root, marks itself dirty and requests a
 * rebind. executeBindings() and hasPendingBindings() clear and test the flags under the instance
 * lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalsaza.counter.R;

public final class FormWithButtonBinding extends BaseFormBinding {

    /**
     * Maps view ids to slots in the 15-slot array, with slot 0 as the root. These slots differ
     * from FormBinding's: here R.id.fab_primary is slot 5, not 12.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    static {
        idToIndex.put(R.id.header_row, 1);
        idToIndex.put(R.id.fab_extra, 2);
        idToIndex.put(R.id.button_secondary, 3);
        idToIndex.put(R.id.button_primary, 4);
        idToIndex.put(R.id.fab_primary, 5);
        idToIndex.put(R.id.app_connection, 6);
        idToIndex.put(R.id.warning_progress, 7);
        idToIndex.put(R.id.fab_secondary, 8);
        idToIndex.put(R.id.times_row, 9);
        idToIndex.put(R.id.input_first, 10);
        idToIndex.put(R.id.input_second, 11);
        idToIndex.put(R.id.input_third, 12);
        idToIndex.put(R.id.image_button, 13);
        idToIndex.put(R.id.repetition_text, 14);
    }

    /**
     * Starts at -1, and the constructor then sets it to 2 so hasPendingBindings() reports pending
     * work.
     */
    public long dirtyFlags = -1;

    public FormWithButtonBinding(View root) {
        // The static helper runs before the private constructor, so the slot array is filled
        // before any field is assigned.
        this(root, bindings(root));
    }

    private FormWithButtonBinding(View view, Object[] bindings) {
        // Argument order follows BaseFormBinding's constructor. For example, slot 14
        // (R.id.repetition_text) becomes titleText and slot 6 (R.id.app_connection) becomes
        // actionButton.
        super(view, (FloatingActionButton) bindings[5], (FloatingActionButton) bindings[8], (MaterialButton) bindings[4], (MaterialButton) bindings[3], (EditText) bindings[10], (EditText) bindings[11], (EditText) bindings[12], (ConstraintLayout) bindings[0], (MaterialButton) bindings[6], (ProgressBar) bindings[7], (TextView) bindings[14]);
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Set before requestRebind() runs.
            dirtyFlags = 2;
        }
        this.requestRebind();
    }

    private static Object[] bindings(View view) {
        // Size 15 is one past the highest index in idToIndex, which is 14.
        Object[] objects = new Object[15];
        ViewDataBinding.mapBindings(view, objects, idToIndex, true);
        // Views without a field are still type-checked
        FloatingActionButton fab = (FloatingActionButton) objects[2];
        ImageButton imageButton = (ImageButton) objects[13];
        LinearLayout row = (LinearLayout) objects[9];
        LinearLayout header = (LinearLayout) objects[1];
        return objects;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // This only clears the flags, since the binding sets no view values.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
}
