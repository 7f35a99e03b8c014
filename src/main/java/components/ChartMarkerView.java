/*
 * Chart marker that rewrites its label for each highlighted entry and places itself relative to
 * the touched point.
 */
package components;

import android.content.Context;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.jalsaza.counter.PlayerStat;
import com.jalsaza.counter.R;

/**
 * Shows the touched bar's time in whole milliseconds, after the player's name when the entry
 * carries its PlayerStat, centred above the bar.
 */
public final class ChartMarkerView extends MarkerView {
	public final TextView markerText;

	public ChartMarkerView(Context context) {
		super(context, R.layout.chart_marker);
		markerText = findViewById(R.id.marker_text);
	}

	@Override
	public void refreshContent(Entry e, Highlight highlight) {
		// The cast truncates: an entry value of 249.7 is shown as 249 ms.
		String text = (int) e.getY() + " ms";
		if (e.getData() instanceof PlayerStat) text = ((PlayerStat) e.getData()).playerName + ": " + text;
		markerText.setText(text);
		// The base call comes after setText, so the marker is measured with the new text.
		super.refreshContent(e, highlight);
	}

	@Override
	public MPPointF getOffset() {
		// Shifting half the width left and the full height up puts the marker's bottom centre on
		// the point; for example, a 100×40 marker is drawn from (-50, -40).
		return new MPPointF(-(getWidth() / 2f), -getHeight());
	}
}
