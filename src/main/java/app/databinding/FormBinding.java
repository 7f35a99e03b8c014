package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class FormBinding extends BaseFormBinding {

    /**
     * Maps view ids to slots in the 13-slot array, with slot 0 as the root. The casts in the
     * constructor rely on these slot numbers.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    static {
        idToIndex.put(2131361995, 1);
        idToIndex.put(2131362074, 2);
        idToIndex.put(2131362014, 3);
        idToIndex.put(2131362013, 4);
        idToIndex.put(2131362311, 5);
        idToIndex.put(2131362201, 6);
        idToIndex.put(2131361996, 7);
        idToIndex.put(2131362062, 8);
        idToIndex.put(2131362050, 9);
        idToIndex.put(2131362051, 10);
        idToIndex.put(2131362052, 11);
        idToIndex.put(2131361994, 12);
    }

    /**
     * Starts at -1, and the constructor then sets it to 2 so Q0 reports pending work.
     */
    public long dirtyFlags = -1;

    public FormBinding(View root) {
        this(root, bindings(root));
    }

    private FormBinding(View view, Object[] bindings) {
        // Slots follow idToIndex. For example, id 2131361994 is slot 12, which becomes fabPrimary.
        super(view, (FloatingActionButton) bindings[12], (FloatingActionButton) bindings[7], (MaterialButton) bindings[4], (MaterialButton) bindings[3], (EditText) bindings[9], (EditText) bindings[10], (EditText) bindings[11], (ConstraintLayout) bindings[0], (MaterialButton) bindings[2], (ProgressBar) bindings[6], (TextView) bindings[5]);
        this.rootLayout.setTag(null);
        // Tags the root view with this binding under a fixed key.
        view.setTag(2131361935, this);
        synchronized(this) {
            // Set before S0 runs.
            dirtyFlags = 2;
        }
        this.S0();
    }

    private static Object[] bindings(View view) {
        SparseIntArray sViewsWithIds = FormBinding.idToIndex;
        // The size must exceed the largest slot in idToIndex, which here is 12.
        Object[] objects = new Object[13];
        app.databinding2.ViewDataBinding.R0(view, objects, sViewsWithIds, true);
        // Views without a field are still type-checked
        FloatingActionButton fab = (FloatingActionButton) objects[1];
        LinearLayout row = (LinearLayout) objects[8];
        return objects;
    }

    @Override
    public final void P0() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean Q0() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }
}
