/*
 * Click handler for the reaction screen that starts, stops or leaves the game through the
 * fragment, reading the running flag from ReactionModeFragment's static field.
 */
package components;

import android.view.View;

import androidx.navigation.Navigation;

import com.jalsaza.counter.R;
import com.jalsaza.faf.ui.reactionmode.ReactionModeFragment;

/**
 * Reaction screen buttons: mode 0 starts or stops the game, any other mode stops it and opens the
 * statistics.
 */
public final class ButtonClickListener implements View.OnClickListener {
	public final ReactionModeFragment fragment;
	public final int mode;

	public ButtonClickListener(ReactionModeFragment fragment, int mode) {
		this.fragment = fragment;
		this.mode = mode;
	}

	@Override
	public void onClick(View view) {
		switch (mode) {
			case 0:
				// The new state is the opposite of the shared static flag as it is at click time.
				fragment.setGameRunning(!ReactionModeFragment.gameRunning);
				break;
			default:
				// Stopping the game before navigating means no game keeps running while the
				// statistics screen is shown.
				fragment.setGameRunning(false);
				Navigation.findNavController(view).navigate(R.id.nav_stats, null, null);
				break;
		}
	}
}
