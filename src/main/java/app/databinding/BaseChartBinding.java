/*
 * Holds the horizontal bar chart of a chart layout as a final field and hands the root view to
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.HorizontalBarChart;

public abstract class BaseChartBinding extends ViewDataBinding {

    public final HorizontalBarChart chart;

    public BaseChartBinding(View view, HorizontalBarChart horizontalBarChart) {
        super(view);
        this.chart = horizontalBarChart;
    }
}
