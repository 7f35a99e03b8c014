/*
 * Base for the mapper that turns an inflated layout view into its binding: subclasses supply
 * getDataBinder, and by default there are no dependent mappers.
 */
package androidx.databinding;

import android.view.View;

import java.util.Collections;
import java.util.List;

public abstract class DataBinderMapper {

    public List collectDependencies() {
        // The empty list is immutable, so callers must not add to it.
        return Collections.emptyList();
    }

    public abstract ViewDataBinding getDataBinder(View view, int layout);
}
