// Stand-in for the chart library's BarData: the data sets of a bar chart; bar width is the share
// of a row a bar fills.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {
	private final List<IBarDataSet> dataSets;
	/**
	 * Bar width defaults to 1 here; the library uses 0.85.
	 */
	public float valueTextSize, barWidth = 1f;

	public BarData(List<IBarDataSet> dataSets) {
		this.dataSets = dataSets;
	}

	public void setValueTextSize(float size) { valueTextSize = size; }
	public void setBarWidth(float width) { barWidth = width; }

	public List<IBarDataSet> getDataSets() {
		return dataSets;
	}
}
