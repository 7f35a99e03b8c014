// Stand-in for appcompat's ActionMenuPresenter (compile-only).
package androidx.appcompat.widget;

import androidx.appcompat.view.menu.MenuBuilder;

public class ActionMenuPresenter {
	public androidx.appcompat.view.menu.MenuPresenter.Callback mCallback;
	public MenuBuilder mMenu;
	public int mOpenSubMenuId;
}
