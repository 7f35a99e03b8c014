/*
 * Runs as a bound and started service that listens to the accelerometer and turns the change
 * between consecutive samples into game events sent as broadcasts. onStartCommand reads the
 * countdown length and repetition count from the intent, builds a fresh ready countdown and
 * registers the listener. onSensorChanged then drives a small state machine over ready, penalized,
 * counting_down and hit, comparing each sample with the previous one kept in last_values.
 * onDestroy cancels the timers that exist and unregisters the listener.
 */
package com.jalsaza.faf.ui.pointmode;

import app.callbacks.SensorCountdownTimer;

import app.callbacks.SensorTimer;

import com.jalsaza.counter.ServiceBinder;

import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

import androidx.annotation.Nullable;

/** This class watches the accelerometer during a game and broadcasts movement warnings and hits. */

public class SensorServiceGame extends Service implements SensorEventListener{

    /**
     * Returned from onBind, so every bound client receives this same binder for the service's
     * life.
     */
    public final ServiceBinder binder = new ServiceBinder();

    public SensorManager sensorManager;

    public Sensor sensor;

    public CountDownTimer warnTimer, hitTimer;

    public SensorCountdownTimer readyTimer;

    /**
     * Previous x, y, z sample; -100 in the first slot, set in onCreate, marks that no sample has
     * arrived yet.
     */
    public float[] last_values ;

    /**
     * counting_down is set when readyTimer is started and cleared when it is cancelled here or a
     * new start command arrives.
     */
    public boolean penalized = false, ready = false, counting_down = false;

    /**
     * Set on the first hit while ready; while it stays true, later movements send no further hit
     * broadcast.
     */
    public boolean hit = false;

    public int repetitions_total, n_sample;

    @Nullable
    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        Log.d("TAG","Service creation");
        sensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Sentinel checked in onSensorChanged: the first event only seeds last_values and causes
        // no state change.
        last_values = new float[]{-100,-100,-100};
        n_sample = 0;
        Log.d("Service","Service creation finished");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d("SensorService","onDestroy start");
        // hitTimer exists only after a hit and readyTimer only after a start command, so each
        // timer is null-checked before cancelling.
        if(warnTimer != null) warnTimer.cancel();
        if(hitTimer != null) hitTimer.cancel();
        if(readyTimer != null) readyTimer.cancel();
        sensorManager.unregisterListener(this, sensor);
        Log.d("SensorService","onDestroy end");
    }



    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.d("Service","onStartCommand begin");

        repetitions_total=0;
        // Used when the intent carries no readable timeout.
        int readyFightTimeout = 2000;

        try {
            // The (int) casts unbox the extras; a missing extras bundle or key throws
            // NullPointerException, caught below. Example: with only the timeout present,
            // readyFightTimeout takes it and repetitions_total stays 0.
            readyFightTimeout = (int) intent.getExtras().get("com.jalsaza.faf.ui.pointmode.readyFightTimeout");
            repetitions_total = (int) intent.getExtras().get("com.jalsaza.faf.ui.pointmode.repetitions");
        }catch (NullPointerException  e){
            Log.w("SensorService",e.toString());
        }

        Log.d("SensorService","repetitions_total = " + repetitions_total);
        // A new countdown is built on every start command but only started once the device is held
        // still. A countdown still running from an earlier start is cancelled first.
        if (readyTimer != null) readyTimer.cancel();
        // Cleared so the next still sample can start the new countdown from the idle branch.
        counting_down = false;
        readyTimer=new SensorCountdownTimer(this, readyFightTimeout,1);

        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);

        Log.d("Service","onStartCommand end");

        // Not restarted by the system after being killed, so onStartCommand only runs for an
        // explicit start intent.
        return START_NOT_STICKY;
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {

        // Ignores events from any other sensor type.
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;

        // The first sample skips the comparison and only fills last_values below.
        if(last_values[0] != -100) {

            float[] deltas = { 0, 0, 0};
            double totalDiff = 0;

            // Sums the absolute change over x, y and z. Example: previous (0.1, 9.8, 0.2) and
            // current (0.3, 9.6, 0.5) give 0.2 + 0.2 + 0.3 = 0.7, below 1, so noMove.
            for(int i=0;i<3;i++){
                deltas[i] += Math.abs(event.values[i]-last_values[i]);
                totalDiff += deltas[i];
            }

            // Below 1 counts as still, and only a sum above 18 counts as movement; sums from 1 to
            // 18 are jitter and change no state.
            boolean noMove = totalDiff < 1;

            if(!ready && !penalized && !counting_down) {

                // the device is held still: start the countdown
                if (noMove) {
                    counting_down = true;
                    readyTimer.start();
                }

            } else {
                //First statecheck
                if (counting_down) {
                    //last state was "null"

                    if(!ready && !penalized) {
                        //allow for jitters
                        if (!noMove && totalDiff > 18) {
                            // A strong movement during the countdown returns to the idle branch,
                            // where the next still sample calls start() again.
                            counting_down = false;
                            readyTimer.cancel();
                        }
                    }

                } else {

                    // Not counting down and not ready here means penalized is set.
                    if (!ready) {
                        //send warning on movement

                        if (!noMove &&totalDiff > 18) {
                            // Clears penalized, so after one warning the next sample falls back
                            // into the idle branch.
                            penalized = false;
                            warnTimer.cancel();
                            broadcastGame("warn: movement");
                        }
                    } else {
                        //last state was readyFight
                        if (!penalized && !noMove && totalDiff > 18 && !hit) {
                            // Set before broadcasting so further strong samples cannot report a
                            // second hit.
                            hit = true;
                            //hit detected
                            broadcastGame("hit");
                            // Keeps the timer returned by start() so onDestroy can cancel it.
                            hitTimer = new SensorTimer(this, 700,700,5).start();

                        }
                    }
                }
            }
        }

        // Runs for every accelerometer event, the first one included, so the next delta is
        // measured against this sample.
        System.arraycopy(event.values, 0, last_values, 0, 3);
    }

    public final void broadcastGame(String game) {
        // Receivers read the event text from the GAME extra, such as "hit" or "warn: movement".
        Intent intent = new Intent();
        intent.setAction("com.jalsaza.faf.ui.pointmode");
        intent.putExtra("GAME", game);
        sendBroadcast(intent);
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) { }

}
