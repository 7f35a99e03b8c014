// Stand-in for androidx's RecyclerView (compile-only: no layout of this app has one): layout flags y, w, B, A.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;

public class RecyclerView extends ViewGroup {
	// first layout done, attached, layout suppressed, layout deferred while suppressed
	public boolean y, w, B, A;

	public RecyclerView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// applies pending adapter updates; without an adapter there are none, so it lays out again
	public void m() {
		requestLayout();
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		y = true;
	}
}
