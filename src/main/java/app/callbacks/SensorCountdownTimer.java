/*
 * Runs a three-second countdown before each repetition for one of three sensor services, chosen by
 * mode: 0 the nonstop service, 1 the game service, and any other value the reaction service. The
 * first constructor always picks mode 2. Ticks mark the service as counting down and, in modes 0
 * and 1, broadcast the whole seconds left. When the countdown finishes it either starts the next
 * repetition or broadcasts done, and clears the counting flag. To start a repetition it sets the
 * service's warning flag, raises its counter, broadcasts ready and replaces the service's stored
 * timer with a new SensorTimer. A repetition total of 0 means there is no limit.
 */
package app.callbacks;

import android.app.Service;
import android.os.CountDownTimer;
import android.util.Log;

import com.jalsaza.counter.SensorService;
import com.jalsaza.faf.ui.nonstopmode.SensorServiceNonstop;
import com.jalsaza.faf.ui.pointmode.SensorServiceGame;

import java.util.Random;

public final class SensorCountdownTimer extends CountDownTimer {
    /**
     * In modes 0 and 1 this is passed unchanged to the next SensorTimer; in reaction mode it
     * bounds the random delay and must be positive for Random.nextInt.
     */
    public final int bound;
    public final int mode;
    public final Service service;

    /**
     * Reaction-mode constructor: the interval equals the 3000 ms length, and a tick in this mode
     * only sets readyActive.
     */
    public SensorCountdownTimer(SensorService sensorService, int bound) {
        super(3000L, 3000L);
        this.mode = 2;
        this.service = sensorService;
        this.bound = bound;
    }

    public SensorCountdownTimer(Service service, int bound, int mode) {
        // 3 s countdown ticking each second; in modes 0 and 1 each tick broadcasts whole seconds
        // left, truncated by millisUntilFinished / 1000.
        super(3000L, 1000L);
        this.mode = mode;
        this.service = service;
        this.bound = bound;
    }


    @Override // android.os.CountDownTimer
    public final void onFinish() {
        switch (this.mode) {
            case 0:
                SensorServiceNonstop sensorServiceNonstop = (SensorServiceNonstop) this.service;
                // If the warning flag is already set when the countdown ends, the session ends
                // with "info: done" instead of another round.
                if (!sensorServiceNonstop.warning) {
                    int nonstopRepetitions = sensorServiceNonstop.repetitions;
                    // With repetitions 5, eventCount 4 becomes 5 and "ready" is sent; at
                    // eventCount 5 "info: done" is sent instead.
                    if (nonstopRepetitions == 0 || sensorServiceNonstop.eventCount < nonstopRepetitions) {
                        sensorServiceNonstop.warning = true;
                        sensorServiceNonstop.eventCount++;
                        sensorServiceNonstop.broadcast("info: ready");
                        if (sensorServiceNonstop.warnTimer != null) {
                            sensorServiceNonstop.warnTimer.cancel();
                        }
                        // The old warn timer is cancelled before being replaced, so the service
                        // keeps at most one running.
                        sensorServiceNonstop.warnTimer = new SensorTimer(this, this.bound, 1).start();
                    } else {
                        sensorServiceNonstop.broadcast("info: done");
                    }
                } else {
                    sensorServiceNonstop.broadcast("info: done");
                }
                // Cleared on every path, ending the countdown phase that onTick marked.
                sensorServiceNonstop.readyActive = false;
                return;
            case 1:
                SensorServiceGame sensorServiceGame = (SensorServiceGame) this.service;
                if (!sensorServiceGame.penalized) {
                    int gameRepetitions = sensorServiceGame.repetitions_total;
                    if (gameRepetitions == 0 || sensorServiceGame.n_sample < gameRepetitions) {
                        sensorServiceGame.penalized = true;
                        sensorServiceGame.n_sample++;
                        sensorServiceGame.broadcastGame("info: ready");
                        if (sensorServiceGame.warnTimer != null) {
                            sensorServiceGame.warnTimer.cancel();
                        }
                        // Same as mode 0, but the next SensorTimer uses mode 4 and the flags are
                        // penalized and counting_down.
                        sensorServiceGame.warnTimer = new SensorTimer(this, this.bound, 4).start();
                    } else {
                        sensorServiceGame.broadcastGame("info: done");
                    }
                } else {
                    sensorServiceGame.broadcastGame("info: done");
                }
                sensorServiceGame.counting_down = false;
                return;
            default:
                SensorService sensorService = (SensorService) this.service;
                if (!sensorService.warningActive) {
                    int repetitions = sensorService.repetitions_total;
                    if (repetitions == 0 || sensorService.currentRepetition < repetitions) {
                        sensorService.warningActive = true;
                        sensorService.currentRepetition++;
                        int nextInt = new Random().nextInt(this.bound);
                        // random delay between half the bound and one and a half times it
                        int delay = (this.bound / 2) + nextInt;
                        Log.w("SensorService", "--->> random value ran = " + delay);
                        // With total 0 the tag reads like "[3/0]", which the receiver's "/0" test
                        // uses to hide the count.
                        sensorService.broadcastReaction("w: ready[" + sensorService.currentRepetition + "/" + sensorService.repetitions_total + "]");
                        if (sensorService.readyTimer != null) {
                            sensorService.readyTimer.cancel();
                        }
                        // The random delay becomes the length of the SensorTimer in mode 7, which
                        // replaces any earlier readyTimer.
                        sensorService.readyTimer = new SensorTimer(this, delay, 7).start();
                        sensorService.readyActive = false;
                        // Returning here keeps the done broadcast below for the cases where the
                        // warning was already active or the limit was reached.
                        return;
                    }
                }
                // Sends the final count, such as "[5/5]", so the receiver can still read the tag
                // after the last round.
                sensorService.broadcastReaction("w: done[" + sensorService.currentRepetition + "/" + sensorService.repetitions_total + "]");
                sensorService.readyActive = false;
                return;
        }
    }

    @Override // android.os.CountDownTimer
    public final void onTick(long millisUntilFinished) {
        switch (this.mode) {
            case 0:
                SensorServiceNonstop sensorServiceNonstop = (SensorServiceNonstop) this.service;
                sensorServiceNonstop.readyActive = true;
                // Integer division truncates: 2999 ms left broadcasts "noMov: 2".
                sensorServiceNonstop.broadcast("noMov: " + (millisUntilFinished / 1000));
                return;
            case 1:
                SensorServiceGame sensorServiceGame = (SensorServiceGame) this.service;
                sensorServiceGame.counting_down = true;
                sensorServiceGame.broadcastGame("noMov: " + (millisUntilFinished / 1000));
                return;
            default:
                ((SensorService) this.service).readyActive = true;
                return;
        }
    }
}
