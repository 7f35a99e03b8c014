// Stand-in for appcompat's Toolbar, on the framework Toolbar (which the framework action bar drives).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import widget.MenuCallbackRef;

public class Toolbar extends android.widget.Toolbar {
	// the presenter of an expanded action view (none is ever expanded here)
	public ExpandedItemPresenter S;
	public final MenuHostHelper M_3 = new MenuHostHelper();
	public MenuCallbackRef O;

	public Toolbar(Context context) {
		super(context);
	}

	public Toolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public boolean w() {
		return showOverflowMenu();
	}
}
