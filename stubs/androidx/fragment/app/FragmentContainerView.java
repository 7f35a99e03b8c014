// Stand-in for androidx's FragmentContainerView: the frame the navigation host shows its fragments in; holds the i0.C_2 made for it.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class FragmentContainerView extends FrameLayout {
	public i0.C_2 navController;

	public FragmentContainerView(Context context) {
		super(context);
	}

	public FragmentContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
