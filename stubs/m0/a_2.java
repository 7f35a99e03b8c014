// Stand-in for NavigationUI's action-bar listener: the destination's label as title; the drawer icon at top level (with a drawer), the up arrow elsewhere.
package m0;

import android.app.ActionBar;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import i0.C_2;
import i0.DestinationListener;
import i0.y_2;

public final class a_2 implements DestinationListener {
	private final AppCompatActivity activity;
	private final b_2 configuration;

	public a_2(AppCompatActivity activity, b_2 configuration) {
		this.activity = activity;
		this.configuration = configuration;
	}

	@Override
	public void a(C_2 controller, y_2 destination, Bundle arguments) {
		ActionBar bar = activity.getSupportActionBar();
		if (bar == null) throw new IllegalStateException("Activity " + activity + " does not have an ActionBar set via setSupportActionBar()");
		if (destination.label != null) bar.setTitle(destination.label);
		boolean topLevel = configuration.a(destination);
		bar.setDisplayHomeAsUpEnabled(!topLevel || configuration.b != null);
		// 0 restores the theme's up arrow
		bar.setHomeAsUpIndicator(topLevel ? android.R.drawable.ic_menu_sort_by_size : 0);
	}
}
