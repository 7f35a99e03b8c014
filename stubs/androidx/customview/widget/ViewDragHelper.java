// Stand-in for androidx's ViewDragHelper (compile-only).
package androidx.customview.widget;

/**
 * Never drags or settles in this stub, unlike androidx's.
 */
public class ViewDragHelper {
	public int mEdgeSize;

	public void setDragState(int state) {
	}

	public boolean smoothSlideViewTo(android.view.View child, int left, int top) {
		return false;
	}

	public boolean continueSettling() {
		return false;
	}
}
