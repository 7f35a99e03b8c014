/*
 * Robolectric tests drive MainActivity through the AppDriver helpers to the shop screen. They tell
 * locked from unlocked modes by the resource each trophy ImageView was drawn from, and check that
 * a buy tap with no usable billing details only shows the error toast. They also check which
 * screen each card opens and that the player name dialog updates the button, the saved name set
 * and the reaction screen. The unlock flags, PLAYERNAME and the database instance are static, so
 * setUp and tearDown reset them around every test. Each test must assign activity before tearDown
 * runs.
 */
package com.jalsaza.counter;

import static com.jalsaza.counter.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.TextView;

import com.android.billingclient.api.SkuDetails;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;

/** The shop screen: padlocks and trophies, the purchase buttons, the cards and the player name dialog. */
@RunWith(RobolectricTestRunner.class)
public class ShopTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		// Clears the static database instance, so this test does not start with the one an earlier
		// test left behind.
		PlayerStatsRoomDatabase.INSTANCE = null;
	}

	@After
	public void tearDown() throws Exception {
		// Lets pending work finish first, so nothing that is still queued sets the static state
		// again after it has been reset.
		settle();
		// The unlock flags are static and outlive the activity; without this, a test that unlocked
		// a mode would leave the next test starting unlocked.
		if (MainActivity.getSKUPointmodeUnlocked()) activity.setSkuPointmodeUnlocked(false);
		if (MainActivity.getSKUNonstopmodeUnlocked()) activity.setSkuNonstopmodeUnlocked(false);
		reset();
		// A name such as "Anna" from the first test would otherwise carry into the next one.
		MainActivity.PLAYERNAME = null;
		clearPlayers();
	}

	@Test
	public void shopShowsLocksBuysNothingUnpaidAndRenamesThePlayer() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// Saved before start() so that the name dialog can offer "Bob" as its first suggestion
		// (checked below).
		prefs.edit().putStringSet("playerNames", Collections.singleton("Bob")).apply();
		activity = start();
		drawer(activity, "Shop");
		// The padlock drawable on both trophies is what marks the two modes as locked.
		assertEquals(R.drawable.ic_action_unlock_dark, art(R.id.pointmodetrophy));
		assertEquals(R.drawable.ic_action_unlock_dark, art(R.id.nonstopmodetrophy));

		// A tap on a locked trophy tries to buy it; it ends in the billing error toast, and both
		// the flag and the padlock stay as they were.
		click(R.id.pointmodetrophy);
		assertEquals(activity.getString(R.string.pr_billing_client_creation_error), ShadowToast.getTextOfLatestToast());
		assertFalse(MainActivity.getSKUPointmodeUnlocked());
		assertEquals(R.drawable.ic_action_unlock_dark, art(R.id.pointmodetrophy));

		// locked cards open a new shop screen; the settings card opens the settings
		assertNewShop(R.id.card_nonstopmode);
		assertNewShop(R.id.card_pointmode);
		click(R.id.card_settings);
		assertNotNull(activity.getWindow().getDecorView().findViewWithTag("timeout"));
		drawer(activity, "Shop");

		// the name dialog: Cancel changes nothing, a second tap opens no second dialog, OK renames
		TextView nameButton = activity.findViewById(R.id.menu_item_p1);
		// Kept to prove that Cancel leaves the button text unchanged.
		String label = nameButton.getText().toString();
		AlertDialog dialog = openNameDialog();
		nameField(dialog).setText("Zed");
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		idle();
		assertEquals(label, nameButton.getText().toString());
		assertEquals(Collections.singleton("Bob"), prefs.getStringSet("playerNames", null));

		dialog = openNameDialog();
		assertEquals("Bob", nameField(dialog).getAdapter().getItem(0));
		// Counted before the second tap, so an equal count afterwards shows that no second dialog
		// opened over the open one.
		int shown = ShadowAlertDialog.getShownDialogs().size();
		click(R.id.menu_item_p1);
		assertEquals(shown, ShadowAlertDialog.getShownDialogs().size());
		nameField(dialog).setText("Anna");
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		idle();
		assertFalse(dialog.isShowing());
		assertEquals("Anna", nameButton.getText().toString());
		// OK adds the new name to the saved set and keeps the old one, so the set grows from {Bob}
		// to {Anna, Bob}.
		assertEquals(new HashSet<>(Arrays.asList("Anna", "Bob")), prefs.getStringSet("playerNames", null));
		// The player and the static name are only checked after pending work has run.
		settle();
		assertEquals("Anna", activity.getP1().playerName);
		assertEquals("Anna", MainActivity.PLAYERNAME);
		drawer(activity, "Reaction mode");
		// The reaction mode screen shows the current player's name in app_connection.
		assertEquals("Anna", ((TextView) activity.findViewById(R.id.app_connection)).getText().toString());
	}

	@Test
	public void unlockedModesShowTrophiesAndTheirCardsOpenTheirScreens() {
		activity = start();
		drawer(activity, "Shop");
		// only a test's own call unlocks
		activity.setSkuPointmodeUnlocked(true);
		activity.setSkuNonstopmodeUnlocked(true);
		// With the flag set, the point card opens the point mode screen, which is recognised here
		// by its timerText view.
		click(R.id.card_pointmode);
		assertNotNull(activity.findViewById(R.id.timerText));
		drawer(activity, "Shop");
		assertEquals(R.drawable.ic_action_trophy, art(R.id.pointmodetrophy));
		assertEquals(R.drawable.ic_action_trophy, art(R.id.nonstopmodetrophy));
		click(R.id.card_nonstopmode);
		// tvtimer is what marks the nonstop mode screen.
		assertNotNull(activity.findViewById(R.id.tvtimer));
	}

	@Test
	public void purchaseWithoutSkuDetailsEndsInTheErrorToastWithNothingUnlocked() throws Exception {
		activity = start();
		drawer(activity, "Shop");
		// details for the other product only
		activity.mySkuDetails = Collections.singletonList(new SkuDetails("{\"productId\":\"inapp_pointmode_unlock_001\",\"type\":\"inapp\"}"));
		// mySkuDetails holds only the point mode product, so the nonstop purchase finds no details
		// and ends in the same toast as when no details are loaded.
		click(R.id.nonstopmodetrophy);
		assertEquals(activity.getString(R.string.pr_billing_client_creation_error), ShadowToast.getTextOfLatestToast());
		assertFalse(MainActivity.getSKUNonstopmodeUnlocked());
		assertFalse(MainActivity.getSKUPointmodeUnlocked());
		assertEquals(R.drawable.ic_action_unlock_dark, art(R.id.nonstopmodetrophy));
	}

	/**
	 * Taps a locked card and asserts that neither mode screen appeared and that the trophy view is
	 * a new object, so the shop was inflated again rather than left in place.
	 */
	private void assertNewShop(int card) {
		View shop = activity.findViewById(R.id.pointmodetrophy);
		click(card);
		assertNull(activity.findViewById(R.id.timerText));
		assertNull(activity.findViewById(R.id.tvtimer));
		assertNotNull(activity.findViewById(R.id.pointmodetrophy));
		assertNotSame(shop, activity.findViewById(R.id.pointmodetrophy));
	}

	/**
	 * Asserts that the tap showed exactly one more dialog, and returns it while it is still
	 * showing.
	 */
	private AlertDialog openNameDialog() {
		int shown = ShadowAlertDialog.getShownDialogs().size();
		click(R.id.menu_item_p1);
		assertEquals(shown + 1, ShadowAlertDialog.getShownDialogs().size());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(dialog.isShowing());
		return dialog;
	}

	/**
	 * The name field is found by its type, by searching the dialog's decor view.
	 */
	private static AutoCompleteTextView nameField(AlertDialog dialog) {
		return find(dialog.getWindow().getDecorView(), AutoCompleteTextView.class);
	}

	/**
	 * Searches depth first with the parent before its children, and returns the first view of the
	 * given type, or null when there is none.
	 */
	private static <T extends View> T find(View view, Class<T> type) {
		if (type.isInstance(view)) return type.cast(view);
		if (!(view instanceof ViewGroup)) return null;
		for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
			T found = find(((ViewGroup) view).getChildAt(i), type);
			if (found != null) return found;
		}
		return null;
	}

	/**
	 * Returns the resource id that Robolectric's shadow records for the ImageView's drawable, so
	 * the test compares resources, not pixels.
	 */
	private int art(int id) {
		return shadowOf(((ImageView) activity.findViewById(id)).getDrawable()).getCreatedFromResId();
	}

	/**
	 * Each click is followed by AppDriver's idle() so that work the click posted has run before
	 * the caller asserts.
	 */
	private void click(int id) {
		activity.findViewById(id).performClick();
		idle();
	}
}
