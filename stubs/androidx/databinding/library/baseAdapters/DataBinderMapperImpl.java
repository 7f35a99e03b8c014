// Stand-in for the data-binding library's base-adapters mapper: it has no layouts of its own.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import app.databinding2.BindingMapper;
import app.databinding2.ViewDataBinding;

public class DataBinderMapperImpl extends BindingMapper {
	@Override
	public ViewDataBinding getBinding(View view, int layoutId) {
		return null;
	}
}
