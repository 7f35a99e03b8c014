// Stand-in for appcompat's AppCompatDelegateImpl as its action-mode popup uses it (compile-only).
package androidx.appcompat.app;

import androidx.core.view.ViewPropertyAnimatorCompat;

public class AppCompatDelegateImpl {
	public android.widget.PopupWindow mActionModePopup;
	public android.view.View mActionModeView, mSubDecor;
	public ViewPropertyAnimatorCompat mFadeAnim;
	public boolean mSubDecorInstalled;
}
