/*
 * Binds the form layout. A static table maps view ids to slots in a 13-slot array, mapBindings
 * fills that array from the view tree, and the private constructor casts the slots into the
 * BaseFormBinding fields. Construction then tags the root with this binding, sets the dirty flags
 * and requests a rebind. Afterwards, executeBindings() clears the flags and hasPendingBindings()
 * reports whether any remain, both under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalsaza.counter.R;

public final class FormBinding extends BaseFormBinding {

    /**
     * Ids start at 1 because slot 0 holds the root view, so the highest index, 12, needs a
     * 13-entry array.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    static {
        idToIndex.put(R.id.fab_extra, 1);
        idToIndex.put(R.id.app_connection, 2);
        idToIndex.put(R.id.button_secondary, 3);
        idToIndex.put(R.id.button_primary, 4);
        idToIndex.put(R.id.repetition_text, 5);
        idToIndex.put(R.id.warning_progress, 6);
        idToIndex.put(R.id.fab_secondary, 7);
        idToIndex.put(R.id.times_row, 8);
        idToIndex.put(R.id.input_first, 9);
        idToIndex.put(R.id.input_second, 10);
        idToIndex.put(R.id.input_third, 11);
        idToIndex.put(R.id.fab_primary, 12);
    }

    /**
     * Starts at -1, and the constructor then sets it to 2 so hasPendingBindings() reports pending
     * work.
     */
    public long dirtyFlags = -1;

    public FormBinding(View root) {
        this(root, bindings(root));
    }

    private FormBinding(View view, Object[] bindings) {
        // Slots follow idToIndex. For example, R.id.fab_primary is slot 12, which becomes
        // fabPrimary.
        super(view, (FloatingActionButton) bindings[12], (FloatingActionButton) bindings[7], (MaterialButton) bindings[4], (MaterialButton) bindings[3], (EditText) bindings[9], (EditText) bindings[10], (EditText) bindings[11], (ConstraintLayout) bindings[0], (MaterialButton) bindings[2], (ProgressBar) bindings[6], (TextView) bindings[5]);
        // rootLayout comes from slot 0, the root itself. Its plain tag is cleared, and the binding
        // is then stored under the separate R.id.dataBinding key.
        this.rootLayout.setTag(null);
        view.setTag(R.id.dataBinding, this);
        synchronized(this) {
            // Set before requestRebind() runs.
            dirtyFlags = 2;
        }
        this.requestRebind();
    }

    private static Object[] bindings(View view) {
        Object[] objects = new Object[13];
        // Walks the tree from view and stores each view whose id appears in idToIndex at its slot;
        // the final true marks view as the root.
        ViewDataBinding.mapBindings(view, objects, idToIndex, true);
        // Views without a field are still type-checked
        FloatingActionButton fab = (FloatingActionButton) objects[1];
        LinearLayout row = (LinearLayout) objects[8];
        return objects;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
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
