/*
 * Checks MainActivity's navigation: the start destination, the drawer, the toolbar's navigation
 * button, the options menu's settings item and the buttons on the reaction and shop screens. setUp
 * deletes the stats database and clears the log before starting, so the first test can demand the
 * default result texts and a log free of exceptions. openFromDrawer clicks an entry by its menu
 * title, then verifies the destination, the closed drawer and the checked item.
 * settingsItemVisible idles before reading the menu because the item's visibility is set after
 * navigation settles. tearDown clears static game and database state that outlives the activity.
 */
package com.jalsaza.counter;

import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.navigation.NavController;
import androidx.navigation.Navigation;

import com.google.android.material.navigation.NavigationView;
import com.jalsaza.faf.ui.reactionmode.ReactionModeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import static com.jalsaza.counter.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The app starts on the reaction screen; the drawer, up, the options menu and the screens' own buttons navigate. */
@RunWith(RobolectricTestRunner.class)
public class NavigationTest {
	private MainActivity activity;
	private NavController nav;
	private DrawerLayout drawer;
	private NavigationView navView;

	@Before
	public void setUp() {
		reset();
		// Without a stored database the reaction screen starts from its empty defaults, which the
		// first test relies on.
		RuntimeEnvironment.getApplication().deleteDatabase("playerstats_database");
		ShadowLog.clear();
		activity = start();
		idle(50);
		nav = Navigation.findNavController(activity);
		drawer = activity.findViewById(R.id.drawer_layout);
		navView = activity.findViewById(R.id.nav_view);
	}

	@After
	public void tearDown() {
		ReactionModeFragment.gameRunning = false;
		PlayerStatsRoomDatabase.INSTANCE = null;
	}

	@Test
	public void startsOnReactionScreenAndDrawerAndUpNavigate() {
		android.widget.Toolbar toolbar = activity.findViewById(R.id.toolbar);
		assertEquals(activity.getString(R.string.title_reaction_mode), toolbar.getTitle().toString());
		View screen = activity.findViewById(R.id.nav_host_fragment);
		assertEquals(activity.getString(R.string.reactionmode_start_ready_button), ((TextView) screen.findViewById(R.id.button_primary)).getText().toString());
		for (int id : new int[] {R.id.input_first, R.id.input_second, R.id.input_third}) {
			// 9999 ms is what each result field shows while no time has been recorded.
			assertEquals("9999 ms", ((TextView) screen.findViewById(id)).getText().toString());
		}
		assertTrue(screen.findViewById(R.id.warning_progress).isShown());
		// Any logged throwable, or any message mentioning an exception, fails the test, even if
		// the app caught the exception.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
			assertNull(item.tag + ": " + item.msg, item.throwable);
			assertFalse(item.tag + ": " + item.msg, item.msg.contains("Exception"));
		}
		// The settings item is shown only on the reaction screen; the stats and legal screens hide
		// it.
		assertTrue(settingsItemVisible(toolbar));

		// the only top-level screen: the navigation button opens the drawer
		navButton(activity).performClick();
		openFromDrawer(R.id.nav_stats);
		assertNotNull(screen.findViewById(R.id.chart));
		assertEquals(activity.getString(R.string.title_stats), toolbar.getTitle().toString());
		assertFalse(settingsItemVisible(toolbar));

		// elsewhere it goes up one screen
		navButton(activity).performClick();
		// Up from stats pops back to the reaction screen, leaving a back stack of one destination.
		assertEquals(R.id.nav_reaction_mode, nav.getCurrentDestination().id);
		assertEquals(1, nav.getDestinationCountOnBackStack());
		assertFalse(drawer.isDrawerOpen(Gravity.START));
		assertTrue(navView.getMenu().findItem(R.id.nav_reaction_mode).isChecked());
		assertTrue(settingsItemVisible(toolbar));

		navButton(activity).performClick();
		openFromDrawer(R.id.nav_legal);
		assertNotNull(screen.findViewById(R.id.legal_text));
		assertFalse(settingsItemVisible(toolbar));
	}

	@Test
	public void reactionAndShopButtonsNavigate() {
		// A plain ServiceBinder is given to bind so the start button's binding connects without a
		// real SensorService.
		bind(SensorService.class, new ServiceBinder());
		View screen = activity.findViewById(R.id.nav_host_fragment);
		screen.findViewById(R.id.button_primary).performClick();
		assertTrue(ReactionModeFragment.gameRunning);
		// the shop FAB stops the game first
		screen.findViewById(R.id.fab_secondary).performClick();
		// The FAB must clear gameRunning before it navigates, which the assertion order proves.
		assertFalse(ReactionModeFragment.gameRunning);
		assertEquals(R.id.nav_shop, nav.getCurrentDestination().id);
		// the shop's settings card, then a locked mode's card
		screen.findViewById(R.id.card_settings).performClick();
		assertEquals(R.id.nav_settings, nav.getCurrentDestination().id);
		activity.onSupportNavigateUp();
		assertEquals(R.id.nav_shop, nav.getCurrentDestination().id);
		screen.findViewById(R.id.card_nonstopmode).performClick();
		assertEquals(R.id.nav_shop, nav.getCurrentDestination().id);
		// The locked card's click navigates to the shop again, so the stack holds the reaction
		// screen and two shop entries; settings was already popped by up.
		assertEquals(3, nav.getDestinationCountOnBackStack());
	}

	private void openFromDrawer(int id) {
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		// The entry is picked by its title, as a user would see it, so a renamed menu title is
		// caught here too.
		drawer(activity, navView.getMenu().findItem(id).getTitle());
		idle(50);
		assertEquals(id, nav.getCurrentDestination().id);
		assertFalse(drawer.isDrawerOpen(Gravity.START));
		assertTrue(navView.getMenu().findItem(id).isChecked());
	}

	private boolean settingsItemVisible(android.widget.Toolbar toolbar) {
		// Idling first lets the fragment's options-menu update run before the item is read.
		idle(50);
		return toolbar.getMenu().findItem(R.id.action_settings).isVisible();
	}
}
