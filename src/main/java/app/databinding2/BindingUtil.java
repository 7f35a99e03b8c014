package app.databinding2;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBinderMapperImpl;

public abstract class BindingUtil {

    public static final DataBinderMapperImpl mapper = new DataBinderMapperImpl();

    public static ViewDataBinding inflate(int layoutId, LayoutInflater inflater, ViewGroup parent) {
        // With attachToRoot false, the parent only supplies layout params. The caller must attach
        // the view.
        View view = inflater.inflate(layoutId, parent, false);
        return mapper.getBinding(view, layoutId);
    }
}
