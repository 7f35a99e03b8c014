// Stand-in for androidx's ConstraintLayout: a framework FrameLayout (children place themselves with layout_gravity and margins).
package androidx.constraintlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class ConstraintLayout extends FrameLayout {
	public ConstraintLayout(Context context) {
		super(context);
	}

	public ConstraintLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
