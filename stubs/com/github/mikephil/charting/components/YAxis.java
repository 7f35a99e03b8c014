// Stand-in for the chart library's YAxis: settings are stored, the axis is not drawn.
package com.github.mikephil.charting.components;

public class YAxis {
	public float textSize, axisMinimum;
	/**
	 * False by default; the library defaults both to true.
	 */
	public boolean drawAxisLine, drawGridLines;

	public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
	public void setTextSize(float size) { textSize = size; }
	public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
	public void setAxisMinimum(float min) { axisMinimum = min; }
}
