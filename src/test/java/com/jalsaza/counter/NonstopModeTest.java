/*
 * Plays non-stop mode end to end through Robolectric, with the test standing in for the device and
 * the system. setUp locks the purchase, registers an accelerometer and gives SensorServiceNonstop
 * a LocalBinder. open() then proves the shop gate before unlocking it. The test starts the game
 * service from the captured intent and feeds accelerometer events whose x value alternates to fake
 * sharp moves. Scores, texts, sounds and state codes are read straight from the fragment's fields
 * and statics. hitAt steers the marker by filling the static pendingHits queue, and target looks
 * up a target's position by its points.
 */
package com.jalsaza.counter;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;
import android.util.Pair;

import app.callbacks.LocalBinder;

import com.jalsaza.faf.ui.nonstopmode.NonstopModeFragment;
import com.jalsaza.faf.ui.nonstopmode.SensorServiceNonstop;

import java.util.Vector;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;

import static com.jalsaza.counter.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Non-stop mode: its purchase gate, one round as a user plays it, scoring and the round's end. */
@RunWith(RobolectricTestRunner.class)
public class NonstopModeTest {
	private MainActivity activity;
	private Application app;
	private Sensor sensor;
	/**
	 * lastX keeps the x of the last reading so sharpMove can always jump 20 away from it.
	 */
	private float lastX;

	@Before
	public void setUp() {
		PlayerStatsRoomDatabase.INSTANCE = null;
		app = RuntimeEnvironment.getApplication();
		activity = start();
		// The unlock is stored on the activity and could survive from another test, so it is
		// forced off here and again in tearDown.
		activity.setSkuNonstopmodeUnlocked(false);
		sensor = addAccelerometer();
		// The LocalBinder lets the fragment's bindService connect without a running service.
		bind(SensorServiceNonstop.class, new LocalBinder());
	}

	@After
	public void tearDown() {
		activity.setSkuNonstopmodeUnlocked(false);
	}

	// drawer "Shop", the locked card leads to the shop again; after the test's own unlock it opens the game
	private NonstopModeFragment open() {
		drawer(activity, activity.getString(R.string.title_shop));
		assertEquals(R.id.nav_shop, destination(activity));
		activity.findViewById(R.id.card_nonstopmode).performClick();
		// Even after idling, the locked card has kept the app on the shop.
		idle(0);
		assertEquals(R.id.nav_shop, destination(activity));
		activity.setSkuNonstopmodeUnlocked(true);
		activity.findViewById(R.id.card_nonstopmode).performClick();
		// 100 ms gives the game fragment time to inflate before screen() reads it.
		idle(100);
		assertEquals(R.id.nav_nonstopmode, destination(activity));
		return screen(activity);
	}

	private void accelerometer(float x) {
		lastX = x;
		shadowOf((SensorManager) app.getSystemService(Context.SENSOR_SERVICE)).sendSensorEventToListeners(
				SensorEventBuilder.newBuilder().setSensor(sensor).setValues(new float[] {x, 0, 9.8f}).build());
		idle(0);
	}

	// a sharp move (20 on one axis) away from the last reading
	private void sharpMove() {
		// From 0 the next reading is 20 and from 20 it is 0, so every call is a move of 20 on the
		// x axis.
		accelerometer(lastX == 0 ? 20 : 0);
	}

	// Start, the service the fragment bound and started, the device held still until "info: fight"
	private void startAndHoldStill(NonstopModeFragment f) {
		f.actionButton.performClick();
		idle(0);
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(SensorServiceNonstop.class.getName(), started.getComponent().getClassName());
		// Robolectric does not run started services, so the captured intent is used to build the
		// service and deliver onStartCommand by hand.
		Robolectric.buildService(SensorServiceNonstop.class, started).create().startCommand(0, 1);
		accelerometer(0);
		accelerometer(0);
		// 5100 ms covers the phases seen in the first test: the no-movement message after about
		// 1000 ms, "ready!" near 3000 ms and the fight about 2100 ms later. State 2 is the fight.
		idle(5100);
		assertEquals(2, f.state);
	}

	private static boolean played(NonstopModeFragment f, int raw) {
		return shadowOf(f.soundPool).wasResourcePlayed(raw);
	}

