/*
 * Service that watches the accelerometer to run ready, warning and fight phases, then reports
 * results by speech and by broadcast. onCreate prepares the sensor, text-to-speech and per-player
 * warning counters. onStartCommand reads the settings from intent extras, builds the timers and
 * only then registers the listener, so readyFightTimer exists before the first sensor event. Each
 * event compares the three axes with the previous reading and updates the readyActive,
 * warningActive and fightActive flags. Stillness starts the ready countdown, and strong movement
 * cancels ready, counts a warning or ends a fight with a spoken time. onDestroy cancels the
 * timers, unregisters the listener and shuts down speech.
 */
package com.jalsaza.counter;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.CountDownTimer;
import android.os.IBinder;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import app.callbacks.SensorCountdownTimer;
import app.callbacks.SensorTimer;

public class SensorService extends Service implements SensorEventListener {
    /**
     * fightNoScoreTimeout is in milliseconds and is passed to SensorTimer. actPlayer indexes
     * warningsPerPlayer. currentRepetition and repetitions_total appear in every broadcast as
     * "[current/total]".
     */
    public int
            fightNoScoreTimeout,
            actPlayer,
            currentRepetition,
            repetitions_total;
    /**
     * One warning counter per player, four slots. actPlayer must stay from 0 to 3, or indexing
     * throws ArrayIndexOutOfBoundsException.
     */
    public int[] warningsPerPlayer;
    public TextToSpeech tts;

    public final ServiceBinder binder = new ServiceBinder();

    /**
     * Reference point of the fight time: the spoken and broadcast time is the current time minus
     * this value.
     */
    public long startTimeMillis = System.currentTimeMillis();

    public boolean  warningActive = false;
    public boolean fightActive = false;
    public boolean readyActive = false;

    /**
     * Sum of the absolute per-axis changes between two consecutive readings, recomputed on every
     * event after the first.
     */
    public double movementSum = 0;
    public float[] deltas = {0,0,0};

    public SensorManager sensorManager;
    public Sensor accelerometer;
    /**
     * A first slot of -100 marks that there is no earlier reading yet.
     */
    public float[] lastValues;

    public CountDownTimer readyTimer;

    public SensorTimer fightNoScoreTimer;

    public SensorCountdownTimer readyFightTimer;

