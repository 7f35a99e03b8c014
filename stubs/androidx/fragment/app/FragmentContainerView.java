// Stand-in for androidx's FragmentContainerView: the frame the navigation host shows its fragments in; holds the NavController made for it.
package androidx.fragment.app;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.navigation.NavController;

public class FragmentContainerView extends FrameLayout {
	/**
	 * Not a field of androidx's FragmentContainerView.
	 */
	public NavController navController;

	public FragmentContainerView(Context context) {
		super(context);
	}

	public FragmentContainerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