	@Test
	public void playsOneRoundBehindThePurchaseGate() {
		NonstopModeFragment f = open();
		assertEquals(activity.getString(R.string.choose), f.statusText.getText().toString());
		assertEquals("2:00", f.timerText.getText().toString());
		assertEquals("4", f.strengthText.getText().toString());
		assertEquals(7, f.seekBar.getMax());
		assertEquals("0", f.blueScoreText.getText().toString());
		assertEquals("0", f.redScoreText.getText().toString());

		f.actionButton.performClick();
		idle(0);
		// 4 is the state right after Start, before the service reports the fight; the button
		// already offers reset and the level slider is locked.
		assertEquals(4, f.state);
		assertEquals(activity.getString(R.string.reset), f.actionButton.getText().toString());
		assertFalse(f.seekBar.isEnabled());
		assertTrue(shadowOf(app).getBoundServiceConnections().contains(f.sensorConnection));
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(SensorServiceNonstop.class.getName(), started.getComponent().getClassName());
		Robolectric.buildService(SensorServiceNonstop.class, started).create().startCommand(0, 1);

		accelerometer(0);
		accelerometer(0);
		idle(1000);
		// The service reports its phases as broadcasts carrying a GAME string extra; two still
		// readings yield a no-movement count of 2.
		assertTrue(shadowOf(app).getBroadcastIntents().stream().anyMatch(i -> "noMov: 2".equals(i.getStringExtra("GAME"))));
		idle(1999);
		// "ready!" shows until the next message of the service clears it
		for (int k = 0; k < 20 && !"ready!".contentEquals(f.hintText.getText()); k++) shadowOf(Looper.getMainLooper()).runOneTask();
		assertEquals("ready!", f.hintText.getText().toString());
		assertTrue(played(f, R.raw.s1ready));
		// The first entry of targetPositions is a Vector of 22 targets once ready is reached.
		assertEquals(22, ((Vector) f.targetPositions.get(0)).size());
		idle(2100);
		assertEquals(2, f.state);
		assertEquals(activity.getString(R.string.counter_text), f.statusText.getText().toString());
		assertTrue(played(f, R.raw.s3fight));
		float markerX = f.boardImage.getX(), markerY = f.boardImage.getY();
		idle(1500);
		assertNotEquals("2:00", f.timerText.getText().toString());
		assertTrue(markerX != f.boardImage.getX() || markerY != f.boardImage.getY());
		// Part of the bar has run down after 1500 ms of the fight.
		assertTrue(f.progressBar.getProgress() < f.progressBar.getMax() * 9 / 10);

		sharpMove();
		int blue = NonstopModeFragment.blueScore, red = NonstopModeFragment.redScore;
		assertEquals("" + blue, f.blueScoreText.getText().toString());
		assertEquals("" + red, f.redScoreText.getText().toString());
		// The sound depends on who scored. For example, blue 2 gives index 2, s9point2blue; red 1
		// with blue 0 gives 3 + 1 = 4, s6point1red; no score gives index 0, s4noscore.
		String sound = new String[] {"s4noscore", "s5point1blue", "s9point2blue", "s7point3blue", "s6point1red", "s10point2red", "s8point3red"}
				[blue > 0 ? blue : red > 0 ? 3 + red : 0];
		idle(10);
		assertEquals(2, f.state);
		assertTrue(played(f, f.getResources().getIdentifier(sound, "raw", activity.getPackageName())));

		// 10 s without a hit raises red's score through idle penalties while blue's stays put.
		idle(10000);
		assertEquals(blue, (int) NonstopModeFragment.blueScore);
		assertTrue(NonstopModeFragment.redScore > red);
		assertEquals("" + NonstopModeFragment.redScore, f.redScoreText.getText().toString());

		f.actionButton.performClick();
		// 5 is the stopped state; Restart then returns to 1, clears the scores and the clock and
		// unbinds the sensor service.
		assertEquals(5, f.state);
		assertEquals(activity.getString(R.string.text_stop), f.statusText.getText().toString());
		f.restartButton.performClick();
		assertEquals(1, f.state);
		assertEquals("0", f.blueScoreText.getText().toString());
		assertEquals("0", f.redScoreText.getText().toString());
		assertEquals("2:00", f.timerText.getText().toString());
		assertFalse(shadowOf(app).getBoundServiceConnections().contains(f.sensorConnection));

		// A tap near the slider's left end changes the level while idle, and the status shows the
		// level message.
		tap(f.seekBar, 10, f.seekBar.getHeight() / 2f);
		assertEquals(activity.getString(R.string.level_message), f.statusText.getText().toString());

		f.fab.performClick();
		idle(0);
		assertEquals(R.id.nav_shop, destination(activity));
		// the game's receiver goes with its view, and up brings back one
		assertEquals(0, receivers("com.jalsaza.faf.ui.nonstopmode"));
		navButton(activity).performClick();
		idle(0);
		assertEquals(R.id.nav_nonstopmode, destination(activity));
		assertEquals(1, receivers("com.jalsaza.faf.ui.nonstopmode"));
	}

