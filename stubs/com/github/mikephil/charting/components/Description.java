// Stand-in for the chart library's Description: the setting is stored, nothing is drawn.
package com.github.mikephil.charting.components;

public class Description {
	public boolean enabled = true;

	public void setEnabled(boolean enabled) { this.enabled = enabled; }
}
