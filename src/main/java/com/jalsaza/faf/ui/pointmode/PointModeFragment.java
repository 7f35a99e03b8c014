/*
 * Runs a point-scoring round on a tatami image. It loads a fixed set of sound samples, builds a
 * table of scored target spots for the current orientation, and maps each incoming touch or shot
 * position to the nearest spot to add points to blue or red. setState is the one switch for play
 * phases: it starts and cancels the round, rest and idle timers, binds the sensor service and
 * reports each change to MainActivity. Scores, the last result key, the touch log, orientation and
 * timer lengths live in static fields, so every instance shares them. onViewCreated must run
 * before handleTouch or buildTargets, because it creates the target vectors and the zero scores
 * they read.
 */
package com.jalsaza.faf.ui.pointmode;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import app.callbacks.BinderConnection;
import app.callbacks.GameBroadcastReceiver;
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

import tasks.PhaseTimer;
import tasks.TargetsTask;

import text.StringFormatter;

/**
 * Instance fields hold the views, timers and service binding of one fragment. Static fields
 * outlive the fragment and are reset in onViewCreated and setState(1).
 */
public class PointModeFragment extends Fragment {
    /**
     * Stays -1 until buildTargets reads the target view width; handleTouch derives its hit radii
     * from it.
     */
    public int tatamiWidth = -1;
    /**
     * Set to 0 in onViewCreated and by setState(1); handleTouch adds points to both scores and
     * endRound compares them.
     */
    public static Integer blueScore;
    public static Integer redScore;
    /**
     * Holds a soundIds key, such as "oneblue", "noscore" or "tko", naming the result of the last
     * scored touch.
     */
    public static String lastResult;

    public View rootView;

    /**
     * Created once in onCreateView, then released and set to null in onDestroy.
     */
    public SoundPool soundPool;
    /**
     * Raw map from a sound key to the sample id returned by SoundPool.load; playSound casts each
     * value back to Integer.
     */
    public HashMap soundIds;

    public SeekBar seekBar;
    public TextView messageText;
    public TextView blueText;
    public TextView redText;
    public TextView timerText;
    public TextView centerText;
    public TextView seekText;
    public ImageView targetView;
    public MaterialButton startButton;
    public Button restartButton;
    public ProgressBar countdownBar;
    public ImageView tatamiImage;
    /**
     * The outer vector has two slots, 0 for portrait and 1 for landscape; each slot holds int[3]
     * entries of x, y and score.
     */
    public Vector targets;
    public int[] lastTarget;
    /**
     * Cleared whenever a round starts, stops or ends, and on resume.
     */
    public static Vector touchLog;
    public static boolean isPortrait = true;
    public FloatingActionButton fabButton;
    /**
     * Length in ms handed to the rest timer in setState(2); endRound resets it to roundMillis.
     */
    public static long savedMillis;

    public static long roundMillis;

    public GameBroadcastReceiver shotReceiver;
    public IntentFilter intentFilter;

    public boolean isReady;
    /**
     * Phase code: 1 stopped, 2 running, 3 paused, with 4 and 5 set up in setState; handleTouch
     * ignores input only in state 1.
     */
    public int state;
    public BinderConnection serviceConnection;
    public Intent serviceIntent;
    public boolean serviceBound;
    public int tatamiHalfWidth = 0;
    public int tatamiHalfHeight = 0;

    /**
     * Round, rest and idle timers are PhaseTimer instances created in setState(2); any of them may
     * be null before the first run.
     */
    public CountDownTimer roundTimer;
    public CountDownTimer restTimer;
    public CountDownTimer idleTimer;