	// the marker path queue emptied (a new path allows the next touch), then filled so the marker's centre stays on (x, y); a sharp move
	private void hitAt(NonstopModeFragment f, int x, int y) {
		// The queue is emptied, the clock advanced and the queue emptied again, so a path queued
		// in between cannot move the marker.
		NonstopModeFragment.pendingHits.clear();
		idle(100);
		NonstopModeFragment.pendingHits.clear();
		// Offsets are top-left positions: subtracting half the marker's size centres it on (x, y).
		// Fifty copies keep it there through the next idles.
		for (int k = 0; k < 50; k++) NonstopModeFragment.pendingHits.add(Pair.create(x - f.boardHalfWidth, y - f.boardHalfHeight));
		idle(100);
		sharpMove();
		idle(10);
		assertEquals(2, f.state);
	}

	private static int[] target(NonstopModeFragment f, int points) {
		// Each target is an int array of x, y and points, with red targets carrying negative
		// points.
		for (Object t : (Vector) f.targetPositions.get(0)) if (((int[]) t)[2] == points) return (int[]) t;
		throw new AssertionError("no target of " + points);
	}

	private void assertScore(NonstopModeFragment f, int blue, int red, String status, int sound) {
		assertEquals("" + blue, f.blueScoreText.getText().toString());
		assertEquals("" + red, f.redScoreText.getText().toString());
		assertEquals(status, f.statusText.getText().toString());
		assertTrue(played(f, sound));
	}

	@Test
	public void hitScoresTheTargetUnderTheMarker() {
		NonstopModeFragment f = open();
		startAndHoldStill(f);
		// Targets are read after the fight starts because their positions are only known once
		// ready has been reached.
		int[] three = target(f, 3), redTwo = target(f, -2);
		int w = f.boardWidth;
		// on a blue target: blue gets its points
		hitAt(f, three[0], three[1]);
		assertScore(f, 3, 0, "3 points \u276F", R.raw.s7point3blue);
		// on a red target: red gets its points
		hitAt(f, redTwo[0], redTwo[1]);
		assertScore(f, 3, 2, "\u276E 2 points", R.raw.s10point2red);
		// a tenth of the board width or more from every target: red gets the nearest target's points
		hitAt(f, three[0] + w / 3, three[1]);
		assertScore(f, 3, 5, "\u276E 3 points", R.raw.s8point3red);
		// the 3-point target touched loosely on the right half: no score
		hitAt(f, three[0] + w / 12, three[1]);
		assertScore(f, 3, 5, activity.getString(R.string.noscore), R.raw.s4noscore);
	}

	@Test
	public void roundEndShowsTheWinnerByScore() {
		NonstopModeFragment f = open();
		startAndHoldStill(f);
		// no hit for two minutes: only the idle penalties score, for red, until the clock ends the round
		idle(120000);
		assertEquals("0:00", f.timerText.getText().toString());
		assertEquals(activity.getString(R.string.redwin), f.statusText.getText().toString());
		assertEquals(1, f.state);
		assertTrue(f.seekBar.isEnabled());
		assertFalse(shadowOf(app).getBoundServiceConnections().contains(f.sensorConnection));
		// remainingTime is reset to the full two minutes once the round ends.
		assertEquals(120000, NonstopModeFragment.remainingTime);

		// finishRound is called directly with set scores: 3 to 2 gives blue the win, and 3 to 3 a
		// draw.
		NonstopModeFragment.blueScore = 3;
		NonstopModeFragment.redScore = 2;
		NonstopModeFragment.finishRound(f, false);
		assertEquals(activity.getString(R.string.bluewin), f.statusText.getText().toString());
		NonstopModeFragment.redScore = 3;
		NonstopModeFragment.finishRound(f, false);
		assertEquals(activity.getString(R.string.draw), f.statusText.getText().toString());
	}
}
