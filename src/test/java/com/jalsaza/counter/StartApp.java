/*
 * Starts the app on a fixed Robolectric screen, lets the main looper run for 500 ms, draws the
 * decor view into a bitmap and saves it as a lossless PNG. It then walks the view tree and prints
 * every visible non-empty text.
 */
package com.jalsaza.counter;

import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

/**
 * Launcher, not a test: starts the app under Robolectric, writes its first screen to
 * target/start.png and prints the texts shown. Surefire skips it; run it with
 * mvn -B test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h731dp-420dpi")
public class StartApp {

	@Test
	public void start() throws Exception {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Advances the paused main looper's clock by 500 ms, so that startup work posted with a
		// delay has run before the capture.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
		View decor = activity.getWindow().getDecorView();
		// If layout left the decor with no size, it is measured and laid out at exactly 1080x1920,
		// because createBitmap throws for a width or height of 0.
		if (decor.getWidth() == 0 || decor.getHeight() == 0) {
			decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
			decor.layout(0, 0, decor.getMeasuredWidth(), decor.getMeasuredHeight());
		}
		Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		File file = new File("target/start.png");
		// try-with-resources closes the file even when compress fails; the target folder must
		// already exist, or FileOutputStream throws.
		try (OutputStream out = new FileOutputStream(file)) {
			// PNG is lossless, so the quality value of 100 is ignored.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Wrote " + file.getAbsolutePath() + " (" + bitmap.getWidth() + "x" + bitmap.getHeight() + ")");
		printTexts(decor);
	}

	/**
	 * isShown() is false for any view under a hidden parent, so a hidden group and its whole
	 * subtree are skipped; texts print in tree order.
	 */
	private static void printTexts(View view) {
		if (!view.isShown()) return;
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			if (text != null && text.length() > 0) System.out.println("text: " + text);
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) printTexts(group.getChildAt(i));
		}
	}
}
