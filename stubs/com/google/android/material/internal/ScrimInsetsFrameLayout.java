// Stand-in for material's ScrimInsetsFrameLayout: a frame with the window insets and the foreground drawn in them.
package com.google.android.material.internal;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ScrimInsetsFrameLayout extends FrameLayout {
	/**
	 * Never set or drawn here, unlike material.
	 */
	public Rect insets;
	public Drawable insetForeground;

	public ScrimInsetsFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
