/*
 * Listens to seek bars for three different owners, chosen by mode. Modes 0 and 1 serve the nonstop
 * and point mode fragments: they show the level number and, when a touch ends, flash a level
 * message and send a "lvl" report. When a touch starts they also stop a running game and, if the
 * scores are still 0, reset the clock. Any other mode drives a SeekBarPreference.
 * onStartTrackingTouch sets its mTrackingTouch flag, onProgressChanged reads the flag to decide
 * between storing the value and only updating the label, and onStopTrackingTouch clears the flag
 * and commits the final value.
 */
package app.callbacks;

import android.view.animation.AlphaAnimation;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.preference.SeekBarPreference;

import com.jalsaza.counter.R;
import com.jalsaza.faf.ui.nonstopmode.NonstopModeFragment;
import com.jalsaza.faf.ui.pointmode.PointModeFragment;

public final class SeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final int mode;
    public final Object target;

    public SeekBarListener(int mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        switch (mode) {
            case 0:
                ((NonstopModeFragment) target).strengthText.setText("" + progress);
                break;
            case 1:
                ((PointModeFragment) target).seekText.setText("" + progress);
                break;
            default:
                SeekBarPreference slider = (SeekBarPreference) target;
                // mTrackingTouch is true while a touch is tracked (set in onStartTrackingTouch).
                // During a drag only the label updates, unless mUpdatesContinuously is set.
                if ((fromUser) && (slider.mUpdatesContinuously || !slider.mTrackingTouch)) {
                    // The stored value is bar progress plus mMin; e.g. progress 3 with mMin of 5
                    // gives 8.
                    int newProgress = seekBar.getProgress() + slider.mMin;
                    // The write is skipped when the value already equals mSeekBarValue.
                    if (newProgress != slider.mSeekBarValue) {
                        slider.setValueInternal(newProgress, false);
                    }
                } else {
                    // This branch covers drags when mUpdatesContinuously is off, and changes that
                    // did not come from the user. The label shows the offset value, such as
                    // progress 3 with mMin 5 showing 8, but nothing is stored.
                    int value = progress + slider.mMin;
                    TextView valueText = slider.mSeekBarValueTextView;
                    if (valueText != null)
                        valueText.setText(String.valueOf(value));
                }
                break;
        }

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                NonstopModeFragment fr = ((NonstopModeFragment) target);
                // Touching the bar while RUNNING drops the fragment to IDLE.
                if(fr.state==NonstopModeFragment.RUNNING) fr.setState(NonstopModeFragment.IDLE);
                // With both scores still 0, the clock is reset to the full round duration and any
                // timeout is cancelled, with its progress bar emptied.
                if((NonstopModeFragment.blueScore==0)&&(NonstopModeFragment.redScore==0)) {
                    fr.updateTimerText(NonstopModeFragment.roundDuration);
                    if (fr.timeoutTimer != null) {
                        fr.timeoutTimer.cancel();
                        fr.progressBar.setProgress(0);
                    }
                }
                break;
            case 1:
                PointModeFragment seekBarFr = ((PointModeFragment) target);
                // State 2 is moved to state 1; then, while both scores are 0, the clock and idle
                // timer are reset the same way as in mode 0.
                if(seekBarFr.state==2) seekBarFr.setState(1);
                if((PointModeFragment.blueScore==0)&&(PointModeFragment.redScore==0)) {
                    seekBarFr.updateTimerText(PointModeFragment.roundMillis);
                    if (seekBarFr.idleTimer != null) {
                        seekBarFr.idleTimer.cancel();
                        seekBarFr.countdownBar.setProgress(0);
                    }
                }
                break;
            default:
                ((SeekBarPreference) target).mTrackingTouch = true;
                break;
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        switch (mode) {
            case 0:
                NonstopModeFragment fr = (NonstopModeFragment) target;
                fr.statusText.setTextColor(fr.getResources().getColor(R.color.level_message));
                fr.statusText.setText(R.string.level_message);
                // The level message stays visible for 4000 ms, then fades over 1200 ms.
                // setFillAfter keeps it hidden once the fade ends.
                AlphaAnimation fadeOut = new AlphaAnimation(1.0f, 0.0f);
                fadeOut.setDuration(1200);
                fadeOut.setFillAfter(true);
                fadeOut.setStartOffset(4000 + 0);
                fr.statusText.startAnimation(fadeOut);
                fr.sendReport("lvl");
                break;
            case 1:
                PointModeFragment pointFr = (PointModeFragment) target;
                pointFr.messageText.setTextColor(pointFr.getResources().getColor(R.color.level_message));
                pointFr.messageText.setText(R.string.level_message);
                AlphaAnimation poFadeOut = new AlphaAnimation(1.0f, 0.0f);
                poFadeOut.setDuration(1200);
                poFadeOut.setFillAfter(true);
                poFadeOut.setStartOffset(4000 + 0);
                pointFr.messageText.startAnimation(poFadeOut);
                pointFr.sendReport("lvl");
                break;
            default:
                SeekBarPreference slider = (SeekBarPreference) target;
                // Tracking has ended, so the final position is committed here whenever it differs
                // from mSeekBarValue.
                slider.mTrackingTouch = false;
                // The value is checked against mSeekBarValue both before and after computing
                // newProgress. Both checks use the same sum, so the write happens only when the
                // value changed.
                if (seekBar.getProgress() + slider.mMin != slider.mSeekBarValue) {
                    int newProgress = seekBar.getProgress() + slider.mMin;
                    if (newProgress != slider.mSeekBarValue) {
                        slider.setValueInternal(newProgress, false);
                    }
                }
                break;
        }
    }

}
