// Stand-in for the chart library's Legend: the chart draws one colour square and label per data set
// in a row from the bottom left (the only placement the app asks for) with these sizes (in dp) and
// text colour; the rest is stored.
package com.github.mikephil.charting.components;

public class Legend {
	public enum LegendVerticalAlignment { BOTTOM }
	public enum LegendHorizontalAlignment { LEFT }
	public enum LegendOrientation { HORIZONTAL }

	public LegendVerticalAlignment verticalAlignment = LegendVerticalAlignment.BOTTOM;
	public LegendHorizontalAlignment horizontalAlignment = LegendHorizontalAlignment.LEFT;
	public LegendOrientation orientation = LegendOrientation.HORIZONTAL;
	public boolean drawInside;
	/**
	 * Text size defaults to 12 here; the library uses 10, with xEntrySpace 6.
	 */
	public float formSize = 8f, textSize = 12f, xEntrySpace = 8f;
	public int textColor = 0xFF000000;

	public void setVerticalAlignment(LegendVerticalAlignment alignment) { verticalAlignment = alignment; }
	public void setHorizontalAlignment(LegendHorizontalAlignment alignment) { horizontalAlignment = alignment; }
	public void setOrientation(LegendOrientation orientation) { this.orientation = orientation; }
	public void setDrawInside(boolean enabled) { drawInside = enabled; }
	public void setFormSize(float size) { formSize = size; }
	/**
	 * Stored unclamped; the library clamps text size to between 6 and 24.
	 */
	public void setTextSize(float size) { textSize = size; }
	public void setTextColor(int color) { textColor = color; }
	public void setXEntrySpace(float space) { xEntrySpace = space; }
}
