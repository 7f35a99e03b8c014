// Stand-in for the chart library's Highlight: which entry (x value, data set) is touched.
package com.github.mikephil.charting.highlight;

/**
 * Holds no y or pixel position, unlike the library.
 */
public class Highlight {
	public final float x;
	public final int dataSetIndex;

	public Highlight(float x, int dataSetIndex) {
		this.x = x;
		this.dataSetIndex = dataSetIndex;
	}
}
