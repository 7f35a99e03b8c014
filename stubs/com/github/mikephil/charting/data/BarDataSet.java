// Stand-in for the chart library's BarDataSet: labelled entries drawn in one colour; the other
// settings are stored.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarDataSet implements IBarDataSet {
	private final List<BarEntry> entries;
	private final String label;
	/**
	 * This default colour is not the library's default colour.
	 */
	private int color = 0xFF808080;
	public boolean drawIcons;
	public float barBorderWidth, valueTextSize;
	public int valueTextColor = 0xFF000000;

	public BarDataSet(List<BarEntry> entries, String label) {
		this.entries = entries;
		this.label = label;
	}

	public void setDrawIcons(boolean enabled) { drawIcons = enabled; }
	public void setBarBorderWidth(float width) { barBorderWidth = width; }
	public void setColor(int color) { this.color = color; }
	public void setValueTextSize(float size) { valueTextSize = size; }
	public void setValueTextColor(int color) { valueTextColor = color; }

	@Override
	public String getLabel() {
		return label;
	}

	@Override
	public int getColor() {
		return color;
	}

	@Override
	public int getEntryCount() {
		return entries.size();
	}

	@Override
	public BarEntry getEntryForIndex(int index) {
		return entries.get(index);
	}
}
