// Stand-in for appcompat's SearchView (compile-only: no layout of this app has one).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

public class SearchView extends android.widget.SearchView {
	public SearchView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// shows the soft keyboard for the query field
	public void u() {
		requestFocus();
	}
}
