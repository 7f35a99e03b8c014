/*
 * One click handler shared by three kinds of button, chosen by mode. The target is cast to the
 * type that mode expects, so a wrong pairing fails with a ClassCastException only when the button
 * is clicked.
 */
package app.compat;

import android.view.View;

import androidx.navigation.Navigation;

import com.jalsaza.counter.MainActivity;
import com.jalsaza.counter.R;
import com.jalsaza.faf.ui.nonstopmode.NonstopModeFragment;
import com.jalsaza.faf.ui.pointmode.PointModeFragment;

/**
 * Mode 1 is the home screen's point-mode card (target: the home view): it opens point mode once
 * it is unlocked, the shop otherwise. Mode 2 (a NonstopModeFragment) and 3 (a PointModeFragment)
 * put the round back to idle: timers stopped, service unbound, 0:0 and the full time shown.
 */
public final class ResetClickListener implements View.OnClickListener {
	public final int mode;
	public final Object target;

	public ResetClickListener(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		switch (mode) {
			case 1:
				// The destination is chosen at click time from MainActivity's unlock flag, not
				// when the listener is made.
				Navigation.findNavController((View) target).navigate(MainActivity.getSKUPointmodeUnlocked() ? R.id.nav_pointmode : R.id.nav_shop, null, null);
				break;
			case 2:
				NonstopModeFragment nf = (NonstopModeFragment) target;
				nf.setState(NonstopModeFragment.IDLE);
				// Both the static remaining time and the shown timer text go back to the round
				// duration; setting only the text would leave the stored time at its old value.
				NonstopModeFragment.remainingTime = NonstopModeFragment.roundDuration;
				nf.updateTimerText(NonstopModeFragment.roundDuration);
				nf.blueScoreText.setText("0");
				nf.redScoreText.setText("0");
				nf.progressBar.setProgress(0);
				// The restart button stays hidden until other code shows it again.
				nf.restartButton.setVisibility(View.INVISIBLE);
				break;
			// Every mode other than 1 and 2 ends up here, so the target must then be a
			// PointModeFragment.
			default:
				PointModeFragment pf = (PointModeFragment) target;
				pf.setState(1);
				PointModeFragment.savedMillis = PointModeFragment.roundMillis;
				pf.updateTimerText(PointModeFragment.roundMillis);
				pf.blueText.setText("0");
				pf.redText.setText("0");
				pf.countdownBar.setProgress(0);
				pf.restartButton.setVisibility(View.INVISIBLE);
				break;
		}
	}
}
