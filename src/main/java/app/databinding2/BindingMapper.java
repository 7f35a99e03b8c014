package app.databinding2;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class BindingMapper {

    public List getDependencies() {
        // The empty list is immutable, so callers must not add to it.
        return Collections.emptyList();
    }

    public abstract ViewDataBinding getBinding(View view, int layout);
}
