/*
 * Runs a timed two-minute scoring round on a board image for two sides, blue and red. Touches go
 * to the nearest of a weighted list of target points, which adds points to one side and shows
 * matching status text and sound keys. setState is the central state machine: RUNNING starts the
 * round, clock and timeout timers; WAITING rebinds the sensor service; IDLE cancels timers,
 * unbinds and zeroes the scores. The lifecycle callbacks drive setState, and each real transition
 * sends a labelled report to MainActivity. Scores, pending hits, round timing and orientation are
 * static, so every instance of the fragment shares them.
 */
package com.jalsaza.faf.ui.nonstopmode;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.callbacks.BinderConnection;
import app.callbacks.DispatchRunnable;
import app.callbacks.GameBroadcastReceiver;
import app.callbacks.NonstopTimer;
import app.callbacks.SeekBarListener;
import app.clicklisteners.ActionClickListener;
import app.compat.ResetClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.jalsaza.counter.MainActivity;
import com.jalsaza.counter.R;

import java.util.HashMap;
import java.util.Vector;

import listeners.FabClickListener;

import text.StringFormatter;

@SuppressWarnings({"rawtypes", "CanBeFinal"})
public class NonstopModeFragment extends Fragment {

    public TextView statusText;
    public TextView timerText;
    public TextView blueScoreText;
    public TextView redScoreText;
    public TextView hintText;
    public ProgressBar progressBar;
    public ImageView boardLayout;
    public TextView strengthText;
    // Holds one of the five constants below; setState changes it only when the requested value
    // differs from the current one.
    public int state = IDLE;

    public ImageView boardImage;
    public int boardHalfWidth;
    public int boardHalfHeight;

    // Static and shared; it is cleared on resume, on entering WAITING or IDLE, and in finishRound.
    public static Vector pendingHits;

    public boolean started;
    // All three timers are created in setState(RUNNING): roundTimer runs the full roundDuration,
    // clockTimer runs from remainingTime, and timeoutTimer uses the one-argument constructor.
    public CountDownTimer roundTimer, clockTimer, timeoutTimer;

    public View rootView;
    // Set in onResume from the current configuration; it selects slot 0 (portrait) or slot 1
    // (landscape) of targetPositions in buildTargets and handleTouch.
    public static boolean isPortrait = true;
    public FloatingActionButton fab;
    public MaterialButton actionButton;
    public Button restartButton;
    public GameBroadcastReceiver screenReceiver;
    public IntentFilter receiverFilter;
    // Two inner Vectors, one per orientation, each holding int[3] entries of {x, y, points}.
    public Vector targetPositions;
    public int[] lastTouch;

    public final static int IDLE = 1;
    public final static int RUNNING = 2;
    public final static int PAUSED = 3;
    public final static int WAITING = 4;
    public final static int RESTING = 5;
    // Stays -1 until buildTargets reads the board layout width; the target grid and both
    // hit-distance thresholds in handleTouch scale with it.
    public int boardWidth = -1;

    public SoundPool soundPool;
    // Maps each sound key to the sample id returned by SoundPool.load; playSound looks up keys
    // here.
    public HashMap soundIds;
    // The sound key picked by the last handleTouch call; onViewCreated sets it to an empty string.
    public static String lastSound;

    // Boxed and static, so the += in handleTouch unboxes and reboxes; both scores are zeroed in
    // onViewCreated and on entering IDLE.
    public static Integer blueScore;
    public static Integer redScore;

    // A round lasts 120000 ms; finishRound resets remainingTime to this value.
    public static long roundDuration;
    public static long remainingTime;
    public SeekBar seekBar;

    public BinderConnection sensorConnection;
    public Intent sensorIntent;
    // Guards the sensor service so that bind and unbind happen at most once per pairing.
    public boolean serviceBound = false;

