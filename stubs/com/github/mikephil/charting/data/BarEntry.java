// Stand-in for the chart library's BarEntry: one bar, x its row, y its length.
package com.github.mikephil.charting.data;

public class BarEntry extends Entry {
	/**
	 * Only this constructor exists; there are no stacked values.
	 */
	public BarEntry(float x, float y, Object data) {
		super(x, y, data);
	}
}
