/*
 * Tests of the stats screen's HorizontalBarChart. setUp resets AppDriver and the static
 * playerStats, clears the log and starts the activity. A test writes PlayerStat rows through
 * StatsWriteTask on the database write executor and settles. It then opens the stats screen and
 * checks the data sets, colours, legend and marker, and checks pixels of the chart drawn into a
 * bitmap. tearDown clears the static database and playerStats so that rows do not leak into the
 * next test.
 */
package com.jalsaza.counter;

import static com.jalsaza.counter.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.github.mikephil.charting.charts.HorizontalBarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.jalsaza.faf.ui.reactionmode.StatsFragment;

import components.ChartMarkerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

import tasks.StatsWriteTask;

/** The stats screen charts the reaction results that the app recorded in slot -1. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StatsTest {
	/**
	 * Every data set's colour must be one of these four; a colour outside them fails the test with
	 * its hex value as the message.
	 */
	private static final int[] COLORS = {0xAAFFFF00, 0xAAFF0000, 0xAA00FF00, 0xAA0000FF};
	private MainActivity activity;

	@Before
	public void setUp() {
		reset();
		// The field is static, so it would otherwise keep the stats of an earlier test.
		StatsFragment.playerStats = null;
		// The empty-chart test fails on any logged throwable, so entries from before this test
		// must go.
		ShadowLog.clear();
		activity = start();
		settle();
	}

	@After
	public void tearDown() {
		PlayerStatsRoomDatabase.INSTANCE = null;
		StatsFragment.playerStats = null;
	}

	@Test
	public void recordedTimesAreChartedPerPlayer() {
		long now = System.currentTimeMillis();
		record(new PlayerStat("Anna", now, 350, 0, 0));
		record(new PlayerStat("Anna", now + 10, 420, 0, 0));
		// The two "undef" rows come out as a single "Nobody" bar of 500 ms; the 9999 ms row is not
		// charted.
		record(new PlayerStat("undef", now + 20, 9999, 0, 0));
		record(new PlayerStat("undef", now + 30, 500, 0, 0));
		settle();

		// Navigates up first, so the drawer opens from the start screen.
		activity.onSupportNavigateUp();
		settle();
		drawer(activity, activity.getString(R.string.title_stats));
		settle();
		HorizontalBarChart chart = activity.findViewById(R.id.chart);
		BarData data = chart.getData();
		assertEquals(2, data.getDataSets().size());
		IBarDataSet anna = set(data, "Anna"), nobody = set(data, "Nobody");
		assertEquals(2, anna.getEntryCount());
		assertEquals(350f, anna.getEntryForIndex(0).getY(), 0f);
		assertEquals(420f, anna.getEntryForIndex(1).getY(), 0f);
		assertEquals(1, nobody.getEntryCount());
		assertEquals(500f, nobody.getEntryForIndex(0).getY(), 0f);
		assertTrue(anna.getColor() != nobody.getColor());
		for (IBarDataSet set : data.getDataSets()) {
			assertTrue(Integer.toHexString(set.getColor()), Arrays.stream(COLORS).anyMatch(c -> c == set.getColor()));
		}
		Legend legend = chart.getLegend();
		assertEquals(Legend.LegendVerticalAlignment.BOTTOM, legend.verticalAlignment);
		assertEquals(Legend.LegendHorizontalAlignment.LEFT, legend.horizontalAlignment);
		assertTrue(chart.getMarker() instanceof ChartMarkerView);

		// drawn on the screen: Anna's first bar fills the top row from the left edge
		assertTrue(chart.isShown() && chart.getWidth() > 0 && chart.getHeight() > 0);
		// rowTop is the bottom of the chart's first child. Four pixels below it, at a tenth of the
		// width (x = 100 for a 1000 px chart), lies Anna's first bar, while near the right edge
		// the pixel is fully transparent.
		int rowTop = chart.getChildAt(0).getBottom();
		Bitmap shown = draw(chart);
		assertEquals(anna.getColor(), shown.getPixel(chart.getWidth() / 10, rowTop + 4));
		assertEquals(0, shown.getPixel(chart.getWidth() - 2, rowTop + 4));
		// a tap on that bar shows its time in the marker
		tap(chart, chart.getWidth() / 10f, rowTop + 4);
		draw(chart);
		assertEquals("Anna: 350 ms", ((ChartMarkerView) chart.getMarker()).markerText.getText().toString());
	}

	@Test
	public void withoutResultsTheChartIsStyledAndEmpty() {
		View screen = activity.findViewById(R.id.nav_host_fragment);
		// With no rows recorded, the fab on the start screen opens the chart, which has no data.
		screen.findViewById(R.id.fab_primary).performClick();
		settle();
		HorizontalBarChart chart = activity.findViewById(R.id.chart);
		assertTrue(chart.isShown());
		assertNull(chart.getData());
		assertEquals(16f, chart.getAxisLeft().textSize, 0f);
		assertEquals(Legend.LegendHorizontalAlignment.LEFT, chart.getLegend().horizontalAlignment);
		draw(chart);
		// Any log entry that carries a throwable fails the test, with its tag and message as the
		// failure text.
		for (ShadowLog.LogItem item : ShadowLog.getLogs()) assertNull(item.tag + ": " + item.msg, item.throwable);
	}

	private void record(PlayerStat stat) {
		// The write runs on the database executor, so callers must settle before they read the
		// chart.
		PlayerStatsRoomDatabase.databaseWriteExecutor.execute(new StatsWriteTask(activity.getPsvm().repository, 3, stat));
	}

	/**
	 * Throws an AssertionError that names the label when no data set has it.
	 */
	private static IBarDataSet set(BarData data, String label) {
		for (IBarDataSet set : data.getDataSets()) if (label.equals(set.getLabel())) return set;
		throw new AssertionError("no data set " + label);
	}

	/**
	 * The bitmap takes the view's size; createBitmap throws for 0, which is why the first test
	 * asserts a non-zero size before drawing.
	 */
	private static Bitmap draw(View view) {
		Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
		view.draw(new Canvas(bitmap));
		return bitmap;
	}
}
