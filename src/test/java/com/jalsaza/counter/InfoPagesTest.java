/*
 * Drives the app through Robolectric to check the three informational screens reached from the
 * navigation drawer. Each test opens a screen with the open helper. The helper walks up until the
 * drawer shows, picks the entry by its localized title and returns the first child of the
 * navigation host. About and Instructions are checked by the URL their shadow WebView last loaded
 * and by whether the WebView's client lets links load in place. Legal is checked through its
 * TextView's styled text. The German test differs only in its resource qualifier, so the pages
 * chosen follow the first locale.
 */
package com.jalsaza.counter;

import static com.jalsaza.counter.AppDriver.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** About and Instructions load the page of the first locale's language in a WebView; Legal shows formatted text. */
@RunWith(RobolectricTestRunner.class)
public class InfoPagesTest {
	private MainActivity activity;

	@Before
	public void setUp() {
		reset();
		// AppDriver's reset runs before the activity starts, and idle(50) then lets the start
		// screen settle before any drawer click.
		activity = start();
		idle(50);
	}

	@After
	public void tearDown() {
		// The Room singleton is cleared so the next test builds its own database instead of
		// reusing this test's instance.
		PlayerStatsRoomDatabase.INSTANCE = null;
	}

	@Test
	public void englishPagesAndLegalText() {
		WebView about = (WebView) open(R.string.title_about);
		assertEquals("https://www.appsite.example/en/front-page-english/", shadowOf(about).getLastLoadedUrl());
		assertTrue(about.getSettings().getJavaScriptEnabled());
		WebViewClient client = shadowOf(about).getWebViewClient();
		// A false answer from shouldOverrideUrlLoading means the WebView loads the link itself
		// rather than handing it elsewhere.
		assertFalse(client.shouldOverrideUrlLoading(about, "https://www.appsite.example/other/"));
		WebView instructions = (WebView) open(R.string.title_instructions);
		assertEquals("https://appsite.example/instructions-3-0/", shadowOf(instructions).getLastLoadedUrl());
		assertFalse(shadowOf(instructions).getWebViewClient().shouldOverrideUrlLoading(instructions, "https://appsite.example/x/"));

		open(R.string.title_legal);
		TextView legal = activity.findViewById(R.id.legal_text);
		CharSequence text = legal.getText();
		assertTrue(text.toString().contains("reaction times"));
		// The markup of the legal text must have been parsed: no raw angle bracket may remain, and
		// the next check requires at least one StyleSpan.
		assertFalse(text.toString(), text.toString().contains("<"));
		assertTrue(((Spanned) text).getSpans(0, text.length(), StyleSpan.class).length > 0);
	}

	@Test
	@Config(qualifiers = "de")
	public void germanFirstLocaleGetsGermanPages() {
		assertEquals("https://www.appsite.example/", shadowOf((WebView) open(R.string.title_about)).getLastLoadedUrl());
		assertEquals("https://appsite.example/anleitung-3-0/", shadowOf((WebView) open(R.string.title_instructions)).getLastLoadedUrl());
	}

	// opens the drawer item with that title and returns the screen's first view
	private View open(int title) {
		// up returns to the reaction screen, where it opens the drawer
		DrawerLayout drawer = activity.findViewById(R.id.drawer_layout);
		// Up is pressed at most three times. Each press goes back one screen, and on the reaction
		// screen it opens the drawer, so the loop stops as soon as the drawer is open.
		for (int k = 0; k < 3 && !drawer.isDrawerOpen(Gravity.START); k++) {
			activity.onSupportNavigateUp();
			idle(50);
		}
		assertTrue(drawer.isDrawerOpen(Gravity.START));
		drawer(activity, activity.getString(title));
		idle(50);
		// The navigation host's first child is the shown screen's root view; for About and
		// Instructions the caller casts it to WebView.
		return ((ViewGroup) activity.findViewById(R.id.nav_host_fragment)).getChildAt(0);
	}
}
