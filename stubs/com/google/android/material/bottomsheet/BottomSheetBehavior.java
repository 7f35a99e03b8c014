// Stand-in for material's BottomSheetBehavior (compile-only: this app has no bottom sheet): the state R and its drag helper S.
package com.google.android.material.bottomsheet;

import drag.Dispatcher;

public class BottomSheetBehavior {
	public static final int STATE_SETTLING = 2;
	public Dispatcher S;
	public int R;

	// setState
	public void G(int state) {
		H(state);
	}

	public void H(int state) {
		R = state;
	}
}
