// Stand-in for androidx's DrawerLayout: content children fill it; a child with layout_gravity start/left/end/right is a drawer at that edge, shown when opened (no sliding animation), closed by a tap beside it.
package androidx.drawerlayout.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.customview.widget.Openable;
import androidx.customview.widget.ViewDragHelper;

public class DrawerLayout extends ViewGroup implements Openable {
	// children have been sent a cancel event
	public boolean mChildrenCanceledTouch;

	public DrawerLayout(Context context) {
		super(context);
	}

	public DrawerLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	// the drawer child at that edge
	public View findDrawerWithGravity(int gravity) {
		int side = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
		for (int k = 0; k < getChildCount(); k++) {
			if (side(getChildAt(k)) == side) return getChildAt(k);
		}
		return null;
	}

	public static String gravityToString(int gravity) {
		// START and END are named here; androidx checks only LEFT and RIGHT, so there START reads
		// "LEFT".
		if ((gravity & Gravity.START) == Gravity.START) return "START";
		if ((gravity & Gravity.END) == Gravity.END) return "END";
		if ((gravity & Gravity.LEFT) == Gravity.LEFT) return "LEFT";
		if ((gravity & Gravity.RIGHT) == Gravity.RIGHT) return "RIGHT";
		return Integer.toHexString(gravity);
	}

	public void openDrawer(View drawer) {
		setOpen(drawer, true);
	}

	public void closeDrawer(View drawer, boolean animate) {
		// animate is ignored and the drawer shuts at once; androidx slides it closed when animate
		// is true.
		setOpen(drawer, false);
	}

	public static boolean isDrawerOpen(View drawer) {
		// No drawer check here, so a content view gives false; androidx throws
		// IllegalArgumentException for a view that is not a drawer.
		return drawer.getLayoutParams() instanceof LayoutParams && ((LayoutParams) drawer.getLayoutParams()).open;
	}

	// lock mode: this layout has no locks, every drawer is unlocked (0)
	public int getDrawerLockMode(View drawer) {
		checkDrawer(drawer);
		return 0;
	}

	public boolean isDrawerOpen(int gravity) {
		View drawer = findDrawerWithGravity(gravity);
		return drawer != null && isDrawerOpen(drawer);
	}

	private void setOpen(View drawer, boolean open) {
		checkDrawer(drawer);
		((LayoutParams) drawer.getLayoutParams()).open = open;
		if (!open) ((LayoutParams) drawer.getLayoutParams()).peeking = false;
		// No drawer listener is told of the change, unlike androidx, which reports opened and
		// closed drawers.
		drawer.setVisibility(open ? View.VISIBLE : View.INVISIBLE);
		requestLayout();
		invalidate();
	}

	private void checkDrawer(View view) {
		if (side(view) == 0) throw new IllegalArgumentException("View " + view + " is not a sliding drawer");
	}

	// Gravity.LEFT or RIGHT for a drawer, 0 for content
	private int side(View child) {
		int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
		int side = gravity == -1 ? 0 : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
		return side == Gravity.LEFT || side == Gravity.RIGHT ? side : 0;
	}

	private View findOpenDrawer() {
		for (int k = 0; k < getChildCount(); k++) {
			if (side(getChildAt(k)) != 0 && isDrawerOpen(getChildAt(k))) return getChildAt(k);
		}
		return null;
	}

	@Override
	public void onViewAdded(View child) {
		super.onViewAdded(child);
		if (side(child) != 0 && !isDrawerOpen(child)) child.setVisibility(View.INVISIBLE);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec), height = MeasureSpec.getSize(heightMeasureSpec);
		setMeasuredDimension(width, height);
		int margin = (int) (64 * getResources().getDisplayMetrics().density);
		for (int k = 0; k < getChildCount(); k++) {
			View child = getChildAt(k);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int childHeight = MeasureSpec.makeMeasureSpec(height - lp.topMargin - lp.bottomMargin, MeasureSpec.EXACTLY);
			if (side(child) == 0) {
				child.measure(MeasureSpec.makeMeasureSpec(width - lp.leftMargin - lp.rightMargin, MeasureSpec.EXACTLY), childHeight);
			} else {
				child.measure(getChildMeasureSpec(widthMeasureSpec, margin + lp.leftMargin + lp.rightMargin, lp.width), childHeight);
			}
		}
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		for (int k = 0; k < getChildCount(); k++) {
			View child = getChildAt(k);
			LayoutParams lp = (LayoutParams) child.getLayoutParams();
			int childWidth = child.getMeasuredWidth(), side = side(child), left;
			if (side == 0) left = lp.leftMargin;
			else if (side == Gravity.LEFT) left = lp.open ? 0 : -childWidth;
			else left = lp.open ? width - childWidth : width;
			child.layout(left, lp.topMargin, left + childWidth, lp.topMargin + child.getMeasuredHeight());
		}
	}

	// the content is dimmed under an open drawer
	@Override
	protected boolean drawChild(Canvas canvas, View child, long drawingTime) {
		boolean result = super.drawChild(canvas, child, drawingTime);
		if (side(child) == 0 && findOpenDrawer() != null) canvas.drawColor(0x99000000);
		return result;
	}

	// a touch beside an open drawer closes it and does not reach the content
	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		View drawer = findOpenDrawer();
		// No edge swipe is caught here, so a drawer opens only through openDrawer, unlike
		// androidx.
		return drawer != null && (event.getX() < drawer.getLeft() || event.getX() >= drawer.getRight());
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		View drawer = findOpenDrawer();
		if (drawer == null) return false;
		if (event.getActionMasked() == MotionEvent.ACTION_UP) closeDrawer(drawer, true);
		return true;
	}

	@Override
	public ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		return new LayoutParams(getContext(), attrs);
	}

	@Override
	protected ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
	}

	@Override
	protected ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams source) {
		return new LayoutParams(source);
	}

	@Override
	protected boolean checkLayoutParams(ViewGroup.LayoutParams params) {
		return params instanceof LayoutParams;
	}

	// layout_gravity picks the drawer side; open and peeking are the drawer's state
	public static class LayoutParams extends FrameLayout.LayoutParams {
		public boolean peeking;
		public boolean open;

		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		public LayoutParams(int width, int height) {
			super(width, height);
		}

		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}
	}

	// the edge drag callback (compile-only)
	public static class ViewDragCallback {
		public ViewDragHelper mDragger;
		public int mAbsGravity;
		public DrawerLayout drawer;
	}
}
