/*
 * Runnable that stores half of the marker's measured size on the fragment and logs both values.
 */
package tasks;

import android.util.Log;

import com.jalsaza.faf.ui.pointmode.PointModeFragment;

/**
 * Posted to the point-mode marker (mode 0, the only one used; target a PointModeFragment): after the
 * first layout pass it stores half the marker's measured size, which the hit point adds to the
 * marker's position.
 */
public final class TargetsTask implements Runnable {
	public final int mode;
	public final Object target;

	public TargetsTask(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public void run() {
		PointModeFragment f = (PointModeFragment) target;
		// Integer division rounds down, so a 75 px wide marker gives 37. Before any measure pass
		// the measured size is 0, so both halves would be 0.
		f.tatamiHalfWidth = f.tatamiImage.getMeasuredWidth() / 2;
		f.tatamiHalfHeight = f.tatamiImage.getMeasuredHeight() / 2;
		Log.d(TargetsTask.class.getCanonicalName(), "tX: " + f.tatamiHalfWidth + ", tY: " + f.tatamiHalfHeight);
	}
}
