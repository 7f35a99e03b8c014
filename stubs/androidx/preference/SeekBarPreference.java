// Stand-in for androidx.preference's SeekBarPreference: an int setting between min and max, shown with a SeekBar and its value.
package androidx.preference;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.callbacks.SeekBarListener;

public class SeekBarPreference extends Preference {
	/** Value, min and max. */
	public int mSeekBarValue, mMin, max = 100;
	/** A touch is tracked; store while dragging. */
	public boolean mTrackingTouch, mUpdatesContinuously;
	/** The value label. */
	public TextView mSeekBarValueTextView;
	SeekBar bar;

	public SeekBarPreference(Context context) {
		super(context);
	}

	@Override
	void restore(boolean stored) {
		setValueInternal(stored ? manager.prefs.getInt(mKey, mMin) : Integer.parseInt(defaultValue), false);
	}

	/** Sets the value, kept within min and max, and stores it. */
	public void setValueInternal(int value, boolean notify) {
		// The notify argument is ignored, and the value is stored even when it has not changed;
		// androidx stores and notifies only when the clamped value differs from the current one.
		mSeekBarValue = Math.max(mMin, Math.min(max, value));
		if (mSeekBarValueTextView != null) mSeekBarValueTextView.setText(String.valueOf(mSeekBarValue));
		if (bar != null) bar.setProgress(mSeekBarValue - mMin);
		manager.put(mKey, mSeekBarValue);
	}

	@Override
	void bindRow(LinearLayout row) {
		Context context = row.getContext();
		LinearLayout line = new LinearLayout(context);
		bar = new SeekBar(context);
		bar.setMax(max - mMin);
		bar.setProgress(mSeekBarValue - mMin);
		bar.setOnSeekBarChangeListener(new SeekBarListener(2, this));
		line.addView(bar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		mSeekBarValueTextView = new TextView(context);
		mSeekBarValueTextView.setText(String.valueOf(mSeekBarValue));
		line.addView(mSeekBarValueTextView);
		row.addView(line);
	}
}
