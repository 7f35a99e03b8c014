/*
 * Runs sensor and game countdowns as CountDownTimers, with the mode deciding what the target is
 * and what each tick and the finish do. Some modes act on a GameBroadcastReceiver whose target is
 * a game fragment: they resume a paused game and play the sound that was waiting. Others act on a
 * SensorCountdownTimer's service, or on a service directly: they broadcast whole seconds left,
 * clear warning and hit flags, and start the fight phase. Modes 6 and above work with
 * SensorService repetitions. The fight phase's finish records a start time and starts the
 * service's fightNoScoreTimer, and mode 6's finish reports "no score" and ends the fight.
 */
package app.callbacks;

import android.os.CountDownTimer;

import com.jalsaza.counter.SensorService;
import com.jalsaza.faf.ui.nonstopmode.NonstopModeFragment;
import com.jalsaza.faf.ui.nonstopmode.SensorServiceNonstop;
import com.jalsaza.faf.ui.pointmode.PointModeFragment;
import com.jalsaza.faf.ui.pointmode.SensorServiceGame;

public final class SensorTimer extends CountDownTimer {
    public final int mode;
    public final Object target;

    public SensorTimer(CountDownTimer object, long len, int mode) {
        // Counts down in whole seconds, which suits the "count:" broadcasts of modes 1 and 4.
        super(len, 1000);
        this.mode=mode;
        target = object;
    }

    public SensorTimer(SensorService service, long len) {
        // Mode 6 ticks every 500 ms and reasserts fightActive on each tick until the timer
        // finishes.
        super(len, 500);
        this.mode=6;
        target = service;
    }

    public SensorTimer(Object target, long len, long setting, int mode) {
        super(len, setting);
        this.mode=mode;
        this.target = target;
    }


    private void onTock(long millisUntilFinished) {
    }

    private void onPulse(long millisUntilFinished) {
    }

    private void onBeat(long millisUntilFinished) {
    }

    private void onHalf(long millisUntilFinished) {
    }

    private void onStep(long millisUntilFinished) {
    }

    @Override
    public void onTick(long millisUntilFinished) {
        switch (mode) {
            case 0:
                break;
            case 1:
                ((SensorServiceNonstop)((SensorCountdownTimer) target).service).broadcast("count: " + millisUntilFinished / 1_000L);
                break;
            case 4:
                ((SensorServiceGame) ((SensorCountdownTimer) target).service).broadcastGame("count: " + millisUntilFinished / 1_000L);
            // Mode 4 has no break of its own and continues into this empty case, which ends the
            // switch.
            case 2:
                break;
            case 3:
            case 5:
                break;
            case 6:
                ((SensorService) target).fightActive = true;
                break;
        }

    }

    @Override
    public void onFinish() {
        switch (mode) {
            case 0:
                GameBroadcastReceiver fr = (GameBroadcastReceiver) target;
                try {
                    NonstopModeFragment nfr = (NonstopModeFragment) fr.target;
                    // PAUSED becomes RUNNING when the timer ends; other states are left
                    // unchanged.
                    if (nfr.state == NonstopModeFragment.PAUSED) {
                        nfr.setState(NonstopModeFragment.RUNNING);
                    }
                    // The waiting sound is played once and then cleared to "", so a later finish
                    // does not play it again.
                    if (!NonstopModeFragment.lastSound.isEmpty()) {
                        ((NonstopModeFragment) fr.target).playSound(NonstopModeFragment.lastSound);
                        NonstopModeFragment.lastSound = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 1:
                SensorCountdownTimer frg = ((SensorCountdownTimer) target);
                SensorServiceNonstop serv = (SensorServiceNonstop) frg.service;
                // Ends the warning, announces the fight, then sets fightActive.
                serv.warning = false;
                serv.broadcast("info: fight");
                ((SensorServiceNonstop) frg.service).fightActive = true;
                break;
            case 2:
                ((SensorServiceNonstop) target).hitRecorded = false;
                break;
            case 3:
                GameBroadcastReceiver pointReceiver = (GameBroadcastReceiver) target;
                try {
                    PointModeFragment pointFr = (PointModeFragment) pointReceiver.target;
                    // State 3 is moved to state 2, and the point fragment's waiting result sound
                    // is played once and cleared, just as in mode 0.
                    if (pointFr.state == 3) {
                        pointFr.setState(2);
                    }
                    if (!PointModeFragment.lastResult.isEmpty()) {
                        ((PointModeFragment) pointReceiver.target).playSound(PointModeFragment.lastResult);
                        PointModeFragment.lastResult = "";
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                break;
            case 4:
                SensorCountdownTimer fragment = ((SensorCountdownTimer) target);
                SensorServiceGame game = (SensorServiceGame) fragment.service;
                // Clears the penalty, announces the fight, then marks the game ready.
                game.penalized = false;
                game.broadcastGame("info: fight");
                ((SensorServiceGame) fragment.service).ready = true;
                break;
            case 5:
                ((SensorServiceGame) target).hit = false;
                break;
            case 6:
                ((SensorService) target).broadcastReaction("w: no score[" + ((SensorService) target).currentRepetition + "/" + ((SensorService) target).repetitions_total + "]");
                ((SensorService) target).fightActive = false;
                break;
            default:
                // Ends the warning phase and starts a fight: it broadcasts the repetition counter,
                // records the start time in milliseconds, starts fightNoScoreTimer, and sets
                // fightActive.
                SensorCountdownTimer frag = ((SensorCountdownTimer) target);
                ((SensorService) frag.service).warningActive = false;
                ((SensorService) frag.service).broadcastReaction("w: fight[" + ((SensorService) frag.service).currentRepetition + "/" + ((SensorService) frag.service).repetitions_total + "]");
                ((SensorService) frag.service).startTimeMillis = System.currentTimeMillis();
                ((SensorService) frag.service).fightNoScoreTimer.start();
                ((SensorService) frag.service).fightActive = true;
                break;
        }

    }
}
