// Stand-in for appcompat's Toolbar, on the framework Toolbar (which the framework action bar drives).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.menu.MenuItemImpl;
import androidx.core.view.MenuHostHelper;

public class Toolbar extends android.widget.Toolbar {
	// the presenter of an expanded action view (none is ever expanded here)
	public ExpandedActionViewMenuPresenter mExpandedMenuPresenter;
	public final MenuHostHelper mMenuHostHelper = new MenuHostHelper();
	public OnMenuItemClickListener mOnMenuItemClickListener;

	public Toolbar(Context context) {
		super(context);
	}

	public Toolbar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public static class ExpandedActionViewMenuPresenter {
		public MenuItemImpl mCurrentExpandedItem;
	}

	public interface OnMenuItemClickListener {
	}
}
