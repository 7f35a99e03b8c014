// Stand-in for the chart library's IBarDataSet: what the chart reads of a bar data set.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
	String getLabel();

	int getColor();

	int getEntryCount();

	BarEntry getEntryForIndex(int index);
}
