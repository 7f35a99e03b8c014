/*
 * Tests of point mode, with an accelerometer added and the Choreographer paused, so that only
 * idle(ms) moves the clock. open() reaches the point card through the shop. startAndFight() taps
 * Start, plays host by building SensorServiceGame from the intent the fragment started, and feeds
 * still readings until state is 2. touch() calls the static handleTouch at a target's coordinates
 * and returns "blue:red message". The states seen are 4 after Start, 2 while fighting, 3 after a
 * move, 5 when stopped and 1 when idle. The scores, lastResult and savedMillis are static and
 * shared across rounds.
 */
package com.jalsaza.faf.ui.pointmode;

import static com.jalsaza.counter.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;

import com.jalsaza.counter.MainActivity;
import com.jalsaza.counter.R;
import com.jalsaza.counter.ServiceBinder;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowChoreographer;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

/** Point mode: the gated card, a round driven through SensorServiceGame, scoring and round ends. */
@RunWith(RobolectricTestRunner.class)
public class PointModeFragmentTest {
	/**
	 * Its shadow supplies the started and stopped service intents, the bound connections and the
	 * sent broadcasts.
	 */
	private final Application app = RuntimeEnvironment.getApplication();
	private MainActivity activity;
	/**
	 * One controller per round; startAndFight destroys the previous one before building the next.
	 */
	private ServiceController<SensorServiceGame> service;

	@Before
	public void setUp() {
		// Added before start() so that the service has a sensor for reading() to send events from.
		addAccelerometer();
		activity = start();
		// Frames no longer move the clock on their own: only idle(ms) does.
		ShadowChoreographer.setPaused(true);
		bind(SensorServiceGame.class, new ServiceBinder());
	}

	@After
	public void tearDown() {
		activity.setSkuPointmodeUnlocked(false);
	}

	/** Drawer -> Shop -> the point card, after the test's own unlock. */
	private PointModeFragment open(boolean unlock) {
		drawer(activity, "Shop");
		idle(100);
		// The flag is set only after the shop is shown and before the card is tapped; while
		// locked, the card leads back to the shop, so null is returned.
		if (unlock) activity.setSkuPointmodeUnlocked(true);
		activity.findViewById(R.id.card_pointmode).performClick();
		idle(100);
		return unlock ? screen(activity) : null;
	}

	/** The device as the service sees it: one accelerometer reading, then 100 ms. */
	private void reading(float x) {
		// z carries gravity and x the sideways force: reading(0) keeps the device still, while
		// reading(20) is a move that ends a fight.
		SensorEventBuilder event = SensorEventBuilder.newBuilder(service.get().sensor, new float[] {x, 0, 9.8f});
		shadowOf(service.get().sensorManager).sendSensorEventToListeners(event.build());
		idle(100);
	}

	/** Start, then the host starts the service with the app's intent, and the device is held still until the fight. */
	private void startAndFight(PointModeFragment f) {
		f.startButton.performClick();
		idle(10);
		// the app unbound and stopped the last round's service: the host ends it
		if (service != null) service.destroy();
		service = Robolectric.buildService(SensorServiceGame.class, shadowOf(app).getNextStartedService()).create().startCommand(0, 1);
		// Stops as soon as the fight starts, or after 60 readings, which is 6 s of clock.
		for (int i = 0; i < 60 && f.state != 2; i++) reading(0);
	}

	private int[] target(PointModeFragment f, int index) {
		// targets.get(0) is a Vector of int[] whose first two values are the x and y that touch()
		// offsets.
		return (int[]) ((Vector) f.targets.get(0)).get(index);
	}

	private String touch(PointModeFragment f, int index, float dx, float dy) {
		int[] t = target(f, index);
		// dx and dy shift the touch away from the target, to test how near a touch must be.
		PointModeFragment.handleTouch(f, t[0] + dx, t[1] + dy);
		return PointModeFragment.blueScore + ":" + PointModeFragment.redScore + " " + f.messageText.getText();
	}

