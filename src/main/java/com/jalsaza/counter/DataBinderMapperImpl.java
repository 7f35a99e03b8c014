/*
 * Tells the data-binding framework which binding class to create for a given layout and inflated
 * view. A static SparseIntArray translates the two layout resource ids into local constants, and
 * getDataBinder uses that constant together with the view's string tag to choose and build the
 * binding. collectDependencies also registers the base adapters mapper, so its bindings are
 * available alongside these.
 */
package com.jalsaza.counter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.ViewDataBinding;

import app.databinding.BarChartBinding;
import app.databinding.FormBinding;
import app.databinding.FormWithButtonBinding;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import java.util.ArrayList;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {
    private static final int LAYOUT_FRAGMENT_REACTIONMODE = 1;
    private static final int LAYOUT_FRAGMENT_STATS = 2;
    /**
     * SparseIntArray.get returns 0 for a missing key, which is why the local constants start at 1
     * and getDataBinder only proceeds when the lookup is above 0.
     */
    public static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(2);

    static {
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.reactionmode_fragment, LAYOUT_FRAGMENT_REACTIONMODE);
        DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.chart_fragment, LAYOUT_FRAGMENT_STATS);
    }

    @Override
    public final List collectDependencies() {
        final ArrayList<Object> result = new ArrayList<>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    @Override
    public final ViewDataBinding getDataBinder(final View view, final int layoutId) {
        final int localizedLayoutId = DataBinderMapperImpl.INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag names the layout variant the view was inflated from, so a view without a tag
            // cannot be matched and fails immediately.
            final Object tag = view.getTag();
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            switch (localizedLayoutId) {
                case LAYOUT_FRAGMENT_REACTIONMODE: {
                    // The portrait tag yields FormBinding and the "layout-land" tag yields
                    // FormWithButtonBinding. Any other tag throws instead of returning null.
                    if ("layout/fragment_reactionmode_0".equals(tag)) {
                        return new FormBinding(view);
                    }
                    if ("layout-land/fragment_reactionmode_0".equals(tag)) {
                        return new FormWithButtonBinding(view);
                    }
                    throw new IllegalArgumentException("The tag for fragment_reactionmode is invalid. Received: " + tag);
                }
                case LAYOUT_FRAGMENT_STATS: {
                    if ("layout/fragment_stats_0".equals(tag)) {
                        final Object[] bindings = new Object[2];
                        // mapBindings fills the two slots in the order given by
                        // BarChartBinding.idToIndex. The code then reads slot 0 as the chart and
                        // slot 1 as a TextView.
                        ViewDataBinding.mapBindings(view, bindings, BarChartBinding.idToIndex, true);
                        final HorizontalBarChart chart = (HorizontalBarChart) bindings[0];
                        final TextView title = (TextView) bindings[1];
                        final BarChartBinding binding = new BarChartBinding(view, chart);
                        // Every flag is set while the views are wired. The flags are then set to 1
                        // under the binding's own lock before requestRebind().
                        binding.dirtyFlags = -1L;
                        // The root's tag is cleared before the binding is stored under
                        // R.id.dataBinding.
                        binding.root.setTag(null);
                        // stores the binding on its root view
                        view.setTag(R.id.dataBinding, binding);
                        synchronized (binding) {
                            binding.dirtyFlags = 1L;
                        }
                        // The pending flag value 1 makes requestRebind schedule the first
                        // evaluation of the binding's expressions.
                        binding.requestRebind();
                        return binding;
                    }
                    throw new IllegalArgumentException("The tag for fragment_stats is invalid. Received: " + tag);
                }
            }
        }
        // Returned for layout ids that are not in the lookup table, meaning this mapper supplies
        // no binding for that layout.
        return null;
    }
}
