// Stand-in for appcompat's ActionMenuView (compile-only: the framework Toolbar shows the options menu).
package androidx.appcompat.widget;

import android.content.Context;
import android.util.AttributeSet;

import menu.HighlightListener;

import widget.MenuItemClickListener;

public class ActionMenuView extends android.widget.ActionMenuView {
	public MenuItemClickListener G;
	public HighlightListener B;

	public ActionMenuView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