	@Test
	public void pointModeBehindItsGatePlaysARound() {
		open(false);
		// Locked, the card leads back to the shop.
		assertEquals("locked: the card opens the shop", R.id.nav_shop, destination(activity));
		PointModeFragment f = open(true);
		assertEquals(R.id.nav_pointmode, destination(activity));
		assertEquals(activity.getString(R.string.message_pointIntro), f.messageText.getText().toString());
		// A new round shows 2:00 on the clock, level 4 of 7 and a score of 0:0.
		assertEquals("2:00 4/7 0:0", f.timerText.getText() + " " + f.seekBar.getProgress() + "/" + f.seekBar.getMax()
				+ " " + f.blueText.getText() + ":" + f.redText.getText());
		List<String> center = new ArrayList<>();
		// Records every text that centerText takes, so that the order of "ready!" and "Hit the
		// target!" can still be checked after both are overwritten.
		f.centerText.addTextChangedListener(new TextWatcher() {
			public void beforeTextChanged(CharSequence s, int a, int b, int c) { }
			public void onTextChanged(CharSequence s, int a, int b, int c) { center.add(s.toString()); }
			public void afterTextChanged(Editable s) { }
		});

		f.startButton.performClick();
		idle(10);
		// State 4 comes right after Start, before the service has counted down.
		assertEquals(4, f.state);
		assertEquals("Stop", f.startButton.getText().toString());
		assertFalse(f.seekBar.isEnabled());
		assertTrue(shadowOf(app).getBoundServiceConnections().contains(f.serviceConnection));
		Intent started = shadowOf(app).getNextStartedService();
		assertEquals(SensorServiceGame.class.getName(), started.getComponent().getClassName());
		// Robolectric does not run started services, so the test builds it from the started
		// intent.
		service = Robolectric.buildService(SensorServiceGame.class, started).create().startCommand(0, 1);
		for (int i = 0; i < 60 && f.state != 2; i++) reading(0);
		List<String> sent = new ArrayList<>();
		for (Intent broadcast : shadowOf(app).getBroadcastIntents()) sent.add(broadcast.getStringExtra("GAME"));
		// Three still readings count down noMov 3, 2, 1; then come ready, count 2 and 1, and
		// fight.
		assertEquals("[noMov: 3, noMov: 2, noMov: 1, info: ready, count: 2, count: 1, info: fight]", sent.toString());
		assertTrue(center.toString(), center.indexOf("ready!") < center.indexOf("Hit the target!"));
		assertEquals(26, ((Vector) f.targets.get(0)).size());
		assertTrue(shadowOf(f.soundPool).wasResourcePlayed(R.raw.fight));

		float markerX = f.tatamiImage.getX();
		// Two seconds take the clock from 2:00 to 1:58, move the marker and bring the countdown
		// bar to 80 or below.
		idle(2000);
		assertEquals(2, f.state);
		assertEquals("1:58", f.timerText.getText().toString());
		assertNotEquals(markerX, f.tatamiImage.getX(), 0f);
		assertTrue(f.countdownBar.getProgress() <= 80);

		// A move stops the fight: state 3, "STOP!", the stop sound and a result message in one of
		// the three formats.
		reading(20);
		assertEquals("STOP!", f.centerText.getText().toString());
		assertEquals(3, f.state);
		assertTrue(shadowOf(f.soundPool).wasResourcePlayed(R.raw.stop));
		assertTrue(f.messageText.getText().toString().matches("\\d points? ❯|❮ \\d points?|No score"));
		assertEquals(PointModeFragment.blueScore + ":" + PointModeFragment.redScore, f.blueText.getText() + ":" + f.redText.getText());
		// 700 ms later the fight runs again and lastResult has been reset to "".
		idle(700);
		assertEquals("the game runs again", 2, f.state);
		assertEquals("the result sound has played", "", PointModeFragment.lastResult);

		int red = PointModeFragment.redScore;
		// Ten seconds without a touch gives red a penalty score, which shows in redText and in a
		// message with a left arrow.
		idle(10000);
		assertTrue("a red penalty touch", PointModeFragment.redScore > red);
		assertEquals(PointModeFragment.redScore + "", f.redText.getText().toString());
		assertTrue(f.messageText.getText().toString().startsWith("❮ "));
	}

	@Test
	public void handleTouchScoresTheNearestTarget() {
		PointModeFragment f = open(true);
		startAndFight(f);
		int w = f.tatamiWidth;
		// tatamiWidth is 280 here, so a tenth is 28 px and a fifteenth is about 18.7 px.
		assertEquals(280, w);
		// target 0 is the centre (3), 1 a blue 1, 10 the blue 2, 12 a neutral one, 18 the red 2, 20 a red 1
		assertEquals("3:0 3 points ❯", touch(f, 0, 0, 0));
		// An offset of (3, -3) is about 4.2 px from target 1, well inside a fifteenth, so blue
		// scores 1.
		assertEquals("4:0 1 point ❯", touch(f, 1, 3, -3));
		assertEquals("6:0 2 points ❯", touch(f, 10, 0, 0));
		assertEquals("6:0 No score", touch(f, 12, 0, 0));
		assertEquals("6:2 ❮ 2 points", touch(f, 18, 0, 0));
		assertEquals("6:3 ❮ 1 point", touch(f, 20, 0, 0));
		// off the centre, past a fifteenth of the width but inside a tenth: nothing right of the middle, red 3 left of it
		assertEquals("6:3 No score", touch(f, 0, w / 12f, 0));
		assertEquals("6:6 ❮ 3 points", touch(f, 0, -w / 12f, 0));
		// farther than a tenth of the width from any target: the nearest one's value goes to red
		assertEquals("6:8 ❮ 2 points", touch(f, 10, -w / 5f, 0));
		assertEquals("6", f.blueText.getText().toString());
		assertEquals("8", f.redText.getText().toString());
		assertEquals("twored", PointModeFragment.lastResult);
	}