    @Override
    public final void onDestroyView() {
        // Setting mCalled marks the callback as handled in the way the base implementation would,
        // so the fragment manager's super-call check passes without calling super.
        mCalled = true;
        // The receiver registered with the view in G goes with the view.
        try {
            // requireActivity throws IllegalStateException once the fragment is detached; that
            // exception is caught and logged.
            requireActivity().unregisterReceiver(screenReceiver);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onDestroy() {
        mCalled = true;
        Log.d(getClass().getCanonicalName(), "onDestroy start");
        // The pool is released and nulled so that a later onCreateView reloads the samples instead
        // of using a released pool.
        if (soundPool != null) {
            soundPool.release();
            soundPool = null;
        }
        // Goes through setState, so timers are cancelled and the service is unbound; nothing
        // happens if the state is already IDLE.
        setState(IDLE);
        Log.d(getClass().getCanonicalName(), "onDestroy finish");
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        rootView = inflater.inflate(R.layout.nonstopmode_fragment, container, false);

        // prepare sound effects
        if (soundPool == null) {
            // The pool plays at most two streams at once on the music stream, and loading is
            // asynchronous. The null guard means a recreated view reuses samples already loaded.
            soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
            soundIds = new HashMap();
            soundIds.put("ready", soundPool.load(getContext(), R.raw.s1ready, 1));
            soundIds.put("fight", soundPool.load(getContext(), R.raw.s3fight, 1));
            soundIds.put("noscore", soundPool.load(getContext(), R.raw.s4noscore, 1));
            soundIds.put("onered", soundPool.load(getContext(), R.raw.s6point1red, 1));
            soundIds.put("oneblue", soundPool.load(getContext(), R.raw.s5point1blue, 1));
            soundIds.put("twored", soundPool.load(getContext(), R.raw.s10point2red, 1));
            soundIds.put("twoblue", soundPool.load(getContext(), R.raw.s9point2blue, 1));
            soundIds.put("threered", soundPool.load(getContext(), R.raw.s8point3red, 1));
            soundIds.put("threeblue", soundPool.load(getContext(), R.raw.s7point3blue, 1));
            soundIds.put("stop", soundPool.load(getContext(), R.raw.s2stop, 1));
            soundIds.put("tko", soundPool.load(getContext(), R.raw.s11ko, 1));
        }
        return rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // State is set directly rather than through setState, so no report is sent and no timers
        // or service are touched.
        state = IDLE;
        statusText = view.findViewById(R.id.status);
        // mView is the fragment's created view, the same view passed in as the argument.
        timerText = mView.findViewById(R.id.tvtimer);
        blueScoreText = mView.findViewById(R.id.tvscore1);
        redScoreText = mView.findViewById(R.id.tvscore2);
        hintText = mView.findViewById(R.id.touch);
        boardLayout = mView.findViewById(R.id.imageView1);
        strengthText = mView.findViewById(R.id.tvstrength);
        actionButton = mView.findViewById(R.id.action);
        restartButton = mView.findViewById(R.id.resetbutton);
        progressBar = mView.findViewById(R.id.pbtimer);
        fab = mView.findViewById(R.id.fab);
        restartButton.setVisibility(View.INVISIBLE);
        // 120000 ms shows as "2:00" through updateTimerText.
        roundDuration =  Long.parseLong("120000");
        lastSound = "";
        remainingTime = roundDuration;
        updateTimerText(roundDuration);
        seekBar = mView.findViewById(R.id.sbstrength);
        // Strength ranges from 0 to 7 and starts at 4; the label mirrors it, and sendReport
        // attaches the progress value to every report.
        seekBar.setMax(7);
        seekBar.setProgress(4);
        strengthText.setText("" + seekBar.getProgress());
        statusText.setText(R.string.choose);
        // The status prompt stays visible for 4 s, fades out over 1.2 s, and remains hidden
        // because fillAfter keeps the final alpha.
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1200);
        animation.setFillAfter(true);
        animation.setStartOffset(4000);
        statusText.startAnimation(animation);


        seekBar.setOnSeekBarChangeListener(new SeekBarListener(0, this));
        actionButton.setOnClickListener(new ActionClickListener(1, this));
        restartButton.setOnClickListener(new ResetClickListener(2, this));

        // Both slots start empty; buildTargets fills a slot only while it is still empty.
        targetPositions = new Vector(); targetPositions.add(new Vector()); targetPositions.add(new Vector());
        pendingHits = new Vector();

        // All three entries start at -1.
        lastTouch = new int[3]; lastTouch[2] = -1; lastTouch[1] = -1; lastTouch[0] = -1;

        blueScore = 0; redScore = 0;


        boardImage = mView.findViewById(R.id.imageView6);
        // Posting queues the runnable until after the board image's layout pass, when its width
        // and height are known.
        boardImage.post(new DispatchRunnable(0, this));
        fab.setOnClickListener(new FabClickListener(3, this));

        // Listens for the one action string on the activity; onDestroyView unregisters it. The
        // keep-screen-on flag stays on the activity window.
        screenReceiver = new GameBroadcastReceiver(0, this);
        receiverFilter = new IntentFilter();
        receiverFilter.addAction("com.jalsaza.faf.ui.nonstopmode");
        try {
            MainActivity activity = (MainActivity) requireActivity();
            // register the broadcast receiver
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) { ContextCompat.registerReceiver(requireActivity(), screenReceiver, receiverFilter);
            } else { requireActivity().registerReceiver(screenReceiver, receiverFilter); }
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


    }
    // Plays a sample at the music stream's current relative volume. For example, index 9 of a
    // maximum of 15 gives 0.6 on both channels. It uses priority 1, no loop and normal rate. An
    // unknown key is only logged, and a NullPointerException from a missing activity or pool is
    // caught.
    public final void playSound(String key) {
        try {
            AudioManager audioManager = (AudioManager) getActivity().getSystemService(Context.AUDIO_SERVICE);
            // Current volume Index of particular stream type
            int currentVolumeIndex = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            // Get the maximum volume index for a particular stream type
            int maxVolumeIndex  = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Volume (0 --> 1)
            float volume = (float) currentVolumeIndex / maxVolumeIndex;
            Log.d(getClass().getCanonicalName(), "----------------------");
            if (soundIds.get(key) == null) {
                Log.d(getClass().getCanonicalName(), "Error playing " + key);
            } else {
                soundPool.play((Integer) soundIds.get(key), volume, volume, 1, 0, 1.0f);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onResume() {
        mCalled = true;
        Log.d(getClass().getCanonicalName(), "onResume() start");
        // Coming back from PAUSED, setState(IDLE) runs the full stop: it cancels the timers,
        // unbinds the service and zeroes the scores.
        pendingHits.clear();
        setState(IDLE);
        // hide the action bar in landscape, show it in portrait
        try {
            // In landscape the action bar is hidden and isPortrait is cleared, which selects
            // target slot 1.
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                ((AppCompatActivity) requireActivity()).getSupportActionBar().hide();
                isPortrait = false;
            } else {
                ((AppCompatActivity) requireActivity()).getSupportActionBar().show();
                isPortrait = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        sendReport("ini");
        Log.d(getClass().getCanonicalName(), "onResume() end");
    }

    @Override
    public final void onPause() {
        mCalled = true;
        Log.d(getClass().getCanonicalName(), "onPause() start");
        // PAUSED only records the state and reports "pau". The round and clock timers are not
        // cancelled here; only the timeout timer below is stopped.
        setState(PAUSED);
        // stop timeout
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        Log.d(getClass().getCanonicalName(), "onPause() end");
    }

    @Override
    public final void onStop() {
        mCalled = true;
        Log.d(getClass().getCanonicalName(), "onStop() start");
        // stop the sensors
        setState(IDLE);
        // stop timeout
        if (timeoutTimer != null) {
            timeoutTimer.cancel();
        }
        // Reports "end" after setState(IDLE) has reported "sto", if the state was not already
        // IDLE.
        sendReport("end");
        Log.d(getClass().getCanonicalName(), "onStop() end");

    }

    // scoring targets on the board as {x, y, points}; negative points count for red
    public static void buildTargets(NonstopModeFragment fragment) {
        // The list for the current orientation is built once. If that slot already has entries,
        // the method returns and keeps the earlier geometry.
        if ((fragment.targetPositions.size() > 0) && isPortrait && (((Vector) fragment.targetPositions.get(0)).size() != 0)) {
            return;
        }
        if ((fragment.targetPositions.size() > 1) && (!isPortrait) && (((Vector) fragment.targetPositions.get(1)).size() != 0)) {
            return;
        }
        Vector temp;

        temp = new Vector();
        // requestLayout only schedules a new layout pass, so the width read next is the size from
        // the latest completed layout.
        fragment.boardLayout.requestLayout();

        fragment.boardWidth = fragment.boardLayout.getWidth();


        int[] t6, t5, t4, t3, t2, t1, t0, t11, t20;
        t6 = new int[3];
        t5 = new int[3];
        t4 = new int[3];
        t3 = new int[3];
        t2 = new int[3];
        t1 = new int[3];
        t0 = new int[3];
        t11 = new int[3];
        t20 = new int[3];
        // Target coordinates are shifted by the position of imageView1 minus the board image size.
        // For example, with imageView1 at x=300 and a board width of 200, offsetX is 100.
        int w = fragment.boardImage.getWidth(), h = fragment.boardImage.getHeight();
        ImageView LA = fragment.mView.findViewById(R.id.imageView1);
        int offsetX = (int) (LA.getX() - w);
        int offsetY = (int) (LA.getY() - h);
        // LA
        t6[0] = offsetX + LA.getWidth() / 2;
        t6[1] = offsetY + LA.getHeight() / 2;
        t6[2] = 1;
        temp.add(t6);
        // RB
        t5[0] = offsetX + (fragment.boardWidth / 7) * 6;
        t5[1] = offsetY + (fragment.boardWidth / 7) * 6;
        t5[2] = 2;
        // Entries are added several times, giving 22 in all. handleTouch's strict < comparison
        // keeps the first of several equal distances, so the repeats never change which target
        // wins.
        temp.add(t5); temp.add(t5); temp.add(t5);
        // RA
        t4[0] = offsetX + (fragment.boardWidth / 7);
        t4[1] = offsetY + (fragment.boardWidth / 7) * 6;
        t4[2] = 1;
        temp.add(t4); temp.add(t4); temp.add(t4);
        // LB
        t3[0] = offsetX + (fragment.boardWidth / 7) * 6;
        t3[1] = offsetY + (fragment.boardWidth / 7);
        t3[2] = 3;
        temp.add(t3); temp.add(t3); temp.add(t3);
        // T
        t2[0] = offsetX + (fragment.boardWidth / 7);
        t2[1] = offsetY + (fragment.boardWidth / 7);
        t2[2] = 2;
        temp.add(t2); temp.add(t2);
        // MS
        t1[0] = offsetX + (fragment.boardWidth / 14) * 11;
        t1[1] = offsetY + (fragment.boardWidth / 2);
        t1[2] = -2;
        temp.add(t1); temp.add(t1); temp.add(t1);
        // MI
        t0[0] = offsetX + (fragment.boardWidth / 14) * 3;
        t0[1] = offsetY + (fragment.boardWidth / 2);
        t0[2] = -1;
        temp.add(t0); temp.add(t0); temp.add(t0);

        // (DIS)HO
        t11[0] = offsetX + (fragment.boardWidth / 2);
        t11[1] = offsetY + (fragment.boardWidth / 7) * 2;
        t11[2] = -2;
        temp.add(t11); temp.add(t11);
        // (DIS)VE
        t20[0] = offsetX + (fragment.boardWidth / 2);
        t20[1] = offsetY + (fragment.boardWidth / 7) * 5;
        t20[2] = -1;
        temp.add(t20); temp.add(t20);

        if (fragment.receiverFilter == null) { fragment.receiverFilter = new IntentFilter();
            fragment.receiverFilter.addAction("com.jalsaza.faf.ui.nonstopmode"); }

        // A clone of temp goes into the slot for the current orientation.
        if (isPortrait) {
            fragment.targetPositions.set(0, temp.clone());
        } else {
            fragment.targetPositions.set(1, temp.clone());
        }
        Log.d(fragment.getClass().getCanonicalName(), "targetPositions.size() " + fragment.targetPositions.size());
    }

    // Equal states return at once, and an unknown value returns without a report; every other
    // transition ends with a report of its label.
    public final void setState(int new_state) {
        if (state == new_state) { return; }
        String labelLog = "";
        if (new_state == PAUSED) {
            state = PAUSED;
            labelLog = "pau";
        } else if (new_state == RESTING) {
            state = RESTING;
            statusText.setTextColor(getResources().getColor(R.color.white));
            actionButton.setText(R.string.start);
            if (timeoutTimer != null) { timeoutTimer.cancel(); progressBar.setProgress(0); }
            if (clockTimer != null) clockTimer.cancel();
            labelLog = "bpa";
        } else if (new_state == RUNNING) {
            // The round timer is reused, so cancel followed by start restarts it from the full
            // roundDuration.
            if (roundTimer == null) {
                this.roundTimer = new NonstopTimer(this,
                        roundDuration, // milliseconds
                        0);
                roundTimer.start();
            } else {
                roundTimer.cancel();
                roundTimer.start();
            }
            // Resuming from PAUSED keeps the existing clock timer, which was not cancelled on
            // pause; any other entry creates a new one from remainingTime.
            if (state != PAUSED) {
                this.clockTimer = new NonstopTimer(this,
                        remainingTime, // milliseconds
                        1);
                clockTimer.start();
            }
            // The timeout timer is always replaced, and its progress bar is reset to 0 first.
            if (timeoutTimer != null) { timeoutTimer.cancel(); progressBar.setProgress(0); }
            this.timeoutTimer = new NonstopTimer(this);
            timeoutTimer.start();
            state = RUNNING;
            labelLog = "run";
        } else if (new_state == WAITING) {
            // Entering WAITING locks the strength bar and restarts the sensor service. The unbind
            // comes first so that the bind that follows creates a fresh binding.
            state = WAITING;
            statusText.setTextColor(getResources().getColor(R.color.white));
            actionButton.setText(R.string.reset);
            pendingHits.clear();
            seekBar.setEnabled(false);
            // restart the sensor service
            try {
                unbindSensorService();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            try {
                bindSensorService();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            labelLog = "wai";
        } else if (new_state == IDLE) {
            state = IDLE;
            // stop the timers and the sensor service
            try {
                // A NullPointerException from a timer that was never created is caught and logged.
                roundTimer.cancel();
                clockTimer.cancel();
                timeoutTimer.cancel();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            try {
                unbindSensorService();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            pendingHits.clear();
            seekBar.setEnabled(true);

            actionButton.setText(R.string.start);
            blueScore = 0; redScore = 0;
            labelLog = "sto";
        } else {
            return;
        }
        sendReport(labelLog);
    }

    // Creates the connection and intent lazily. If binding succeeds, the service is also started
    // so it runs as a started service. The error log is also reached when the service is already
    // bound.
    public final void bindSensorService() {
        Log.d(getClass().getCanonicalName(), "bind Service..");
        if (sensorConnection == null) { sensorConnection = new BinderConnection(0); }
        if (sensorIntent == null) { sensorIntent = new Intent(getActivity().getApplicationContext(),
                SensorServiceNonstop.class); }
        if (!serviceBound && getActivity().bindService(sensorIntent, sensorConnection, Context.BIND_AUTO_CREATE)) {
            serviceBound = true;
            getActivity().startService(sensorIntent);
            return;
        }
        Log.e(getClass().getCanonicalName(), "Error: The requested service doesn't " +
                "exist, or this client isn't allowed access to it.");
    }

    // Does nothing unless bound; otherwise it unbinds, stops the started service and clears the
    // flag.
    public final void unbindSensorService() {
        Log.d(getClass().getCanonicalName(), "unbind Service..?");
        if (!serviceBound) {
            Log.d(getClass().getCanonicalName(), "NO!");
            return;
        }
        Log.d(getClass().getCanonicalName(), "yes!");
        getActivity().unbindService(sensorConnection);
        getActivity().stopService(sensorIntent);
        serviceBound = false;
    }

    // For 125000 ms, totalSeconds is 125, minutes is 2 and seconds is 5, so the "0" prefix is
    // passed with the seconds.
    public final void updateTimerText(long millis) {
        long totalSeconds = millis / 1000;
        int minutes = (int) (totalSeconds / 60);
        int seconds = (int) totalSeconds - minutes * 60;

        String secondsFormatted = StringFormatter.concat(seconds > 9 ? "" : "0", seconds);

        timerText.setText(minutes + ":" + secondsFormatted);
    }

    // Ends a round. Blue wins only with a strictly higher score, and equal scores give a draw, but
    // only if not crashed. A crashed round always shows the red win text.
    public static void finishRound(NonstopModeFragment fragment, boolean crashed) {
        // finish timers
        if (fragment.clockTimer != null) fragment.clockTimer.cancel();
        fragment.statusText.setTextColor(fragment.getResources().getColor(R.color.white));
        if ((fragment.blueScore > fragment.redScore) && !crashed) {
            fragment.statusText.setText(R.string.bluewin);
        } else if ((fragment.blueScore >= fragment.redScore) && !crashed) {
            fragment.statusText.setText(R.string.draw);
        } else {
            fragment.statusText.setText(R.string.redwin);
        }
        fragment.restartButton.setVisibility(View.INVISIBLE);
        Animation animation = new AlphaAnimation(1.0f, 0.0f);
        animation.setDuration(1200);
        animation.setFillAfter(true);
        animation.setStartOffset(4000);
        fragment.statusText.startAnimation(animation);
        // RUNNING or PAUSED rounds go to IDLE, which already unbinds, so the unbind at the end is
        // then a no-op guarded by serviceBound.
        remainingTime = roundDuration;
        if ((fragment.state == RUNNING) || (fragment.state == PAUSED)) {
            fragment.setState(IDLE);
        }
        pendingHits.clear();
        fragment.seekBar.setEnabled(true);
        fragment.unbindSensorService();
    }

    // Scores a touch at (x, y) in the same coordinate space as the targets; it is ignored while
    // IDLE. buildTargets must have filled the list for the current orientation first; with an
    // empty list minIndex stays -1, and get(-1) in the log line throws.
    public static void handleTouch(NonstopModeFragment fragment, float x, float y) {
        Vector temp = (isPortrait?(Vector)fragment.targetPositions.get(0):(Vector)fragment.targetPositions.get(1));
        int minIndex = -1;
        if (fragment.state != IDLE) {
            fragment.hintText.setTextColor(fragment.getResources().getColor(R.color.hintcolor));
            Animation animation = new AlphaAnimation(1.0f, 0.0f);
            fragment.hintText.startAnimation(animation);
            animation.setDuration(2);
            animation.setFillAfter(true);
            animation.setStartOffset(2);

            // calc distance to all points
            double mind = Double.MAX_VALUE;
            // Linear scan by Euclidean distance over every entry, keeping the first index with the
            // smallest distance.
            for (int i = 0; i < temp.size(); i++) {
                double dd = Math.sqrt(
                        Math.pow(((int[]) temp.get(i))[0] - x, 2) +
                                Math.pow(((int[]) temp.get(i))[1] - y, 2));
                if (dd < mind) {
                    mind = dd;
                    minIndex = i;
                }
            }
            Log.d(fragment.getClass().getCanonicalName(), "target (" + x + ", " + y + ") --> "
                    + minIndex + ": (" + ((int[]) temp.get(minIndex))[0] + ", " +
                    ((int[]) temp.get(minIndex))[1] + ")");
            Log.d(fragment.getClass().getCanonicalName(), "minindex = " + minIndex + " --> mindist = " +
                    mind + " (int)(tatami_width / 10) = " + (fragment.boardWidth / 10));
            // farther than 1/10 of the board width: the points go to red
            if (mind >= (fragment.boardWidth / 10)) {
                int success = Math.abs(((int[]) temp.get(minIndex))[2]);
                fragment.redScore += success;
                String lastSoundLocal = "";
                String strRed;
                switch (success) {
                    case 0:
                        lastSoundLocal = "noscore";
                        fragment.statusText.setText(R.string.noscore);
                        break;
                    case 1:
                        lastSoundLocal = "onered";
                        strRed = fragment.getString(R.string.one_red);
                        fragment.statusText.setText(String.format("\u276E %d %s", success, strRed));
                        break;
                    case 2:
                        lastSoundLocal = "twored";
                        strRed = fragment.getString(R.string.two_red);
                        fragment.statusText.setText(String.format("\u276E %d %s", success, strRed));
                        break;
                    case 3:
                        lastSoundLocal = "threered";
                        strRed = fragment.getString(R.string.two_red);
                        fragment.statusText.setText(String.format("\u276E %d %s", success, strRed));
                        break;
                }
                lastSound = lastSoundLocal;
                fragment.redScoreText.setText("" + fragment.redScore);

                animation = new AlphaAnimation(1.0f, 0.0f);
            } else {
                fragment.statusText.clearAnimation();
                fragment.statusText.setTextColor(fragment.getResources().getColor(R.color.white));
                int success = ((int[]) temp.get(minIndex))[2];
                // A 3-point target counts for blue only within boardWidth/15, which is 46 for a
                // width of 700. Beyond that, a touch right of the board's middle scores nothing,
                // and a touch left of it goes to red as 3.
                if ((success == 3) && ((mind > (fragment.boardWidth / 15)))) {
                    if (x > (fragment.boardWidth / 2)) success = 0;
                    else success = -3;
                }
                if (success > 0) {
                    fragment.blueScore += success;
                    String lastSoundLocal;
                    lastSoundLocal = "";
                    switch (success) {
                        case 1:
                            lastSoundLocal = "oneblue";
                            break;
                        case 2:
                            lastSoundLocal = "twoblue";
                            break;
                        case 3:
                            lastSoundLocal = "threeblue";
                            break;
                    }
                    lastSound = lastSoundLocal;
                    fragment.blueScoreText.setText("" + fragment.blueScore);
                    String strBlue;
                    // The label and the number come from the target's stored points, not the
                    // adjusted success value; "one" is used only for a 1-point target.
                    if (((int[]) temp.get(minIndex))[2] != 1) strBlue = fragment.getString(R.string.two);
                    else strBlue = fragment.getString(R.string.one);
                    String format = String.format("%d %s %s", ((int[]) temp.get(minIndex))[2], strBlue, "\u276F");
                    fragment.statusText.setText(format);
                } else if (success < 0) {
                    // Reads the stored points again. For a 3-point target changed to -3 above,
                    // this still adds 3.
                    fragment.redScore += Math.abs(((int[]) temp.get(minIndex))[2]);
                    String lastSoundLocal;
                    lastSoundLocal = "";
                    switch (Math.abs(((int[]) temp.get(minIndex))[2])) {
                        case 1:
                            lastSoundLocal = "onered";
                            break;
                        case 2:
                            lastSoundLocal = "twored";
                            break;
                        case 3:
                            lastSoundLocal = "threered";
                            break;
                    }
                    lastSound = lastSoundLocal;
                    fragment.redScoreText.setText("" + fragment.redScore);
                    String format;
                    if (((int[]) temp.get(minIndex))[2] != -1) {
                        format = String.format(
                                "\u276E %d %s",
                                Math.abs(((int[]) temp.get(minIndex))[2]),
                                fragment.getString(R.string.two_red));
                    } else {
                        format = String.format(
                                "\u276E %d %s",
                                Math.abs(((int[]) temp.get(minIndex))[2]),
                                fragment.getString(R.string.one_red));
                    }
                    fragment.statusText.setText(format);
                } else {
                    lastSound = "noscore";
                    fragment.statusText.setText(R.string.noscore);
                }



                animation = new AlphaAnimation(1.0f, 0.0f);
            }
            fragment.statusText.startAnimation(animation);
            animation.setDuration(1200);
            animation.setFillAfter(true);
            animation.setStartOffset(2000);
            // Every scored touch, including a no-score, sends a "pms" report.
            fragment.sendReport("pms");
        }
    }

    // Sends "nonstopmode", the label and the current strength to MainActivity. A
    // NullPointerException from a missing activity or seek bar is caught and logged.
    public final void sendReport(String label) {
        try {
            ((MainActivity) getActivity()).sendReport(
                    "nonstopmode",
                    label,
                    seekBar.getProgress());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
