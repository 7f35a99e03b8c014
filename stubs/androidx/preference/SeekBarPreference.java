// Stand-in for androidx.preference's SeekBarPreference: an int setting between min and max, shown with a SeekBar and its value.
package androidx.preference;

import android.content.Context;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import app.callbacks.SeekBarListener;

public class SeekBarPreference extends Preference {
	/** Value, min (N) and max. */
	public int M, N, max = 100;
	/** Q: a touch is tracked; V: store while dragging. */
	public boolean Q, V;
	/** The value label. */
	public TextView S;
	SeekBar bar;

	public SeekBarPreference(Context context) {
		super(context);
	}

	@Override
	void restore(boolean stored) {
		y(stored ? manager.prefs.getInt(k, N) : Integer.parseInt(defaultValue), false);
	}

	/** Sets the value, kept within min and max, and stores it. */
	public void y(int value, boolean notify) {
		M = Math.max(N, Math.min(max, value));
		if (S != null) S.setText(String.valueOf(M));
		if (bar != null) bar.setProgress(M - N);
		manager.put(k, M);
	}

	@Override
	void bindRow(LinearLayout row) {
		Context context = row.getContext();
		LinearLayout line = new LinearLayout(context);
		bar = new SeekBar(context);
		bar.setMax(max - N);
		bar.setProgress(M - N);
		bar.setOnSeekBarChangeListener(new SeekBarListener(2, this));
		line.addView(bar, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		S = new TextView(context);
		S.setText(String.valueOf(M));
		line.addView(S);
		row.addView(line);
	}
}
