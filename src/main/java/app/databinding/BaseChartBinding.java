package app.databinding;

import android.view.View;

import com.github.mikephil.charting.charts.HorizontalBarChart;

import androidx.databinding.ViewDataBinding;

/**
 * Base for chart layouts, exposing their single horizontal bar chart.
 */
public abstract class BaseChartBinding extends ViewDataBinding {

    public final HorizontalBarChart chart;

    public BaseChartBinding(View view, HorizontalBarChart horizontalBarChart) {
        super(view);
        this.chart = horizontalBarChart;
    }
}