	@Test
	public void roundsEndByTkoOrTheClock() {
		PointModeFragment f = open(true);
		startAndFight(f);
		// Four red 2-point touches make 0:8; the fifth, at 0:10, ends the round by TKO.
		for (int i = 0; i < 4; i++) touch(f, 18, 0, 0);
		assertEquals("a lead of 8 plays on", 2, f.state);
		touch(f, 18, 0, 0);
		assertEquals("TKO!", f.centerText.getText().toString());
		assertEquals("Red wins", f.messageText.getText().toString());
		assertEquals("tko", PointModeFragment.lastResult);
		// The end of the round returns to state 1, re-enables the level bar and stops the service.
		assertEquals(1, f.state);
		assertEquals("Start", f.startButton.getText().toString());
		assertTrue(f.seekBar.isEnabled());
		assertEquals(SensorServiceGame.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
		// once idle a touch scores nothing
		assertEquals("0:0 Red wins", touch(f, 18, 0, 0));

		startAndFight(f);
		// Three centre touches make 9:0, and a blue 1 makes 10:0, which ends the round.
		for (int i = 0; i < 3; i++) touch(f, 0, 0, 0);
		touch(f, 1, 0, 0);
		assertEquals("Blue wins", f.messageText.getText().toString());
		assertEquals(1, f.state);

		// a round resumed with 3 s left; a blue lead does not count when the clock runs out
		PointModeFragment.savedMillis = 3000;
		startAndFight(f);
		touch(f, 0, 0, 0);
		idle(3100);
		assertEquals("Red wins", f.messageText.getText().toString());
		assertEquals(1, f.state);
	}

	@Test
	public void stopKeepsTheRoundAndRestartClearsIt() {
		PointModeFragment f = open(true);
		startAndFight(f);
		idle(3000);
		touch(f, 10, 0, 0);
		// During a fight, Start acts as Stop: state 5, "Stopped", the clock frozen through 3 s and
		// the 2:0 score kept.
		f.startButton.performClick();
		idle(10);
		assertEquals(5, f.state);
		assertEquals("Stopped", f.messageText.getText().toString());
		String time = f.timerText.getText().toString();
		idle(3000);
		assertEquals(time, f.timerText.getText().toString());
		assertEquals("2:0", f.blueText.getText() + ":" + f.redText.getText());
		assertEquals(2, (int) PointModeFragment.blueScore);

		// Restart returns to state 1 with 0:0 and 2:00, hides itself, re-enables the level bar and
		// stops the service.
		f.restartButton.performClick();
		idle(10);
		assertEquals(1, f.state);
		assertEquals("0:0 2:00 Start", f.blueText.getText() + ":" + f.redText.getText() + " " + f.timerText.getText() + " " + f.startButton.getText());
		assertEquals(View.INVISIBLE, f.restartButton.getVisibility());
		assertTrue(f.seekBar.isEnabled());
		assertEquals(SensorServiceGame.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());

		// A tap near the left end of the level bar changes the level and shows "Level set".
		tap(f.seekBar, 10, f.seekBar.getHeight() / 2f);
		assertEquals("Level set", f.messageText.getText().toString());

		f.fabButton.performClick();
		idle(100);
		assertEquals(R.id.nav_shop, destination(activity));
		// the game's receiver goes with its view, and up brings back one
		assertEquals(0, receivers("com.jalsaza.faf.ui.pointmode"));
		navButton(activity).performClick();
		idle(100);
		assertEquals(R.id.nav_pointmode, destination(activity));
		assertEquals(1, receivers("com.jalsaza.faf.ui.pointmode"));
	}

	@Test
	public void aSecondStartReplacesTheCountdownAndAMoveStillCancelsIt() {
		// The service is built on its own with an empty intent, with no fragment involved; two
		// still readings put it into counting_down.
		service = Robolectric.buildService(SensorServiceGame.class, new Intent()).create().startCommand(0, 1);
		reading(0);
		reading(0);
		assertTrue(service.get().counting_down);
		// A second start with id 2 arrives while the countdown runs; the move that follows cancels
		// it, so no "info: ready" is sent even after 4 s.
		service.startCommand(0, 2);
		reading(20);
		idle(4000);
		for (Intent broadcast : shadowOf(app).getBroadcastIntents()) assertNotEquals("info: ready", broadcast.getStringExtra("GAME"));
	}
}
