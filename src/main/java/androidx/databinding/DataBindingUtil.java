/*
 * Inflates a layout without attaching it, then gives the view and its layout id to one shared
 * mapper instance, which returns the matching binding.
 */
package androidx.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public abstract class DataBindingUtil {

    public static final DataBinderMapperImpl sMapper = new DataBinderMapperImpl();

    public static ViewDataBinding inflate(int layoutId, LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params. The caller must attach
        // the view.
        View view = inflater.inflate(layoutId, parent, false);
        return sMapper.getDataBinder(view, layoutId);
    }
}
