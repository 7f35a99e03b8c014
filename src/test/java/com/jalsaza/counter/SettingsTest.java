/*
 * Covers the reaction settings screen as a user reaches it through the options menu. Each
 * preference row is found by a view tag equal to its key, and the slide helper drags a SeekBar by
 * calling its listener around setProgress. The tests read values back from three places:
 * SharedPreferences, MainActivity's getters and statics, and the intent the next Start sends to
 * SensorService. Slider values are stored in seconds and become milliseconds, while repetitions
 * stay counts. tearDown waits for pending database work before clearing players and static state.
 */
package com.jalsaza.counter;

import static com.jalsaza.counter.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.Switch;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Reaction settings: sliders and switches, tournament mode, the database reset, the result to MainActivity. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
	/**
	 * giveWarnings inserts one row per slot with these names, and assertReset expects the reset to
	 * keep them.
	 */
	private static final String[] NAMES = {"Anna", "Ben", "Cem", "Dora"};
	private MainActivity activity;
	private SharedPreferences prefs;

	@Before
	public void setUp() {
		PlayerStatsRoomDatabase.INSTANCE = null;
		// The binder lets Start bind a SensorService so the run's intent can be inspected.
		bind(SensorService.class, new ServiceBinder());
		prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	}

	@After
	public void tearDown() throws Exception {
		// settle comes first so queued database writes finish before the players are cleared.
		settle();
		reset();
		MainActivity.PLAYERNAME = null;
		clearPlayers();
	}

	@Test
	public void settingsFromTheMenuApplyToTheNextRunAndGoBackAsResult() {
		activity = start();
		openFromMenu();
		// The labels show seconds, taken from the integer resources as defaults.
		assertEquals(String.valueOf(activity.getResources().getInteger(R.integer.timeoutfightnoscore_value)), value("timeout"));
		assertEquals(String.valueOf(activity.getResources().getInteger(R.integer.timeoutreadyfight_value)), value("waiting"));
		assertEquals(String.valueOf(activity.getResources().getInteger(R.integer.repetitions_value)), value("repetitions"));
		assertTrue(toggle("switch_preference_say_ready").isChecked());
		assertTrue(toggle("switch_preference_say_fight").isChecked());
		assertFalse(toggle("switch_preference_tournament_mode").isChecked());
		assertTrue(row("resetDatabase").isShown());

		slide("timeout", 7);
		assertEquals(7, prefs.getInt("timeout", 0));
		// The stored value is in seconds: 7 becomes 7000 ms in the activity.
		assertEquals(7000, activity.getFightNoScoreTimeout());
		click("switch_preference_say_ready");
		click("switch_preference_say_fight");
		assertEquals(Boolean.FALSE, MainActivity.announceReady);
		assertEquals(Boolean.FALSE, MainActivity.announceFight);
		click("switch_preference_say_fight");
		assertEquals(Boolean.TRUE, MainActivity.announceFight);

		// a stale flag: leaving hands the screen's switch (off) to ReactionSettingsListener
		MainActivity.tournamentMode = true;
		up();
		assertEquals(Boolean.FALSE, MainActivity.tournamentMode);

		activity.findViewById(R.id.button_primary).performClick();
		idle();
		Intent run = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(7000, run.getIntExtra("com.jalsaza.faf.fightNoScoreTimeout", 0));
	}

	@Test
	public void secondsBecomeMillisecondsAtStartAndOnChangeRepetitionsStayCounts() {
		// Preferences written before start show the conversion at launch: 7 and 4 seconds give
		// 7000 and 4000 ms.
		prefs.edit().putInt("timeout", 7).putInt("waiting", 4).putInt("repetitions", 3).apply();
		activity = start();
		assertEquals(7000, activity.getFightNoScoreTimeout());
		assertEquals(4000, activity.getReadyFightTimeout());
		openFromMenu();
		assertEquals("4", value("waiting"));
		slide("waiting", 6);
		// Repetitions of 0 must reach the run as 0, not be multiplied like the timeouts.
		slide("repetitions", 0);
		assertEquals(6000, activity.getReadyFightTimeout());
		up();
		activity.findViewById(R.id.button_primary).performClick();
		idle();
		Intent run = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
		assertEquals(6000, run.getIntExtra("com.jalsaza.faf.readyFightTimeout", 0));
		assertEquals(0, run.getIntExtra("com.jalsaza.faf.repetitions", -1));
	}

	@Test
	public void tournamentModeFixesTheValuesAndLocksTheSettingsUntilSwitchedOff() {
		activity = start();
		openFromMenu();
		slide("timeout", 7);
		click("switch_preference_tournament_mode");
		assertEquals(activity.getString(R.string.tournament_mode_activated), ShadowToast.getTextOfLatestToast());
		// Tournament mode overrides the slider's 7 s with fixed 3000 and 5000 ms and silences both
		// announcements.
		assertEquals(3000, activity.getFightNoScoreTimeout());
		assertEquals(5000, activity.getReadyFightTimeout());
		assertEquals(Boolean.FALSE, MainActivity.announceReady);
		assertEquals(Boolean.FALSE, MainActivity.announceFight);
		assertLocked(true);
		click("switch_preference_say_ready");
		// The row is disabled, so the click leaves the stored switch at true; the announcement is
		// turned off only in MainActivity.
		assertTrue(prefs.getBoolean("switch_preference_say_ready", false));

		// opened again, the menu hands tournament mode on
		up();
		openFromMenu();
		assertLocked(true);
		click("switch_preference_tournament_mode");
		assertEquals(activity.getString(R.string.tournament_mode_deactivated), ShadowToast.getTextOfLatestToast());
		// Switching tournament mode off brings back the stored 7 s and the default 2 s, along with
		// the stored announcements.
		assertEquals(7000, activity.getFightNoScoreTimeout());
		assertEquals(2000, activity.getReadyFightTimeout());
		assertEquals(Boolean.TRUE, MainActivity.announceReady);
		assertLocked(false);
	}

	@Test
	public void resetRunsOnlyWhileItsFlagIsTrue() {
		activity = start();
		giveWarnings();
		// a change of the flag to false (the reset's own clean-up write) resets nothing
		activity.onSharedPreferenceChanged(prefs, "resetDatabase");
		settle();
		assertEquals(2, activity.getP1().warningLevel);

		openFromMenu();
		click("resetDatabase");
		settle();
		assertReset();
		assertFalse(prefs.getBoolean("resetDatabase", true));

		giveWarnings();
		click("resetDatabase");
		settle();
		assertReset();
	}

	private void giveWarnings() {
		PlayerStatsRepository repository = activity.getPsvm().repository;
		long now = System.currentTimeMillis();
		// The rows are written on the database's write executor; settle waits for them before the
		// player is read back.
		PlayerStatsRoomDatabase.databaseWriteExecutor.execute(() -> {
			for (int slot = 0; slot < 4; slot++) repository.playerStatsDao.insert(new PlayerStat(NAMES[slot], now + 10 + slot, 250, 2, slot));
		});
		settle();
		assertEquals(2, activity.getP1().warningLevel);
	}

	private void assertReset() {
		for (int slot = 0; slot < 4; slot++) {
			PlayerStat player = activity.getPlayerBySlot(slot);
			assertEquals(NAMES[slot], player.playerName);
			// A reset keeps each slot's name but sets the time to 9999 and the warning level to 0.
			assertEquals(Integer.valueOf(9999), player.time);
			assertEquals(0, player.warningLevel);
		}
	}

	private void assertLocked(boolean locked) {
		for (String key : new String[] {"switch_preference_say_ready", "switch_preference_say_fight", "timeout", "waiting", "repetitions"}) {
			assertEquals(key, !locked, row(key).isEnabled());
		}
		// Only the tournament switch and the reset row stay usable while locked.
		assertTrue(row("switch_preference_tournament_mode").isEnabled());
		assertTrue(row("resetDatabase").isEnabled());
	}

	private void openFromMenu() {
		assertTrue(shadowOf(activity).clickMenuItem(R.id.action_settings));
		idle();
	}

	/** The toolbar's up button. */
	private void up() {
		navButton(activity).performClick();
		idle();
	}

	private ViewGroup row(String key) {
		// Rows are looked up by a tag equal to the preference key.
		return activity.getWindow().getDecorView().findViewWithTag(key);
	}

	private void click(String key) {
		row(key).performClick();
		idle();
	}

	private Switch toggle(String key) {
		return (Switch) row(key).getChildAt(1);
	}

	private TextView label(String key) {
		// In a slider row, child 1 is a group holding the SeekBar first and the value label
		// second; in a switch row, child 1 is the Switch itself.
		return (TextView) ((ViewGroup) row(key).getChildAt(1)).getChildAt(1);
	}

	private String value(String key) {
		return label(key).getText().toString();
	}

	/** Drags the slider until its label shows value. */
	private void slide(String key, int value) {
		SeekBar bar = (SeekBar) ((ViewGroup) row(key).getChildAt(1)).getChildAt(0);
		// The slider's minimum comes from the label minus the progress. For example, label 4 at
		// progress 3 gives 1, so showing 6 needs progress 5.
		int min = Integer.parseInt(value(key)) - bar.getProgress();
		SeekBar.OnSeekBarChangeListener listener = shadowOf(bar).getOnSeekBarChangeListener();
		// Calling the listener's start and stop around setProgress reproduces a whole drag, so the
		// code run on either end of a drag runs here too.
		listener.onStartTrackingTouch(bar);
		bar.setProgress(value - min);
		listener.onStopTrackingTouch(bar);
		idle();
		assertEquals(String.valueOf(value), value(key));
	}
}
