/*
 * Binds a layout holding a horizontal bar chart and tracks pending work in one dirty-flag word,
 * which executeBindings() clears and hasPendingBindings() reads, each under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.jalsaza.counter.R;

public final class BarChartBinding extends BaseChartBinding {

    /**
     * Maps R.id.stats_title to binding slot 1; slot 0 stays free for the root view.
     */
    public static final SparseIntArray idToIndex = new SparseIntArray();
    static {
        idToIndex.put(R.id.stats_title, 1);
    }

    /**
     * Starts at 0, unlike the form bindings, so hasPendingBindings() is false until bits are set.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // No view is updated here; executing only marks the binding clean.
            dirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    public BarChartBinding(View root, HorizontalBarChart horizontalBarChart) {
        super(root, horizontalBarChart);
    }
}
