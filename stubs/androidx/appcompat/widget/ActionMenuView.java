// Stand-in for appcompat's ActionMenuView (compile-only: the framework Toolbar shows the options menu).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.view.menu.MenuBuilder;

public class ActionMenuView extends android.widget.ActionMenuView {
	public OnMenuItemClickListener mOnMenuItemClickListener;
	public MenuBuilder.Callback mMenuBuilderCallback;

	public ActionMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public interface OnMenuItemClickListener {
	}
}
