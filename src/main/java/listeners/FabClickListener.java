/*
 * Click handler that opens the shop on every click, whatever the mode.
 */
package listeners;

import android.view.View;

import androidx.navigation.Navigation;

import com.jalsaza.counter.R;

/**
 * The game screens' floating button (mode 3 non-stop, 4 point mode; target is the fragment): opens
 * the shop. Leaving the screen stops the fragment, which puts the round back to idle.
 */
public final class FabClickListener implements View.OnClickListener {
	public final int mode;
	public final Object target;

	public FabClickListener(int mode, Object target) {
		this.mode = mode;
		this.target = target;
	}

	@Override
	public void onClick(View view) {
		// The nav controller is looked up from the clicked view, so that view must sit inside a
		// navigation host.
		Navigation.findNavController(view).navigate(R.id.nav_shop, null, null);
	}
}
