// Stand-in for appcompat's ActionBarOverlayLayout (compile-only): the action bar container j and its hide animation C.
package androidx.appcompat.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

public class ActionBarOverlayLayout extends FrameLayout {
	public ViewPropertyAnimator C;
	public View j;
	public Animator.AnimatorListener D;

	public ActionBarOverlayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// stops a running hide/show animation
	public void h() {
		if (C != null) C.cancel();
		C = null;
	}
}