    /**
     * Starts stopped and unbound; views and scores are set later, in onViewCreated.
     */
    public PointModeFragment() {
        state = 1;
        this.serviceBound = false;
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container) {
        this.rootView = inflater.inflate(R.layout.fragment_point_mode, container, false);
        // The pool and its samples are built only once per fragment, so recreating the view keeps
        // the loaded samples; up to two streams may play at once.
        if (this.soundPool == null) {
            this.soundPool = new SoundPool(2, AudioManager.STREAM_MUSIC, 0);
            this.soundIds = new HashMap();
            // Each key maps to one raw resource; the blue and red keys match the values
            // handleTouch writes into lastResult.
            this.soundIds.put("ready", this.soundPool
                    .load(getContext(), R.raw.ready, 1));
            this.soundIds.put("fight", this.soundPool
                    .load(getContext(), R.raw.fight, 1));
            this.soundIds.put("noscore", this.soundPool
                    .load(getContext(), R.raw.noscore, 1));
            this.soundIds.put("onered",
                    this.soundPool.load(getContext(), R.raw.onered, 1));
            this.soundIds.put("oneblue",
                    this.soundPool.load(getContext(), R.raw.oneblue, 1));
            this.soundIds.put("twored",
                    this.soundPool.load(getContext(), R.raw.twored, 1));
            this.soundIds.put("twoblue",
                    this.soundPool.load(getContext(), R.raw.twoblue, 1));
            this.soundIds.put("threered",
                    this.soundPool.load(getContext(), R.raw.threered, 1));
            this.soundIds.put("threeblue",
                    this.soundPool.load(getContext(), R.raw.threeblue, 1));
            this.soundIds.put("stop",
                    this.soundPool.load(getContext(), R.raw.stop, 1));
            this.soundIds.put("tko",
                    this.soundPool.load(getContext(), R.raw.tko, 1));
        }

        return this.rootView;
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState) {
        // Assigned directly rather than through setState, so no timer is touched and no report is
        // sent here.
        this.state = 1;
        this.messageText = view.findViewById(R.id.messageText);
        this.timerText = mView.findViewById(R.id.timerText);
        this.blueText = mView.findViewById(R.id.blueScore);
        this.redText = mView.findViewById(R.id.redScore);
        this.centerText = mView.findViewById(R.id.centerText);
        this.targetView = mView.findViewById(R.id.targetView);
        this.seekText = mView.findViewById(R.id.seekText);
        this.startButton = mView.findViewById(R.id.startButton);
        this.restartButton = mView.findViewById(R.id.restartButton);
        this.countdownBar = mView.findViewById(R.id.countdownBar);
        this.fabButton = mView.findViewById(R.id.floatingActionButton);
        // INVISIBLE, so the button keeps its layout space.
        this.restartButton.setVisibility(View.INVISIBLE);

        // 120000 ms is two minutes, so the timer text starts at "2:00".
        this.roundMillis = 120000L;
        this.lastResult = "";
        this.savedMillis = this.roundMillis;
        updateTimerText(this.roundMillis);

        this.seekBar = mView.findViewById(R.id.sensitivity_bar);
        // Sensitivity runs from 0 to 7 with 4 as the default; sendReport passes the current
        // progress with every report.
        this.seekBar.setMax(7);
        this.seekBar.setProgress(4);
        this.seekText.setText(this.seekBar.getProgress()+"");

        this.messageText.setText(R.string.message_pointIntro);
        // The intro message fades from opaque to invisible over 1.2 s after a 4 s wait, and
        // setFillAfter keeps it invisible afterwards.
        AlphaAnimation alphaMessage = new AlphaAnimation(1.0f, 0.0f);
        alphaMessage.setDuration(1200L);
        alphaMessage.setFillAfter(true);
        alphaMessage.setStartOffset(4000L);
        this.messageText.startAnimation(alphaMessage);

        this.seekBar.setOnSeekBarChangeListener(new SeekBarListener(1, this));
        this.startButton.setOnClickListener(new ActionClickListener(2, this));
        this.restartButton.setOnClickListener(new ResetClickListener(3, this));

        // Two empty inner vectors are needed up front, because buildTargets calls set(0) or
        // set(1), which fails on an index that does not exist yet.
        this.targets = new Vector();
        this.targets.add(new Vector());
        this.targets.add(new Vector());
        this.touchLog = new Vector();
        this.lastTarget = new int[3];
        // -1 marks each of the three slots as unset.
        this.lastTarget[2] = -1;
        this.lastTarget[0] = this.lastTarget[1] = -1;
        // Fresh boxed zeros let handleTouch and endRound unbox the scores.
        this.blueScore = Integer.valueOf(0);
        this.redScore = Integer.valueOf(0);

        this.tatamiImage = mView.findViewById(R.id.tatamiImage);
        // Posting defers the task to a later turn of the UI thread instead of running it inside
        // onViewCreated.
        this.tatamiImage.post(new TargetsTask(0, this));

        this.fabButton.setOnClickListener(new FabClickListener(4, this));

        // The receiver listens only for this action string; onDestroyView unregisters it.
        this.shotReceiver = new GameBroadcastReceiver(1, this);
        this.intentFilter = new IntentFilter();
        this.intentFilter.addAction("com.jalsaza.faf.ui.pointmode");

        // requireActivity throws IllegalStateException when the fragment is detached. It is
        // caught, so view setup still finishes.
        try {
            MainActivity parentActivity = (MainActivity) requireActivity();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.TIRAMISU) {
                ContextCompat.registerReceiver(requireActivity(), this.shotReceiver, this.intentFilter);
            } else {
                requireActivity().registerReceiver(this.shotReceiver, this.intentFilter);
            }
            // Keeps the display awake while this screen is shown.
            parentActivity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * setState(1) stops the timers, unbinds the service and zeroes the scores, but it returns
     * early when the state is already 1. The idle timer is therefore cancelled here as well,
     * before the "end" report.
     */
    @Override
    public final void onStop() {
        this.mCalled = true;
        Log.d(getClass().getCanonicalName(), "onStop() start");
        setState(1);
        if (this.idleTimer != null) {
            this.idleTimer.cancel();
        }
        sendReport("end");
        Log.d(getClass().getCanonicalName(), "onStop() end");
    }

    /**
     * setState(3) only records the pause and reports it. Round and rest timers are left running,
     * and only the idle timer is cancelled here.
     */
    @Override
    public final void onPause() {
        this.mCalled = true;
        Log.d(getClass().getCanonicalName(), "onPause() start");
        setState(3);
        if (this.idleTimer != null) {
            this.idleTimer.cancel();
        }
        Log.d(getClass().getCanonicalName(), "onPause() end");
    }

    @Override
    public final void onResume() {
        this.mCalled = true;
        Log.d(getClass().getCanonicalName(), "onResume() start");

        // Drops touches from before the pause so they do not count in the next round.
        this.touchLog.clear();

        setState(1);

        // Any exception, such as a missing action bar or a detached activity, is printed and
        // leaves isPortrait unchanged.
        try {
            // Orientation value 2 is Configuration.ORIENTATION_LANDSCAPE. Landscape hides the
            // action bar and switches handleTouch to the landscape target slot.
            if (getResources().getConfiguration().orientation == 2) {
                ((AppCompatActivity) requireActivity()).getSupportActionBar().hide();
                this.isPortrait = false;
            } else {
                ((AppCompatActivity) requireActivity()).getSupportActionBar().show();
                this.isPortrait = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Reports "ini" after any stop report that setState(1) sent.
        sendReport("ini");
        Log.d(getClass().getCanonicalName(), "onResume() end");
    }

    /**
     * Builds the scored spot table for the current orientation, once; a slot that is already
     * filled returns at once. Each entry is int[] {x, y, score}, with x and y offset by the target
     * view position minus the image size, and both axes scaled by tatamiWidth with integer
     * division. For a width of 700, tatamiWidth / 7 * 5 is 500, / 14 * 11 is 550 and / 14 is 50.
     * For 705 the division truncates to 100 first, giving the same values.
     */
    public static void buildTargets(PointModeFragment fragment) {
        if ((fragment.targets.size() > 0) && (isPortrait) && !((Vector) fragment.targets.get(0)).isEmpty()) return;
        // Landscape uses slot 1, so turning the device builds a second table instead of reusing
        // the first.
        if ((fragment.targets.size() > 1) && (!isPortrait) && !((Vector) fragment.targets.get(1)).isEmpty()) return;

        Vector targets = new Vector();
        fragment.targetView.requestLayout();
        fragment.tatamiWidth = fragment.targetView.getWidth();

        // Score convention: positive is blue points, negative is red, zero is no score. The centre
        // is worth 3 blue unless handleTouch reassigns it.
        int pNoScore = 0;
        int pOneBlue = 1;
        int pOneRed = -1;
        int pTwoBlue = 2;
        int pTwoRed = -2;
        int pThreeBlue = 3;

        // each target holds x, y and its score: positive for blue, negative for red
        int[] c = new int[3];

        int[] ht1 = new int[3];
        int[] wt1 = new int[3];
        int[] ho1 = new int[3];
        int[] wo1 = new int[3];

        int[] ht4 = new int[3];
        int[] wt4 = new int[3];
        int[] ho4 = new int[3];
        int[] wo4 = new int[3];

        int[] ri1 = new int[3];
        int[] mi1 = new int[3];

        int imageWidth = fragment.tatamiImage.getWidth();
        int imageHeight = fragment.tatamiImage.getHeight();

        ImageView zoneC = fragment.mView.findViewById(R.id.targetView);
        int zx = (int) (zoneC.getX() - imageWidth);
        int zy = (int) (zoneC.getY() - imageHeight);
        // The centre spot sits at the middle of the target view.
        c[0] = zx + zoneC.getWidth() / 2;
        c[1] = zy + zoneC.getHeight() / 2;
        c[2] = pThreeBlue;
        targets.add(c);

        ht1[0] = zx + fragment.tatamiWidth / 7 * 5;
        ht1[1] = zy + fragment.tatamiWidth / 7 * 5;
        ht1[2] = pOneBlue;
        targets.add(ht1);
        // Adding the same array more than once does not change which spot wins in handleTouch,
        // because its strict less-than keeps the first match. The table ends with 26 entries.
        targets.add(ht1);
        targets.add(ht1);
        wt1[0] = zx + fragment.tatamiWidth / 7 * 2;
        wt1[1] = zy + fragment.tatamiWidth / 7 * 5;
        wt1[2] = pOneBlue;
        targets.add(wt1);
        targets.add(wt1);
        targets.add(wt1);
        ho1[0] = zx + fragment.tatamiWidth / 7 * 5;
        ho1[1] = zy + fragment.tatamiWidth / 7 * 2;
        ho1[2] = pOneBlue;
        targets.add(ho1);
        targets.add(ho1);
        targets.add(ho1);
        wo1[0] = zx + fragment.tatamiWidth / 7 * 2;
        wo1[1] = zy + fragment.tatamiWidth / 7 * 2;
        wo1[2] = pTwoBlue;
        targets.add(wo1);
        targets.add(wo1);
        // The spots at 3/14 and 11/14 across the middle row score nothing.
        ht4[0] = zx + fragment.tatamiWidth / 14 * 11;
        ht4[1] = zy + fragment.tatamiWidth / 2;
        ht4[2] = pNoScore;
        targets.add(ht4);
        targets.add(ht4);
        targets.add(ht4);
        wt4[0] = zx + fragment.tatamiWidth / 14 * 3;
        wt4[1] = zy + fragment.tatamiWidth / 2;
        wt4[2] = pNoScore;
        targets.add(wt4);
        targets.add(wt4);
        targets.add(wt4);
        ho4[0] = zx + fragment.tatamiWidth / 7 * 2;
        ho4[1] = zy + fragment.tatamiWidth / 14;
        // Near edge, with y at 1/14: the left spot is worth 2 red and the right spot 1 red.
        ho4[2] = pTwoRed;
        targets.add(ho4);
        targets.add(ho4);
        wo4[0] = zx + fragment.tatamiWidth / 7 * 5;
        wo4[1] = zy + fragment.tatamiWidth / 14;
        wo4[2] = pOneRed;
        targets.add(wo4);
        targets.add(wo4);
        // Far edge, with y at 13/14: both spots are worth 1 red.
        ri1[0] = zx + fragment.tatamiWidth / 7 * 2;
        ri1[1] = zy + fragment.tatamiWidth / 14 * 13;
        ri1[2] = pOneRed;
        targets.add(ri1);
        targets.add(ri1);
        mi1[0] = zx + fragment.tatamiWidth / 7 * 5;
        mi1[1] = zy + fragment.tatamiWidth / 14 * 13;
        mi1[2] = pOneRed;
        targets.add(mi1);
        targets.add(mi1);

        if (fragment.intentFilter == null) {
            fragment.intentFilter = new IntentFilter();
            fragment.intentFilter.addAction("com.jalsaza.faf.ui.pointmode");
        }
        // Stores a copy in the slot for the current orientation. Vector.clone is shallow, so the
        // int[] entries are shared with the local list.
        if (isPortrait) {
            fragment.targets.set(0, targets.clone());
        } else {
            fragment.targets.set(1, targets.clone());
        }
        Log.d(fragment.getClass().getCanonicalName(), "targetPositions.size() " + fragment.targets.size());
    }

    /**
     * Creates the connection and intent on first use and reuses them afterwards. bindService flag
     * 1 is Context.BIND_AUTO_CREATE. A successful bind sets serviceBound and also starts the
     * service, so it runs as a started service too. Only a successful bind returns early; every
     * other path reaches the error log.
     */
    public final void bindSensorService() {
        Log.d(getClass().getCanonicalName(), "bind Service..");
        if (this.serviceConnection == null) {
            this.serviceConnection = new BinderConnection(1);
        }
        if (this.serviceIntent == null) {
            this.serviceIntent = new Intent(getActivity().getApplicationContext(), SensorServiceGame.class);
        }

        if (!this.serviceBound) {
            boolean b = getActivity().bindService(this.serviceIntent, this.serviceConnection, 1);
            if (b) {
                this.serviceBound = true;
                getActivity().startService(this.serviceIntent);
                return;
            }
        }
        Log.e(getClass().getCanonicalName(), "Error: The requested service doesn't exist, or this client isn't allowed access to it.");
    }

    /**
     * serviceBound keeps the service from being unbound twice. Both unbind and stop are called,
     * because bindSensorService both binds and starts the service.
     */
    public final void unbindSensorService() {
        Log.d("M", "unbind Service..?");
        if (!this.serviceBound) {
            Log.d("M", "NO!");
            return;
        }
        Log.d("M", "yes!");
        getActivity().unbindService(this.serviceConnection);
        getActivity().stopService(this.serviceIntent);
        this.serviceBound = false;
    }

    /**
     * Shows the end message, resets the round length and returns to the stopped state. Blue wins
     * only when ahead and fromTimer is false; fromTimer true always takes the red-win text;
     * otherwise equal scores give a draw. Example: blue 8 and red 3 with fromTimer false give the
     * blue-win text, while the same scores with fromTimer true give the red-win text.
     */
    public final void endRound(boolean fromTimer) {
        if (this.restTimer != null) this.restTimer.cancel();

        this.messageText.setTextColor(getResources().getColor(R.color.message_green));
        if ((blueScore.intValue() > redScore.intValue()) && !fromTimer) {
            this.messageText.setText(R.string.message_blueWin);
        } else if ((blueScore.intValue() < redScore.intValue()) || fromTimer) {
            this.messageText.setText(R.string.message_redWin);
        } else {
            this.messageText.setText(R.string.message_draw);
        }

        this.restartButton.setVisibility(View.INVISIBLE);

        // Same fade as the intro: a 4 s hold, then 1.2 s to invisible.
        AlphaAnimation alphaMessage = new AlphaAnimation(1.0F, 0.0F);
        alphaMessage.setDuration(1200L);
        alphaMessage.setFillAfter(true);
        alphaMessage.setStartOffset(4000L);
        this.messageText.startAnimation(alphaMessage);

        // The next setState(2) then starts the rest timer with the full round length.
        this.savedMillis = this.roundMillis;
        // Only running or paused rounds are stopped. setState(1) then cancels the timers and
        // zeroes both scores, after the end text has already been chosen from them.
        if ((this.state == 2) || (this.state == 3)) {
            setState(1);
        }
        this.touchLog.clear();
        this.seekBar.setEnabled(true);
        // Called again because setState(1) is skipped in other states; the serviceBound guard
        // makes a second call do nothing.
        unbindSensorService();
    }

    /**
     * Moves to a phase, runs that phase's side effects and reports a three-letter key. Setting the
     * current state again returns at once, with no side effects and no report. An unknown code
     * changes nothing and reports nothing.
     */
    public final void setState(int newState) {
        if (this.state == newState) return;

        String key = "";
        // State 4 drops any old binding before binding again, locks sensitivity and relabels the
        // start button as stop.
        if (newState == 4) {
            this.state = 4;
            this.messageText.setTextColor(getResources().getColor(R.color.message_green));
            this.startButton.setText(R.string.stop);
            this.touchLog.clear();
            this.seekBar.setEnabled(false);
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
            key = "wai";
        } else if (newState == 2) {
            // The round timer is made once, with roundMillis. Later runs cancel it and call start,
            // which counts down from its full length again.
            if (this.roundTimer == null) {
                this.roundTimer = new PhaseTimer(this, this.roundMillis, 0).start();
            } else {
                this.roundTimer.cancel();
                this.roundTimer.start();
            }
            // this.state still holds the old phase here. A resume from pause (3) keeps the
            // existing rest timer instead of making a new one from savedMillis.
            if (this.state != 3) {
                this.restTimer = new PhaseTimer(this, this.savedMillis, 1).start();
            }
            // The idle timer is always replaced, and the countdown bar is cleared first when an
            // old timer existed.
            if (this.idleTimer != null) {
                this.idleTimer.cancel();
                this.countdownBar.setProgress(0);
            }

            this.idleTimer = new PhaseTimer(this).start();

            // Set after the timer logic so the checks above see the previous phase.
            this.state = 2;
            key = "run";
        } else if (newState == 1) {
            this.state = 1;
            // A timer that was never created throws NullPointerException, which is caught and
            // printed.
            try {
                this.roundTimer.cancel();
                this.restTimer.cancel();
                this.idleTimer.cancel();
            } catch (NullPointerException e) {
                e.printStackTrace();
            }
            try {
                unbindSensorService();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }

            // Stopping resets the touch log, re-enables sensitivity, relabels the button and
            // zeroes both scores.
            this.touchLog.clear();
            this.seekBar.setEnabled(true);
            this.startButton.setText(R.string.start);
            blueScore = Integer.valueOf(0);
            redScore = Integer.valueOf(0);
            key = "sto";
        } else if (newState == 5) {
            // State 5 stops the idle and rest timers but leaves the round timer and the scores as
            // they are.
            this.state = 5;
            this.messageText.setTextColor(getResources().getColor(R.color.message_green));
            this.startButton.setText(R.string.start);
            if (this.idleTimer != null) {
                this.idleTimer.cancel();
                this.countdownBar.setProgress(0);
            }
            if (this.restTimer != null) {
                this.restTimer.cancel();
            }
            key = "bpa";
        } else if (newState == 3) { // paused
            this.state = 3;
            key = "pau";
        }
        // Only branches that matched a code set a key.
        if (!key.isEmpty()) sendReport(key);
    }

    /**
     * Plays the sample for key at the device's music volume. Stream 3 is
     * AudioManager.STREAM_MUSIC, and the current/max ratio is computed in float, so 6 of 15 gives
     * 0.4 on both channels. Priority is 1, with no loop and normal rate. A missing key is logged;
     * a null activity or pool throws NullPointerException, which is caught.
     */
    public final void playSound(String key) {
        try {
            AudioManager audioManager = (AudioManager) getActivity()
                    .getSystemService(Context.AUDIO_SERVICE);
            float streamVolumeCurrent = audioManager.getStreamVolume(3);
            float streamVolumeMax = audioManager.getStreamMaxVolume(3);
            float streamVolume = streamVolumeCurrent / streamVolumeMax;
            Log.d(getClass().getCanonicalName(), "----------------------");
            if (this.soundIds.get(key) == null) {
                Log.d(getClass().getCanonicalName(), "Error playing " + key);
            } else {
                this.soundPool.play(((Integer) this.soundIds.get(key)).intValue(), streamVolume, streamVolume, 1, 0, 1.0F);
            }
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }

    /**
     * For example, 125000 ms gives 2 minutes and 5 seconds. Seconds from 0 to 9 get the "0" prefix
     * passed to concat.
     */
    public final void updateTimerText(long millis) {
        String minutesText;
        // Minutes are not capped at 59, so 3600000 ms shows "60:00". Partial seconds are dropped,
        // so 59999 ms shows "0:59".
        int minutes = (int) (millis / 1000L / 60L);
        int seconds = (int) (millis / 1000L) - minutes * 60;

        if (seconds > 9) {
            minutesText = "";
        } else {
            minutesText = "0";
        }
        String secondsText = StringFormatter.concat(minutesText, seconds);

        this.timerText.setText(minutes + ":" + secondsText);
    }

    @Override
    public final void onDestroyView() {
        this.mCalled = true;
        // The receiver registered with the view in G goes with the view.
        try {
            // requireActivity throws IllegalStateException once the fragment is detached; it is
            // caught.
            requireActivity().unregisterReceiver(this.shotReceiver);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    /**
     * Releasing and nulling the pool lets a later onCreateView build a new one. setState(1) then
     * stops the timers and unbinds, unless the fragment is already stopped.
     */
    @Override
    public final void onDestroy() {
        this.mCalled = true;
        Log.d("ReactionModeFragment", "onDestroy start");
        if (this.soundPool != null) {
            this.soundPool.release();
            this.soundPool = null;
        }
        setState(1);
        Log.d("ReactionModeFragment", "onDestroy finish");
    }

    /**
     * Scores one touch at (x, y), in the coordinate space of the target table. It finds the
     * nearest spot for the current orientation, adds that spot's points, updates the labels and
     * the report, and ends the round on a gap of 10. Touches are ignored while stopped.
     */
    public static void handleTouch(PointModeFragment fragment, float x, float y) {
        Vector currentTargets;
        if (fragment.isPortrait) {
            currentTargets = (Vector) fragment.targets.get(0);
        } else {
            currentTargets = (Vector) fragment.targets.get(1);
        }
        int minindex = -1;
        if (fragment.state == 1) return;
        // The centre text dims to gray and starts fading out.
        fragment.centerText.setTextColor(fragment.getResources().getColor(R.color.control_gray));
        AlphaAnimation animation = new AlphaAnimation(1.0F, 0.0F);
        fragment.centerText.startAnimation(animation);
        animation.setDuration(350L);
        animation.setFillAfter(true);
        animation.setStartOffset(350L);
        double mindist = Double.MAX_VALUE;
        // Linear scan by Euclidean distance; strict less-than keeps the first of equal distances.
        for (int i = 0; i < currentTargets.size(); i++) {
            double dist = Math.sqrt(Math.pow((((int[]) currentTargets.get(i))[0]) - x, 2.0D) +
                    Math.pow((((int[]) currentTargets.get(i))[1]) - y, 2.0D));
            if (dist < mindist) {
                mindist = dist;
                minindex = i;
            }
        }
        Log.d("MA", "target (" + x + ", " + y + ") --> " + minindex + ": (" + (((int[]) currentTargets.get(minindex))[0]) + ", " + (((int[]) currentTargets.get(minindex))[1]) + ")");
        Log.d("MA", "minindex = " + minindex + " --> mindist = " + mindist + " (int)(tatami_width / 10) = " + (fragment.tatamiWidth / 10));
        // A hit is a distance under tatamiWidth / 10, with integer division: 70 for a width of
        // 700. A hit takes the nearest spot's score.
        if (mindist < (fragment.tatamiWidth / 10)) {
            fragment.messageText.clearAnimation();
            fragment.messageText.setTextColor(fragment.getResources().getColor(R.color.message_green));
            int p = (((int[]) currentTargets.get(minindex))[2]);
            // Centre rule: a centre hit farther than tatamiWidth / 15 (46 for a width of 700) is
            // judged by side. An x above half the width scores nothing; otherwise it scores 3 red.
            // Example: width 700, distance 50 and x 300 give -3, so red gains 3.
            if (p == 3) {
                if (mindist > (fragment.tatamiWidth / 15)) {
                    if (x > (fragment.tatamiWidth / 2)) {
                        p = 0;
                    } else {
                        p = -3;
                    }
                }
            }
            // Blue branch: adds p and sets the matching sound key. The message uses the spot's
            // stored score, with the singular string only for 1.
            if (p > 0) {
                blueScore = Integer.valueOf(blueScore.intValue() + p);
                switch (p) {
                    case 1:
                        lastResult = "oneblue";
                        break;
                    case 2:
                        lastResult = "twoblue";
                        break;
                    case 3:
                        lastResult = "threeblue";
                        break;
                }
                fragment.blueText.setText(blueScore + "");
                if ((((int[]) currentTargets.get(minindex))[2]) != 1) {
                    fragment.messageText.setText(String.format("%d %s ❯", (((int[]) currentTargets.get(minindex))[2]), fragment.getString(R.string.points_blue)));
                } else {
                    fragment.messageText.setText(String.format("%d %s ❯", (((int[]) currentTargets.get(minindex))[2]), fragment.getString(R.string.point_blue)));
                }
            } else if (p >= 0) {
                lastResult = "noscore";
                fragment.messageText.setText(R.string.no_point);
            } else {
                // Red branch: the absolute value goes to red. The message again reads the stored
                // score, so an outer centre hit reports 3 red points.
                p = Math.abs(p);
                redScore = Integer.valueOf(redScore.intValue() + p);
                switch (p) {
                    case 1:
                        lastResult = "onered";
                        break;
                    case 2:
                        lastResult = "twored";
                        break;
                    case 3:
                        lastResult = "threered";
                        break;
                }
                fragment.redText.setText(redScore + "");
                if ((((int[]) currentTargets.get(minindex))[2]) != -1) {
                    fragment.messageText.setText(String.format("❮ %d %s", Math.abs((((int[]) currentTargets.get(minindex))[2])), fragment.getString(R.string.points_red)));
                } else {
                    fragment.messageText.setText(String.format("❮ %d %s", Math.abs((((int[]) currentTargets.get(minindex))[2])), fragment.getString(R.string.point_red)));
                }
            }
            animation = new AlphaAnimation(1.0F, 0.0F);
            fragment.messageText.startAnimation(animation);
            animation.setDuration(1200L);
            animation.setFillAfter(true);
            animation.setStartOffset(2000L);
            fragment.sendReport("pms");
            // TKO when the gap reaches 10, for example blue 12 against red 2; endRound(false) then
            // picks the winner text from the scores.
            if (Math.abs(redScore.intValue() - blueScore.intValue()) >= 10) {
                lastResult = "tko";
                fragment.centerText.setTextColor(fragment.getResources().getColor(R.color.message_green));
                fragment.centerText.clearAnimation();
                fragment.centerText.setText("TKO!");
                fragment.endRound(false);
            }
        } else {
            // Miss branch, beyond the hit radius: the nearest spot's absolute score goes to red,
            // whatever its sign. Example: a miss nearest a 2-blue spot adds 2 to red and sets
            // "twored"; a miss nearest a 0 spot adds nothing and sets "noscore".
            int p = (((int[]) currentTargets.get(minindex))[2]);
            p = Math.abs(p);
            redScore = Integer.valueOf(redScore.intValue() + p);
            switch (p) {
                case 0:
                    lastResult = "noscore";
                    fragment.messageText.setText(R.string.no_point);
                    break;
                case 1:
                    lastResult = "onered";
                    fragment.messageText.setText(String.format("❮ %d %s", p, fragment.getString(R.string.point_red)));
                    break;
                case 2:
                    lastResult = "twored";
                    fragment.messageText.setText(String.format("❮ %d %s", p, fragment.getString(R.string.points_red)));
                    break;
                case 3:
                    lastResult = "threered";
                    fragment.messageText.setText(String.format("❮ %d %s", p, fragment.getString(R.string.points_red)));
                    break;
            }
            fragment.redText.setText(redScore.intValue() + "");
            AlphaAnimation alphaMessage = new AlphaAnimation(1.0F, 0.0F);
            fragment.messageText.startAnimation(alphaMessage);
            alphaMessage.setDuration(1200L);
            alphaMessage.setFillAfter(true);
            alphaMessage.setStartOffset(2000L);
            // Each scored touch, hit or miss, reports "pms".
            fragment.sendReport("pms");
            if (Math.abs(redScore.intValue() - blueScore.intValue()) >= 10) {
                lastResult = "tko";
                fragment.centerText.setTextColor(fragment.getResources().getColor(R.color.message_green));
                fragment.centerText.clearAnimation();
                fragment.centerText.setText("TKO!");
                fragment.endRound(false);
            }
        }
    }

    /**
     * Sends the mode name, the key and the current sensitivity to MainActivity. A null activity or
     * seekBar throws NullPointerException, which is caught.
     */
    public final void sendReport(String key) {
        try {
            ((MainActivity) getActivity()).sendReport("pointmode", key, this.seekBar.getProgress());
        } catch (NullPointerException e) {
            e.printStackTrace();
        }
    }
}
