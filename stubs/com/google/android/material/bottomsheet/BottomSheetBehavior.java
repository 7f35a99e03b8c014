// Stand-in for material's BottomSheetBehavior (compile-only: this app has no bottom sheet): the state and its drag helper.
package com.google.android.material.bottomsheet;

import androidx.customview.widget.ViewDragHelper;

public class BottomSheetBehavior {
	public static final int STATE_SETTLING = 2;
	public ViewDragHelper viewDragHelper;
	public int state;

	/**
	 * Stores any state; material rejects dragging and settling and animates the sheet.
	 */
	public void setState(int state) {
		setStateInternal(state);
	}

	public void setStateInternal(int state) {
		this.state = state;
	}

	// the settle runnable's state
	public static class StateSettlingTracker {
		public boolean isContinueSettlingRunnablePosted;
		public Object behavior;
		public int targetState;

		public void continueSettlingToState(int state) {
		}
	}
}
