// Stand-in for the chart library's HorizontalBarChart: a view group (its children, e.g. a title, are
// laid out as in a FrameLayout) that draws one horizontal bar per entry, row = x, length = y against
// the largest y, in its data set's colour, and the legend's colour squares and labels below. A tap
// on a row shows the marker at that bar's end. Axes, description and the other settings are stored.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.IMarker;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

public class HorizontalBarChart extends FrameLayout {
	private final Description description = new Description();
	private final XAxis xAxis = new XAxis();
	private final YAxis axisLeft = new YAxis(), axisRight = new YAxis();
	private final Legend legend = new Legend();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private BarData data;
	private IMarker marker;
	private Highlight highlight;
	private float rowTop, rowHeight;
	public boolean drawBarShadow, drawValueAboveBar, pinchZoom, drawGridBackground, fitBars;
	public int maxVisibleValueCount, animationMillis, textColor;

	public HorizontalBarChart(Context context) {
		this(context, null);
	}

	public HorizontalBarChart(Context context, AttributeSet attrs) {
		super(context, attrs);
		setWillNotDraw(false);
	}

	public void setDrawBarShadow(boolean enabled) { drawBarShadow = enabled; }
	public void setDrawValueAboveBar(boolean enabled) { drawValueAboveBar = enabled; }
	public void setMaxVisibleValueCount(int count) { maxVisibleValueCount = count; }
	public void setPinchZoom(boolean enabled) { pinchZoom = enabled; }
	public void setDrawGridBackground(boolean enabled) { drawGridBackground = enabled; }
	public void setFitBars(boolean enabled) { fitBars = enabled; }
	public void setTextColor(int color) { textColor = color; }
	public Description getDescription() { return description; }
	public XAxis getXAxis() { return xAxis; }
	public YAxis getAxisLeft() { return axisLeft; }
	public YAxis getAxisRight() { return axisRight; }
	public Legend getLegend() { return legend; }
	public BarData getData() { return data; }
	public IMarker getMarker() { return marker; }

	/**
	 * Only stores the duration and redraws at once, while the library animates the bar lengths
	 * over that time.
	 */
	public void animateY(int millis) {
		animationMillis = millis;
		invalidate();
	}

	public void setData(BarData data) {
		this.data = data;
		highlight = null;
		invalidate();
	}

	public void setMarker(IMarker marker) {
		this.marker = marker;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		// With no data nothing is drawn at all, while the library shows its no-data text.
		if (data == null) return;
		float density = getResources().getDisplayMetrics().density;
		paint.setTextSize(legend.textSize * density);
		float left = getPaddingLeft(), width = getWidth() - left - getPaddingRight();
		float legendTop = getHeight() - getPaddingBottom() - paint.getTextSize() * 1.5f;
		int rows = 1;
		float maxY = 1f;
		for (IBarDataSet set : data.getDataSets()) {
			for (int i = 0; i < set.getEntryCount(); i++) {
				rows = Math.max(rows, (int) set.getEntryForIndex(i).getX() + 1);
				maxY = Math.max(maxY, set.getEntryForIndex(i).getY());
			}
		}
		// Rows start below the children (e.g. a title).
		rowTop = getPaddingTop();
		for (int c = 0; c < getChildCount(); c++) rowTop = Math.max(rowTop, getChildAt(c).getBottom());
		rowHeight = (legendTop - rowTop) / rows;
		float gap = rowHeight * (1 - Math.min(data.barWidth, 1f)) / 2, x = left, markerX = 0, markerY = 0;
		BarEntry marked = null;
		for (int s = 0; s < data.getDataSets().size(); s++) {
			IBarDataSet set = data.getDataSets().get(s);
			paint.setColor(set.getColor());
			for (int i = 0; i < set.getEntryCount(); i++) {
				BarEntry e = set.getEntryForIndex(i);
				float top = rowTop + e.getX() * rowHeight, end = left + e.getY() / maxY * width;
				canvas.drawRect(left, top + gap, end, top + rowHeight - gap, paint);
				if (highlight != null && highlight.dataSetIndex == s && highlight.x == e.getX()) {
					marked = e;
					markerX = end;
					markerY = top + rowHeight / 2;
				}
			}
			float form = legend.formSize * density, baseline = getHeight() - getPaddingBottom() - paint.getTextSize() * 0.4f;
			canvas.drawRect(x, baseline - form, x + form, baseline, paint);
			x += form + form / 2;
			paint.setColor(legend.textColor);
			canvas.drawText(set.getLabel(), x, baseline, paint);
			x += paint.measureText(set.getLabel()) + legend.xEntrySpace * density;
		}
		if (marked != null && marker != null) {
			marker.refreshContent(marked, highlight);
			marker.draw(canvas, markerX, markerY);
		}
	}

	// A tap on a bar's row highlights that bar, a tap elsewhere clears the highlight.
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// Drags, pinch zoom and double taps are never handled, unlike the library; only the
		// finger's lift changes the highlight.
		if (data == null) return false;
		if (event.getAction() != MotionEvent.ACTION_UP) return true;
		highlight = null;
		int row = rowHeight > 0 ? (int) Math.floor((event.getY() - rowTop) / rowHeight) : -1;
		for (int s = 0; s < data.getDataSets().size(); s++) {
			IBarDataSet set = data.getDataSets().get(s);
			for (int i = 0; i < set.getEntryCount(); i++) {
				if ((int) set.getEntryForIndex(i).getX() == row) highlight = new Highlight(set.getEntryForIndex(i).getX(), s);
			}
		}
		invalidate();
		performClick();
		return true;
	}
}
