// Stand-in for androidx's RecyclerView (compile-only: no layout of this app has one): its layout flags.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
	public boolean mFirstLayoutComplete, mIsAttached, mLayoutSuppressed, mLayoutWasDefered;

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// applies pending adapter updates; without an adapter there are none, so it lays out again
	public void consumePendingUpdateOperations() {
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		// Children are never measured or positioned here, unlike RecyclerView's own layout pass.
		mFirstLayoutComplete = true;
	}
}