    public void broadcastReaction(String extra){
        // Broadcast result using an intent.

        Intent intent = new Intent();
        // Receivers filter on this action and read the "REACTION" extra. Times start with "t: "
        // and warnings start with "w: ".
        intent.setAction("com.jalsaza.faf");
        intent.putExtra("REACTION", extra);
        sendBroadcast(intent);
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {}

    // What to do when the Service gets created
    @Override
    public void onCreate() {
        Log.d("TAG", "Service creation");

        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Sentinel values, so the first sensor event only records a reading and changes no phase.
        lastValues = new float[]{-100, -100, -100};

        // Speech works only after initialisation completes. Until a voice exists, getVoice may be
        // null, which the code below treats as English.
        tts = new TextToSpeech(getApplicationContext(), new TtsInitListener(this));

        warningsPerPlayer = new int[]{0,0,0,0};
        actPlayer = 0;
        currentRepetition = 0;

        Log.d("Service", "Service creation finished");
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    // What to do when the Service is destroyed
    @Override
    public void onDestroy() {
        super.onDestroy();

        Log.d("SensorService", "onDestroy start");

        // Each timer is cancelled only if it was created, since the service may be destroyed
        // before onStartCommand has run.
        if (null != readyTimer) readyTimer.cancel();
        if (null != fightNoScoreTimer) fightNoScoreTimer.cancel();
        if (null != readyFightTimer) readyFightTimer.cancel();

        sensorManager.unregisterListener(this, accelerometer);

        tts.shutdown();

        Log.d("SensorService", "onDestroy end");
    }

    // --- Was mit dem gehandhabten Event zu tun ist ---
    @Override
    public void onSensorChanged(SensorEvent event) {

        // Events from any other sensor type are ignored and do not update lastValues.
        if (event.sensor.getType() != Sensor.TYPE_ACCELEROMETER) return;

        if (lastValues[0] != -100) {
            deltas = new float[]{0, 0, 0};
            movementSum = 0;
            for (int i = 0; i < 3; i++) {
                deltas[i] = Math.abs(event.values[i] - lastValues[i]);
                movementSum += deltas[i];
            }

            // Thresholds: a sum below 1 counts as still and a sum above 18 as decisive movement,
            // while sums from 1 to 18 change no state. For example, deltas 0.3, 0.2 and 0.4 sum to
            // 0.9, which is still; deltas 10, 6 and 5 sum to 21, which is movement.
            boolean noMovement = (movementSum < 1);

            // Idle: no phase is running, so only stillness matters.
            if (!(fightActive || warningActive || readyActive)) {
                // Noch keine der Phasen aktiv --> Test, ob ready losgetreten werden soll
                if (noMovement) {
                    // readyActive is set before the countdown starts, so later still readings take
                    // the other branch and do not restart the timer.
                    readyActive = true;
                    readyFightTimer.start();
                }
            } else {
                // Ready/Fight/Warning schon aktiv --> war hier zu viel Bewegung?
                if (readyActive) {
                    if (!(fightActive || warningActive)) {
                        // In a pure ready phase, strong movement drops back to idle, and the next
                        // still reading starts a fresh countdown.
                        if (!noMovement && movementSum > 18) {
                            // Bewegung bricht die Ready-Phase ab
                            readyActive = false;
                            readyFightTimer.cancel();
                        }
                    }
                } else {
                    // Here readyActive is false, so a non-fight state means warningActive is the
                    // phase being watched.
                    if (!fightActive) {
                        // Warnung aktiv --> Kam zu viel Bewegung?
                        if (!noMovement && (movementSum > 18)) {
                            warningActive = false;
                            readyTimer.cancel();

                            // An empty locale, used when no voice is set yet, selects the English
                            // text.
                            String ttsLocale = tts.getVoice() == null ? "" : tts.getVoice().getLocale().getISO3Language();
                            // The counter modulo 3 picks the announcement and is then incremented:
                            // 0 gives first warning, 1 gives second and 2 gives disqualified. A
                            // count of 3 gives the first warning again, because 3 % 3 = 0.
                            switch (warningsPerPlayer[actPlayer] % 3) {
                                case 0:
                                    // First warning
                                    if (ttsLocale.equals("deu"))
                                        tts.speak("erste verwarnung", TextToSpeech.QUEUE_FLUSH, null, "unusedid");
                                    else
                                        tts.speak("first warning", TextToSpeech.QUEUE_FLUSH, null, "unusedid");
                                    // For example, repetition 2 of 5 broadcasts "w: 1st
                                    // warning[2/5]".
                                    broadcastReaction("w: 1st warning[" + currentRepetition + "/" + repetitions_total + "]");
                                    warningsPerPlayer[actPlayer]++;
                                    break;
                                case 1:
                                    // Second warning
                                    if (ttsLocale.equals("deu"))
                                        tts.speak("zweite verwarnung", TextToSpeech.QUEUE_FLUSH, null, "unusedid");
                                    else
                                        tts.speak("second warning", TextToSpeech.QUEUE_FLUSH, null, "unusedid");
                                    broadcastReaction("w: 2nd warning[" + currentRepetition + "/" + repetitions_total + "]");
                                    warningsPerPlayer[actPlayer]++;
                                    break;
                                case 2:
                                    // Disqualification
                                    if (ttsLocale.equals("deu"))
                                        tts.speak("disqualifiziert", TextToSpeech.QUEUE_FLUSH, null, "unusedid");
                                    else
                                        tts.speak("disqualified", TextToSpeech.QUEUE_FLUSH, null, "unusedid");
                                    broadcastReaction("w: disqualified[" + currentRepetition + "/" + repetitions_total + "]");
                                    warningsPerPlayer[actPlayer]++;
                                    break;
                                default:
                            }
                        }
                    } else {
                        // Aktuell Fight aktiv --> Ende getriggert?
                        if (!warningActive && !readyActive && !noMovement && (movementSum > 18)) {
                            long elapsedTime = System.currentTimeMillis() - startTimeMillis;
                            fightActive = false;
                            fightNoScoreTimer.cancel();

                            // For example, 1234 ms in repetition 1 of 3 broadcasts "t: 1234[1/3]".
                            broadcastReaction("t: " + elapsedTime + "[" + currentRepetition + "/" + repetitions_total + "]");

                            String result_de = "";
                            String result_en = "";
                            // The whole seconds are chosen by range. Above 9999 integer division
                            // is used, e.g. 12345 gives "12 point". Lower ranges use fixed words,
                            // and 999 or less gives "0 point".
                            if (elapsedTime > 9999) {
                                result_de = elapsedTime / 1000 + " komma";
                                result_en = elapsedTime / 1000 + " point";
                            } else if (elapsedTime > 8999) {
                                result_de = "9 komma";
                                result_en = "9 point";
                            } else if (elapsedTime > 7999) {
                                result_de = "8 komma";
                                result_en = "8 point";
                            } else if (elapsedTime > 6999) {
                                result_de = "7 komma";
                                result_en = "7 point";
                            } else if (elapsedTime > 5999) {
                                result_de = "6 komma";
                                result_en = "6 point";
                            } else if (elapsedTime > 4999) {
                                result_de = "5 komma";
                                result_en = "5 point";
                            } else if (elapsedTime > 3999) {
                                result_de = "4 komma";
                                result_en = "4 point";
                            } else if (elapsedTime > 2999) {
                                result_de = "3 komma";
                                result_en = "3 point";
                            } else if (elapsedTime > 1999) {
                                result_de = "2 komma";
                                result_en = "2 point";
                            } else if (elapsedTime > 999) {
                                result_de = "1 komma";
                                result_en = "1 point";
                            } else {
                                result_de = "0 komma";
                                result_en = "0 point";
                            }

                            // Digits after the point are spoken one by one. Values under 1000 are
                            // padded to three digits and longer values keep their last three
                            // digits. Examples: 2345 gives " 3 4 5", 45 gives " 0 4 5" and 7 gives
                            // " 0 0 7".
                            String result_str = elapsedTime + "";

                            // Sprechen, also Leerzeichen zw. den Ziffern und ggf. Füllziffern
                            StringBuilder speakStrBuilder = new StringBuilder();

                            if (result_str.length() == 2)
                                speakStrBuilder.append(" 0");
                            if (result_str.length() == 1)
                                speakStrBuilder.append(" 0 0");

                            for (int i = 0; i < result_str.length(); i++) {
                                // Only the last three characters are appended, each preceded by a
                                // space.
                                if (i >= result_str.length() - 3) {
                                    speakStrBuilder.append(" ").append(result_str.charAt(i));
                                }
                            }

                            // For example, 4321 ms becomes "4 point 3 2 1" in English and "4 komma
                            // 3 2 1" in German.
                            result_en += speakStrBuilder;
                            result_de += speakStrBuilder;

                            Log.println(Log.DEBUG, "SensorService", result_en);

                            // Sprache der Ausgabe anhand des ISO3-Locales der tts-Stimme wählen
                            String ttsLocale = tts.getVoice() == null ? "" : tts.getVoice().getLocale().getISO3Language();
                            Log.d("SensorService", "--- ttsLocale: " + ttsLocale);
                            // German is spoken only when the voice's ISO3 language is "deu".
                            // QUEUE_FLUSH drops any speech still queued, so the result is not
                            // delayed behind an earlier announcement.
                            if (ttsLocale.equals("deu"))
                                tts.speak(result_de, TextToSpeech.QUEUE_FLUSH, null, "unusedid");
                            else
                                tts.speak(result_en, TextToSpeech.QUEUE_FLUSH, null, "unusedid");
                        }
                    }
                }
            }
        }

        // Stored after processing, so the next event is compared with this one. On the first event
        // this also replaces the sentinel.
        System.arraycopy(event.values, 0, lastValues, 0, 3);
    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startid){
        super.onStartCommand(intent, flags, startid);
        Log.d("Service", "onStartCommand begin");

        // Reset before the extras are read, so it stays 0 when the intent has no extras.
        repetitions_total = 0;

        // Reset the movement sum at start
        movementSum=0;

        // Extras read before a missing one keep their value, the rest keep these defaults
        int warningsOne = 0;
        int warningsTwo = 0;
        int warningsThree = 0;
        int warningsFour = 0;
        int player = 0;
        int fightTimeout = 2000;
        int readyFightTimeout = 2000;

        try {
            warningsOne = (Integer) intent.getExtras().get("com.jalsaza.faf.warningsOne");
            warningsTwo = (Integer) intent.getExtras().get("com.jalsaza.faf.warningsTwo");
            warningsThree = (Integer) intent.getExtras().get("com.jalsaza.faf.warningsThree");
            warningsFour = (Integer) intent.getExtras().get("com.jalsaza.faf.warningsFour");
            player =
                    (Integer) intent.getExtras().get("com.jalsaza.faf.actPlayer");
            fightTimeout =
                    (Integer) intent.getExtras().get("com.jalsaza.faf.fightNoScoreTimeout");
            readyFightTimeout =
                    (Integer) intent.getExtras().get("com.jalsaza.faf.readyFightTimeout");
            repetitions_total =
                    (Integer) intent.getExtras().get("com.jalsaza.faf.repetitions");
        } catch (NullPointerException npe) {
            Log.w("SensorService", npe.toString());
        }

        // The counters are replaced by the caller's values, so warnings already given continue the
        // modulo 3 sequence rather than starting at the first warning.
        warningsPerPlayer = new int[]{warningsOne, warningsTwo, warningsThree, warningsFour};

        Log.d("Sensor", "fightNoScoreTimeout = " + fightNoScoreTimeout);

        actPlayer = player;
        fightNoScoreTimeout = fightTimeout;

        Log.d("SensorService", "fightNoScoreTimeout = " + fightNoScoreTimeout);
        Log.d("SensorService", "repetitions_total = " + repetitions_total);

        // A new fight timer is built on every start, using the timeout just read.
        fightNoScoreTimer = new SensorTimer(this, fightNoScoreTimeout);

        // A countdown still running from an earlier start is cancelled before it is replaced.
        if (null != readyFightTimer) readyFightTimer.cancel();
        // Only the ready flag is reset here, so the next still reading can start the new
        // countdown. warningActive and fightActive keep their values.
        readyActive = false;
        readyFightTimer = new SensorCountdownTimer(this, readyFightTimeout);

        // The listener is registered last, after both timers exist, at the SENSOR_DELAY_GAME rate.
        sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_GAME);

        Log.d("Service", "onStartCommand end");

        // START_NOT_STICKY means the system does not recreate the service after killing it until a
        // new start request arrives.
        return START_NOT_STICKY;
    }
}
