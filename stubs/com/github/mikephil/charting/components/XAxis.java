// Stand-in for the chart library's XAxis: settings are stored, the axis is not drawn.
package com.github.mikephil.charting.components;

public class XAxis {
	public enum XAxisPosition { TOP }

	public float xOffset, textSize, granularity;
	/**
	 * Null until set; the library defaults to TOP.
	 */
	public XAxisPosition position;
	public boolean drawAxisLine, drawGridLines;

	public void setXOffset(float offset) { xOffset = offset; }
	public void setPosition(XAxisPosition position) { this.position = position; }
	public void setDrawAxisLine(boolean enabled) { drawAxisLine = enabled; }
	public void setTextSize(float size) { textSize = size; }
	public void setDrawGridLines(boolean enabled) { drawGridLines = enabled; }
	public void setGranularity(float granularity) { this.granularity = granularity; }
}
