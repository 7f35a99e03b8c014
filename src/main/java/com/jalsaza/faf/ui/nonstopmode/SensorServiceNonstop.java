/*
 * Watches the accelerometer and turns the change between consecutive readings into game events
 * sent out as broadcasts. onStartCommand reads the timeout and repetition count from the intent,
 * builds the ready countdown and registers the service as listener. onSensorChanged sums the
 * per-axis change and, depending on the readyActive, warning and fightActive flags, starts or
 * cancels the ready countdown or broadcasts "warn: movement" or "hit". onDestroy cancels whichever
 * timers exist and unregisters the listener.
 */
package com.jalsaza.faf.ui.nonstopmode;

import app.callbacks.LocalBinder;
import app.callbacks.SensorCountdownTimer;
import app.callbacks.SensorTimer;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.util.Log;

public class SensorServiceNonstop extends Service implements SensorEventListener {
    public SensorManager sensorManager;
    public Sensor sensor;
    public CountDownTimer warnTimer, hitTimer;
    public SensorCountdownTimer readyTimer;
    public int repetitions, eventCount;
    public boolean warning = false,
            fightActive = false, readyActive = false, hitRecorded = false;
    public float[] lastValues;

    public final LocalBinder binder = new LocalBinder();

    /**
     * Every event uses the same action, with its text in the "GAME" extra, so receivers tell
     * events apart only by that string.
     */
    public final void broadcast(String addition) {
        Intent intent = new Intent();
        intent.setAction("com.jalsaza.faf.ui.nonstopmode");
        intent.putExtra("GAME", addition);
        sendBroadcast(intent);
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        Log.d(this.getClass().getCanonicalName(), "Service creation");
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // -100 marks that no previous reading exists yet
        lastValues = new float[] {-100, -100, -100};
        eventCount = 0;
        Log.d(this.getClass().getCanonicalName(), "Service creation finished");
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        Log.d(this.getClass().getCanonicalName(), "onDestroy start");
        // A timer field stays null until it is created, so only existing timers are cancelled.
        if (warnTimer != null) {
            warnTimer.cancel();
        }
        if (hitTimer != null) {
            hitTimer.cancel();
        }
        if (readyTimer != null) {
            readyTimer.cancel();
        }
        sensorManager.unregisterListener(this, sensor);
        Log.d(this.getClass().getCanonicalName(), "onDestroy end");
    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) {
            return;
        }

        // The first reading is only stored as a baseline. Example: previous (0, 0, 9.8) and
        // current (5, -3, 9.8) give sum 5 + 3 + 0 = 8, which is not steady (not below 1) but below
        // the 18 threshold, so nothing happens.
        if (lastValues[0] != -100) {
            float[] changes = new float[] {0, 0, 0};
            double sum = 0;
            for (int i = 0; i < 3; i++) {
                sum += (changes[i] = Math.abs(event.values[i] - lastValues[i]));
            }
            boolean steady = (sum < 1);

            // readyActive is checked first; otherwise not fighting means the warning phase, and
            // fighting without a warning means the hit phase.
            if (fightActive || warning || readyActive) {
                if (readyActive) {
                    // A strong jolt (sum over 18) cancels the ready countdown; clearing
                    // readyActive lets the next steady reading start it again.
                    if (!fightActive && !warning && !steady && sum > 18) {
                        readyActive = false;
                        readyTimer.cancel();
                    }
                } else if (!fightActive) {
                    if (!steady && sum > 18) {
                        warning = false;
                        warnTimer.cancel();
                        broadcast("warn: movement");
                    }
                } else if (!warning) {
                    if (!steady && sum > 18 && !hitRecorded) {
                        // The flag is set before the broadcast so later jolts cannot report a
                        // second hit.
                        hitRecorded = true;
                        broadcast("hit");
                        hitTimer = (new SensorTimer(this, 5, 5, 2)).start();
                    }
                }
            } else if (steady) {
                readyActive = true;
                readyTimer.start();
            }
        }

        int size = 3;
        // The copy runs for every accelerometer event, including the first, so the next event
        // compares against this one.
        System.arraycopy(event.values, 0, lastValues, 0, size);
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        Log.d(this.getClass().getCanonicalName(), "onStartCommand begin");
        // 2000 is used when the timeout extra cannot be read.
        int fightTimeout = 2000;
        repetitions = 0;
        try {
            fightTimeout = (Integer) intent.getExtras().get("com.jalsaza.faf.ui.nonstopmode.readyFightTimeout");
            repetitions = (Integer) intent.getExtras().get("com.jalsaza.faf.ui.nonstopmode.repetitions");
        } catch (NullPointerException npe) {
            Log.w("SensorService", npe.toString());
        }
        Log.d(this.getClass().getCanonicalName(), "repetitions_total = " + repetitions);
        // readyTimer must exist before the listener is registered, because the first steady
        // reading calls readyTimer.start(). A countdown still running from an earlier start is
        // cancelled first.
        if (readyTimer != null) readyTimer.cancel();
        readyActive = false;
        readyTimer = new SensorCountdownTimer(this, fightTimeout, 0);
        sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_GAME);
        Log.d(this.getClass().getCanonicalName(), "onStartCommand end");
        // START_NOT_STICKY means the system does not restart the service by itself after killing
        // it.
        return START_NOT_STICKY;
    }

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {

    }
}
