/*
 * Plays reaction mode against a real SensorService, with the test acting as the host. openScreen
 * stores the repetitions and finds the fragment through its registered GameBroadcastReceiver. It
 * also binds the service's own binder, so the fragment's Start reaches this instance. startService
 * creates and starts the service from the captured intent, registers an accelerometer and English
 * speech, and answers the speech engine's init. reading, holdStill and waitForFight then walk the
 * service through ready, fight and a move while the Robolectric clock advances. Results are
 * checked on screen, in the spoken text, in played sounds and in database rows.
 */
package com.jalsaza.counter;

import static com.jalsaza.counter.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.SystemClock;
import android.speech.tts.TextToSpeech;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalsaza.faf.ui.reactionmode.ReactionModeFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowTextToSpeech;

import java.util.List;
import java.util.Locale;

import app.callbacks.GameBroadcastReceiver;

/**
 * Reaction mode: the start button binds and starts SensorService, whose accelerometer phases reach
 * the screen as broadcasts. The test plays the host: binder, service start, accelerometer, voice,
 * clock. The service's clock reads are instrumented so that System.currentTimeMillis follows the
 * Robolectric clock.
 */
@RunWith(RobolectricTestRunner.class)
@Config(instrumentedPackages = {"com.jalsaza.counter.SensorService", "app.callbacks.SensorTimer"})
public class ReactionRunTest {
	private final Application app = RuntimeEnvironment.getApplication();
	private MainActivity activity;
	private ReactionModeFragment fragment;
	private ServiceController<SensorService> controller;
	private SensorService service;
	private Sensor sensor;
	// z starts at gravity, and each reading shifts all three axes by the same amount, so
	// reading(10) is a move of 10 on every axis.
	private float z = 9.8f;

	// Running as both Before and After clears the static flags and the database before the first
	// test and after each one.
	@Before
	@After
	public void reset() {
		PlayerStatsRoomDatabase.INSTANCE = null;
		app.deleteDatabase("playerstats_database");
		ReactionModeFragment.gameRunning = false;
		MainActivity.PLAYERNAME = null;
	}

	// the reaction screen with the given repetitions, set through the app's preferences
	private void openScreen(int repetitions) {
		activity = start();
		// The key goes into the app's default preferences file, and commit writes it at once so it
		// is in place before Start reads it.
		activity.getSharedPreferences(activity.getPackageName() + "_preferences", Context.MODE_PRIVATE)
				.edit().putInt("repetitions", repetitions).commit();
		// The fragment is found as the target of its registered GameBroadcastReceiver.
		for (ShadowApplication.Wrapper w : shadowOf(app).getRegisteredReceivers())
			if (w.broadcastReceiver instanceof GameBroadcastReceiver)
				fragment = (ReactionModeFragment) ((GameBroadcastReceiver) w.broadcastReceiver).target;
		controller = Robolectric.buildService(SensorService.class);
		service = controller.get();
		// Binding the service's own binder makes the fragment drive this controller's instance
		// rather than a fresh one.
		bind(SensorService.class, service.binder);
	}

	// the host: the service created and started with the given intent, an accelerometer, an English voice
	private void startService(Intent intent) {
		startService(intent, TextToSpeech.SUCCESS);
	}

