// Stand-in for the chart library's MPPointF: a point (a marker's offset).
package com.github.mikephil.charting.utils;

public class MPPointF {
	public float x, y;

	public MPPointF(float x, float y) {
		this.x = x;
		this.y = y;
	}
}
