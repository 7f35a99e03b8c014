/*
 * Static helpers for Robolectric tests. Tests run main-thread work by calling idle, while database
 * writes run on PlayerStatsRoomDatabase's executor threads, so a write reaches the screen only
 * after alternating drain and idle, as settle does. start builds a MainActivity and runs what its
 * lifecycle posted. reset and clearPlayers clear static state that would otherwise carry over
 * between tests in one process. rows reads the database file directly, without Room.
 */
package com.jalsaza.counter;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.IBinder;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.navigation.NavBackStackEntry;
import androidx.navigation.Navigation;

import com.jalsaza.faf.ui.reactionmode.ReactionModeFragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CyclicBarrier;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowSensor;

import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/** What the tests share: the main looper, the database threads, and MainActivity started and driven as a user would. */
public final class AppDriver {
	static void idle() {
		// Runs every main looper task that is already due, without moving the clock, so delayed
		// posts stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper while the clock moves ms on. */
	public static void idle(long ms) {
		// Delayed posts and timer ticks fall due, and run in order, as the clock passes them.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
	}

	/** Waits until the four database threads have run all queued writes; the main looper does not run. */
	static void drain() {
		// The barrier has five parties: four tasks on the executor plus this thread. It opens only
		// when all four tasks are running at once, which means every earlier queued write has
		// finished; with fewer than four executor threads it would never open.
		CyclicBarrier barrier = new CyclicBarrier(5);
		for (int i = 0; i < 4; i++) PlayerStatsRoomDatabase.databaseWriteExecutor.execute(() -> await(barrier));
		await(barrier);
	}

	private static void await(CyclicBarrier barrier) {
		try {
			barrier.await();
		} catch (Exception e) {
			// Checked exceptions are wrapped so the helper works inside a lambda and fails the
			// test.
			throw new RuntimeException(e);
		}
	}

	/** Waits for the database writes, then runs what they posted; three rounds, for the writes that those posts queue. */
	static void settle() {
		// Each round covers one more hop: a write, the main-thread work it posts, then a write
		// that work queues; a chain longer than three rounds is not waited for.
		for (int round = 0; round < 3; round++) {
			drain();
			idle();
		}
	}

	public static MainActivity start() {
		// setup takes the activity through create, start and resume, and makes it visible.
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		idle();
		return activity;
	}

	/** No database instance, no billing client, no game running. */
	static void reset() {
		// These statics outlive an activity within a test process, so they are cleared by hand.
		PlayerStatsRoomDatabase.INSTANCE = null;
		MainActivity.billingClient = null;
		ReactionModeFragment.gameRunning = false;
	}

	/** Empties MainActivity's four player slots (private statics). */
	static void clearPlayers() throws ReflectiveOperationException {
		for (String name : new String[] {"p1", "p2", "p3", "p4"}) {
			// The fields are private, so reflection is needed; set(null, null) works because they
			// are static.
			Field player = MainActivity.class.getDeclaredField(name);
			player.setAccessible(true);
			player.set(null, null);
		}
	}

	/** The rows of a query on the app's database file, columns joined by "|". */
	static List<String> rows(String sql) {
		List<String> rows = new ArrayList<>();
		// Opens the file read-only with Android's own SQLiteDatabase, so it sees only what has
		// been committed, not writes still queued on the executor.
		try (SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("playerstats_database").getPath(), null, SQLiteDatabase.OPEN_READONLY);
				Cursor c = db.rawQuery(sql, null)) {
			while (c.moveToNext()) {
				StringBuilder row = new StringBuilder();
				// A NULL column is appended as the text "null"; for example, a row (Kim, 250)
				// becomes "Kim|250".
				for (int k = 0; k < c.getColumnCount(); k++) row.append(k == 0 ? "" : "|").append(c.getString(k));
				rows.add(row.toString());
			}
		}
		return rows;
	}

	/** The first TextView under view that shows text, or null. */
	static View withText(View view, CharSequence text) {
		// The search is depth-first, with children in order, so the first match in that order is
		// returned.
		if (view instanceof TextView && text.toString().contentEquals(((TextView) view).getText())) return view;
		for (int k = 0; view instanceof ViewGroup && k < ((ViewGroup) view).getChildCount(); k++) {
			View found = withText(((ViewGroup) view).getChildAt(k), text);
			if (found != null) return found;
		}
		return null;
	}

	/** Taps the drawer row with this label. */
	public static void drawer(Activity activity, CharSequence label) {
		View row = withText(activity.findViewById(R.id.nav_view), label);
		// The label is used as the assertion message, so a missing row names what was looked for.
		assertNotNull(label.toString(), row);
		row.performClick();
		idle();
	}

	/** The toolbar's navigation button: the drawer on the top-level screen, else up. */
	public static View navButton(Activity activity) {
		ViewGroup toolbar = activity.findViewById(R.id.toolbar);
		for (int k = 0; k < toolbar.getChildCount(); k++) {
			// The first ImageButton child is taken; any later ones are ignored.
			if (toolbar.getChildAt(k) instanceof ImageButton) return toolbar.getChildAt(k);
		}
		throw new AssertionError("no navigation button");
	}

	public static int destination(Activity activity) {
		return Navigation.findNavController(activity).getCurrentDestination().id;
	}

	/** The fragment of the current destination. */
	@SuppressWarnings("unchecked")
	public static <T> T screen(Activity activity) {
		// The last back stack entry is the current destination, and its fragment field is read
		// directly.
		return (T) ((NavBackStackEntry) Navigation.findNavController(activity).backQueue.lastOrNull()).fragment;
	}

	/** The host's answer to a bind of that service. */
	public static void bind(Class<?> service, IBinder binder) {
		Application app = RuntimeEnvironment.getApplication();
		// Later binds to that component receive this binder from the shadow application.
		shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service), binder);
	}

	/** How many receivers are registered for this action. */
	public static int receivers(String action) {
		int count = 0;
		for (ShadowApplication.Wrapper w : shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers()) {
			if (w.intentFilter.hasAction(action)) count++;
		}
		return count;
	}

	/** Adds an accelerometer to the app's SensorManager. */
	public static Sensor addAccelerometer() {
		Sensor sensor = ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER);
		shadowOf((SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE)).addSensor(sensor);
		return sensor;
	}

	/** A finger down and, 50 ms later, up at (x, y). */
	public static void tap(View view, float x, float y) {
		long t = SystemClock.uptimeMillis();
		// Both events share the down time t and only the up event's time is 50 ms later; the clock
		// itself is not advanced.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
		view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, x, y, 0));
	}
}
