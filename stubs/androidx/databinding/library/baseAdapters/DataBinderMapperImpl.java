// Stand-in for the data-binding library's base-adapters mapper: it has no layouts of its own.
package androidx.databinding.library.baseAdapters;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

public class DataBinderMapperImpl extends DataBinderMapper {
	@Override
	public ViewDataBinding getDataBinder(View view, int layoutId) {
		return null;
	}
}
