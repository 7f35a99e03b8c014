// Stand-in for the data-binding library's generated merged mapper: asks the app's mapper, then the mappers it depends on.
package androidx.databinding;

import android.view.View;

public class DataBinderMapperImpl extends DataBinderMapper {
	final DataBinderMapper appMapper = new com.jalsaza.counter.DataBinderMapperImpl();

	@Override
	public ViewDataBinding getDataBinder(View view, int layoutId) {
		ViewDataBinding binding = appMapper.getDataBinder(view, layoutId);
		for (Object dependency : appMapper.collectDependencies()) {
			if (binding == null) binding = ((DataBinderMapper) dependency).getDataBinder(view, layoutId);
		}
		return binding;
	}
}