	// as above, with the speech engine's answer to its start
	private void startService(Intent intent, int speech) {
		// The digit test skips openScreen, so the service is built lazily on first start.
		if (service == null) service = (controller = Robolectric.buildService(SensorService.class)).get();
		sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) service.getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
		// English is registered as available before start, and onInit is then delivered by hand
		// with the chosen status, since the shadow engine never calls it.
		ShadowTextToSpeech.addLanguageAvailability(Locale.ENGLISH);
		controller.withIntent(intent).create().startCommand(0, 1);
		shadowOf(service.tts).getOnInitListener().onInit(speech);
		// A first reading gives the service a baseline to measure later moves against.
		reading(0);
	}

	// one accelerometer reading, moved by the given amount on each of the three axes
	private void reading(float move) {
		z += move;
		shadowOf((SensorManager) service.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder(sensor, new float[]{z, z, z}).build());
		idle();
	}

	// held still for 3 s: the ready phase
	private void holdStill() {
		// A shift of 0.1 is small enough to count as holding still, and 3 s of it reaches the
		// ready phase.
		reading(0.1f);
		idle(3000);
	}

	// steps the clock until the fight starts; returns the ms waited after ready
	private long waitForFight() {
		long waited = 0;
		// Steps of 1 ms make the return value the exact wait, and 4000 ms caps it if the fight
		// never starts.
		while (!service.fightActive && waited < 4000) {
			idle(1);
			waited++;
		}
		return waited;
	}

	private String text(int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private int background(int id) {
		return ((ColorDrawable) activity.findViewById(id).getBackground()).getColor();
	}

	private String spoken() {
		return shadowOf(service.tts).getLastSpokenText();
	}

	private boolean played(int sound) {
		return shadowOf(fragment.soundPool).wasResourcePlayed(sound);
	}

	@Test
	public void startButtonRunsMeasuresAnnouncesAndRecords() {
		openScreen(2);
		activity.findViewById(R.id.button_primary).performClick();
		assertEquals("Stop", text(R.id.button_primary));
		Intent intent = shadowOf(app).getNextStartedService();
		// The defaults travel as millisecond extras: 10000 ms without a score ends a fight, and
		// 2000 ms is the limit from ready to fight.
		assertEquals(10000, intent.getIntExtra("com.jalsaza.faf.fightNoScoreTimeout", 0));
		assertEquals(2000, intent.getIntExtra("com.jalsaza.faf.readyFightTimeout", 0));
		assertEquals(2, intent.getIntExtra("com.jalsaza.faf.repetitions", 0));
		startService(intent);

		holdStill();
		assertEquals("ready", text(R.id.button_secondary));
		assertEquals(app.getColor(R.color.green), background(R.id.button_secondary));
		assertEquals("Repetition [1/2]", text(R.id.repetition_text));
		assertTrue(played(R.raw.goed));
		idle(999);
		assertEquals("ready", text(R.id.button_secondary));
		long waited = waitForFight();
		// After the 999 ms already idled, the fight must begin within the ready-to-fight limit of
		// 2000 ms.
		assertTrue(waited + " ms", waited <= 2000);
		assertEquals("fight", text(R.id.button_secondary));
		assertEquals(app.getColor(R.color.blue), background(R.id.button_secondary));
		assertTrue(played(R.raw.prima));

		// showing "fight" moved Robolectric's clock a frame on: the move comes 1234 ms after the fight began
		idle(1234 - (SystemClock.uptimeMillis() - service.startTimeMillis));
		reading(10);
		assertEquals("1234 ms", text(R.id.button_secondary));
		assertEquals("1234 ms", text(R.id.input_first));
		// 1234 ms is spoken as whole seconds, "point", then each remaining digit: "1 point 2 3 4".
		assertEquals("1 point 2 3 4", spoken());
		settle();
		// ready and fight are no results: only the time is written
		assertEquals(List.of("1234/-1", "1234/0"), rows("SELECT player_time || '/' || player_slot FROM playerstats_table WHERE player_name = 'undef' ORDER BY player_slot"));

		// the second round: a move between ready and fight is a warning
		holdStill();
		assertEquals("Repetition [2/2]", text(R.id.repetition_text));
		// A move after ready but before the fight counts as a warning and records 9999 ms. The
		// newest result goes first, pushing 1234 ms to the second field.
		reading(10);
		assertEquals("first warning", spoken());
		assertEquals("1st warning", text(R.id.button_secondary));
		assertEquals(1, ((ProgressBar) activity.findViewById(R.id.warning_progress)).getProgress());
		assertEquals("9999 ms", text(R.id.input_first));
		assertEquals("1234 ms", text(R.id.input_second));
		settle();
		// Two 9999 rows for the default player show the warning was recorded.
		assertEquals(List.of("2"), rows("SELECT count(*) FROM playerstats_table WHERE player_name = 'undef' AND player_time = 9999"));

		// both rounds used: done
		holdStill();
		// With both repetitions played the service is unbound and stopped with the same intent,
		// and the game flag drops.
		assertTrue(shadowOf(app).getUnboundServiceConnections().size() > 0);
		assertEquals(intent, shadowOf(app).getNextStoppedService());
		assertEquals("Start", text(R.id.button_primary));
		assertFalse(ReactionModeFragment.gameRunning);

		// start, then start again: the game stops
		activity.findViewById(R.id.button_primary).performClick();
		assertEquals("Stop", text(R.id.button_primary));
		activity.findViewById(R.id.button_primary).performClick();
		assertEquals("Start", text(R.id.button_primary));
		assertNotNull(shadowOf(app).getNextStoppedService());
	}

	@Test
	public void warningsCycleAndATimeoutScoresNothing() {
		openScreen(0);
		activity.findViewById(R.id.button_primary).performClick();
		startService(shadowOf(app).getNextStartedService());
		// Each row is the spoken text, the button text and the progress. Warnings rise to
		// disqualification at 3, then start over at the first warning.
		String[][] cycle = {{"first warning", "1st warning", "1"}, {"second warning", "2nd warning", "2"},
				{"disqualified", "disqualified", "3"}, {"first warning", "1st warning", "1"}};
		for (String[] warning : cycle) {
			holdStill();
			reading(10);
			assertEquals(warning[0], spoken());
			assertEquals(warning[1], text(R.id.button_secondary));
			assertEquals(Integer.parseInt(warning[2]), ((ProgressBar) activity.findViewById(R.id.warning_progress)).getProgress());
			// unlimited repetitions ("[n/0]"): no count shown
			assertEquals("", text(R.id.repetition_text));
		}
		holdStill();
		waitForFight();
		// The 10000 ms no-score timeout passes without a move, so the round ends in "no score" and
		// the result stays 9999 ms.
		idle(10000);
		assertEquals("no score", text(R.id.button_secondary));
		assertTrue(played(R.raw.no_score));
		assertEquals("9999 ms", text(R.id.input_first));
		assertEquals("9999 ms", text(R.id.input_third));
	}

	@Test
	public void reactionTimesAreSpokenDigitByDigit() {
		Intent intent = new Intent(app, SensorService.class);
		// This is the intent the fragment would build, with every count set to 0, sent without any
		// screen.
		for (String key : new String[]{"warningsOne", "warningsTwo", "warningsThree", "warningsFour", "actPlayer", "repetitions"})
			intent.putExtra("com.jalsaza.faf." + key, 0);
		intent.putExtra("com.jalsaza.faf.fightNoScoreTimeout", 10000);
		intent.putExtra("com.jalsaza.faf.readyFightTimeout", 2000);
		startService(intent);
		// Times below a second are padded to three digits after "point": 7 ms becomes "0 point 0 0
		// 7".
		String[][] cases = {{"7", "0 point 0 0 7"}, {"45", "0 point 0 4 5"}, {"2345", "2 point 3 4 5"}};
		for (String[] c : cases) {
			holdStill();
			waitForFight();
			idle(Long.parseLong(c[0]));
			reading(10);
			assertEquals(c[1], spoken());
		}
	}

	@Test
	public void withoutAVoiceWarningsAndTimesAreStillAnnouncedInEnglish() {
		openScreen(0);
		activity.findViewById(R.id.button_primary).performClick();
		// A failed speech init must still lead to English announcements.
		startService(shadowOf(app).getNextStartedService(), TextToSpeech.ERROR);
		holdStill();
		reading(10);
		assertEquals("first warning", spoken());
		holdStill();
		waitForFight();
		// As in the first test, drift is subtracted so the move comes exactly 300 ms into the
		// fight.
		idle(300 - (SystemClock.uptimeMillis() - service.startTimeMillis));
		reading(10);
		assertEquals("0 point 3 0 0", spoken());
		assertEquals("300 ms", text(R.id.input_first));
	}

	@Test
	public void repetitionCountIsHiddenForOneOfOne() {
		openScreen(2);
		// Each message carries "[current/total]". The count appears only when the total is not 1,
		// so both "[1/1]" cases leave the field empty.
		String[][] cases = {{"w: ready[1/1]", ""}, {"w: fight[2/3]", "Repetition [2/3]"}, {"w: ready[1/10]", "Repetition [1/10]"}, {"t: 300[1/1]", ""}};
		for (String[] c : cases) {
			// The broadcasts are sent directly, without the service, to test only the fragment's
			// parsing.
			app.sendBroadcast(new Intent("com.jalsaza.faf").putExtra("REACTION", c[0]));
			idle();
			assertEquals(c[0], c[1], text(R.id.repetition_text));
		}
	}
}
