// Stand-in for appcompat's SearchView (compile-only: no layout of this app has one).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {
	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// puts the focus on the query field
	public void updateFocusedState() {
		requestFocus();
	}
}
