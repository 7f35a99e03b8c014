// Stand-in for the data-binding library's generated merged mapper: asks the app's mapper, then the mappers it depends on.
package androidx.databinding;

import android.view.View;

import app.databinding2.BindingMapper;
import app.databinding2.ViewDataBinding;

public class DataBinderMapperImpl extends BindingMapper {
	final BindingMapper appMapper = new com.jalsaza.counter.DataBinderMapperImpl();

	@Override
	public ViewDataBinding getBinding(View view, int layoutId) {
		ViewDataBinding binding = appMapper.getBinding(view, layoutId);
		for (Object dependency : appMapper.getDependencies()) {
			if (binding == null) binding = ((BindingMapper) dependency).getBinding(view, layoutId);
		}
		return binding;
	}
}
