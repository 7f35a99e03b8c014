/*
 * CountDownTimers that act on a PointModeFragment's public fields and views; one class does three
 * jobs, chosen by mode. The marker timer plans a short path into the static touchLog and plays it
 * one step per tick. The clock copies the remaining time into savedMillis. When the idle timer
 * finishes, it makes a touch through handleTouch and restarts the fragment's idleTimer while the
 * round is still running.
 */
package tasks;

import android.os.CountDownTimer;
import android.util.Pair;

import com.jalsaza.faf.ui.pointmode.PointModeFragment;

import java.util.Vector;

/**
 * Point-mode timers. Mode 0 moves the marker towards random targets while the round runs, mode 1
 * is the round clock (its end gives the round to red), mode 2 drains the 10-second idle bar and
 * then scores a touch on a random red target.
 */
public final class PhaseTimer extends CountDownTimer {
	public final int mode;
	public final PointModeFragment fragment;

	public PhaseTimer(PointModeFragment fragment) {
		// 10000 ms, the same divisor onTick scales the bar with.
		super(10000, 100);
		// This constructor only makes the idle bar timer, so its mode is always 2.
		mode = 2;
		this.fragment = fragment;
	}

	public PhaseTimer(PointModeFragment fragment, long len, int mode) {
		// The clock ticks once a second, the marker every 40 ms.
		super(len, (mode == 1 ? 1000 : 40));
		this.mode = mode;
		this.fragment = fragment;
	}

	@Override
	public void onTick(long millisUntilFinished) {
		PointModeFragment f = fragment;
		switch (mode) {
			case 0:
				// The marker moves only while state is 2; in any other state the tick does
				// nothing.
				if (f.state != 2) break;
				Vector log = PointModeFragment.touchLog;
				// A new path is planned once every queued step is used; each tick takes one step.
				if (log.isEmpty()) {
					f.isReady = true;
					// Targets are kept per orientation: index 0 for portrait, 1 for landscape.
					Vector list = (Vector) f.targets.get(PointModeFragment.isPortrait ? 0 : 1);
					if (!list.isEmpty()) {
						f.lastTarget = (int[]) list.get((int) (Math.random() * list.size()));
						// The end point lies up to 12 px either side of the chosen target.
						int endX = f.lastTarget[0] + (int) (Math.random() * 25) - 12;
						int endY = f.lastTarget[1] + (int) (Math.random() * 25) - 12;
						// The path starts at the marker's current position.
						int x = (int) f.tatamiImage.getX(), y = (int) f.tatamiImage.getY();
						// 7 steps at full sensitivity, 3 more for each unit below it; the first half
						// moves towards the end point, the rest holds on it.
						int count = (f.seekBar.getProgress() - f.seekBar.getMax()) * -3 + 7;
						// For example, with progress 8 of max 10 there are (8 - 10) * -3 + 7 = 13
						// steps and start = 6: steps 1 to 6 each move one sixth of the way, and
						// steps 7 to 13 stay on the end point.
						int start = count / 2;
						for (int i = 0; i < count; i++) {
							// Each queued position is absolute: the start plus a fraction of the
							// distance, cut down to an int.
							float part = i < start ? (float) (i + 1) / start : 1f;
							log.add(new Pair<Integer, Integer>((int) (x + (endX - x) * part), (int) (y + (endY - y) * part)));
						}
					}
				}
				// With no targets nothing is queued, and get(0) throws; that is only logged.
				try {
					Pair<Integer, Integer> next = (Pair<Integer, Integer>) log.remove(0);
					f.tatamiImage.setX(next.first);
					f.tatamiImage.setY(next.second);
				} catch (Exception e) {
					e.printStackTrace();
				}
				break;
			case 1:
				f.updateTimerText(millisUntilFinished);
				// The static savedMillis also gets the remaining time, and ResetClickListener sets
				// it back to roundMillis.
				PointModeFragment.savedMillis = millisUntilFinished;
				break;
			default:
				try {
					// Scales the remaining time to the bar; for example, 5000 ms left on a bar
					// with max 100 gives 5000 / 10000 * 100 = 50.
					int value = (int) (millisUntilFinished / 10000f * f.countdownBar.getMax());
					// Values below 2 snap to 0 so the bar empties fully near the end.
					f.countdownBar.setProgress(value < 2 ? 0 : value);
				} catch (NullPointerException e) {
					e.printStackTrace();
				}
				break;
		}
	}

	@Override
	public void onFinish() {
		PointModeFragment f = fragment;
		switch (mode) {
			case 0:
				// The marker timer does nothing when it ends.
				break;
			case 1:
				f.endRound(true);
				break;
			default:
				// A round that is no longer running gets no automatic touch and no new wait.
				if (f.state != 2) break;
				// Both kinds of target (-1 and -2) score for red; with none the touch lands at 0,0.
				Vector list = (Vector) f.targets.get(PointModeFragment.isPortrait ? 0 : 1);
				float oneX = 0, oneY = 0, twoX = 0, twoY = 0;
				// If several targets share a kind, the last one in the list is used.
				for (int i = 0; i < list.size(); i++) {
					int[] t = (int[]) list.get(i);
					if (t[2] == -1) {
						oneX = t[0];
						oneY = t[1];
					} else if (t[2] == -2) {
						twoX = t[0];
						twoY = t[1];
					}
				}
				// Each kind of target is picked with equal odds.
				if (Math.random() > 0.5) PointModeFragment.handleTouch(f, oneX, oneY);
				else PointModeFragment.handleTouch(f, twoX, twoY);
				// The sound played depends on the static lastResult as it stands after
				// handleTouch.
				f.playSound(PointModeFragment.lastResult);
				// A TKO inside handleTouch has ended the round; only a running round waits again.
				if (f.state == 2) f.idleTimer.start();
				break;
		}
	}
}
