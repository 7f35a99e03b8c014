// Stand-in for appcompat's ActionBarOverlayLayout (compile-only): the action bar container and its hide animation.
package androidx.appcompat.widget;

import android.animation.Animator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.widget.FrameLayout;

public class ActionBarOverlayLayout extends FrameLayout {
	public ViewPropertyAnimator mCurrentActionBarTopAnimator;
	public View mActionBarTop;
	public Animator.AnimatorListener mTopAnimatorListener;

	public ActionBarOverlayLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// stops a running hide/show animation
	public void haltActionBarHideOffsetAnimations() {
		if (mCurrentActionBarTopAnimator != null) mCurrentActionBarTopAnimator.cancel();
		mCurrentActionBarTopAnimator = null;
	}
}
