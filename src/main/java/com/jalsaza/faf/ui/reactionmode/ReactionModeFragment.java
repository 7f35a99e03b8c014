/*
 * Drives the reaction-mode screen: it shows the three latest reaction times, starts and stops the
 * game by binding and unbinding the activity's reaction service, and plays announcement sounds
 * from a SoundPool. onCreate loads the sounds; onCreateView and onViewCreated set up the binding,
 * window flags, placeholder times, click listeners and the broadcast receiver; onStart registers
 * that receiver and onStop unregisters it. The static gameRunning flag, changed through
 * setGameRunning, decides whether onStart rebinds the service, and onPause and onStop stop the
 * game. onResume and onStop send "ini" and "end" reports carrying the first reaction time.
 */
package com.jalsaza.faf.ui.reactionmode;

import android.content.Context;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import app.callbacks.GameBroadcastReceiver;
import app.clicklisteners.ActionClickListener;
import app.databinding.BaseFormBinding;

import com.jalsaza.counter.MainActivity;
import com.jalsaza.counter.PlayerStat;
import com.jalsaza.counter.R;

import components.ButtonClickListener;

import java.util.HashMap;
import java.util.Vector;

/** This Fragment shows the last three reaction times and plays the 'ready' and 'fight' sounds. */

public class ReactionModeFragment extends Fragment {

    /**
     * Created in onCreate only when null; released and nulled in onDestroy.
     */
    public SoundPool soundPool;
    /**
     * Maps "ready", "fight" and "noscore" to the sample ids from SoundPool.load; it is a raw
     * HashMap, so playSound casts the values to int.
     */
    public HashMap soundIds;

    /**
     * Static, so labels outlive a fragment instance; onResume replaces only labels that are null
     * or empty with the default strings.
     */
    public static String player1Label, player2Label, player3Label, player4Label;

    public GameBroadcastReceiver reactionReceiver;
    public IntentFilter intentFilter;
    /**
     * Three Integer reaction times in ms, index 0 shown first and reported; 9999 marks an empty
     * slot.
     */
    public Vector reactionTimes;
    /**
     * Static and shared by all instances of this fragment, so it outlives the view; onStart reads
     * it to decide whether to rebind the service.
     */
    public static boolean gameRunning;

    public BaseFormBinding binding;

    @Nullable
    @Override
    public final View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container) {
        Log.d("MainFragement", "OnCreateView start");

        // Assigned before setGameRunning below, because that method writes to binding views
        // whenever the flag changes.
        binding = (BaseFormBinding) DataBindingUtil.inflate(R.layout.reactionmode_fragment, inflater, container);
        View root = binding.root;
        binding.setFragment(this);
        // Does nothing while gameRunning is already false; otherwise it unbinds the service and
        // resets the button.
        setGameRunning(false);

        inflater.inflate(R.layout.reactionmode_fragment, container, false);
        Log.d("MainFragement", "OnCreateView finish");

        return root;

    }


    @Override
    public final void onViewCreated(@NonNull View view, Bundle savedInstanceState) {

        Log.d("ReactionModeFragment","onViewCreated start");


        // The host must be MainActivity; the cast fails for any other activity.
        MainActivity activity = (MainActivity) getActivity();
        Toolbar toolbar = activity.getWindow().findViewById(R.id.toolbar);

        if (toolbar != null) {
            if (getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                //hide toolbar for better viewing in landscape mode
                toolbar.setVisibility(View.GONE);
                Log.w(getClass().getCanonicalName(), "toolbar GONE!!");
            }else {
                //toolbar is visible
                toolbar.setVisibility(View.VISIBLE);
            }
        }

        // Hides the status bar for the whole window.
        activity.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN);
        //We want the screen to stay on:
        activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);


        // Assigned directly rather than through setGameRunning, so no unbind happens here.
        gameRunning = false;
        //The time of 9999 means there is no time value there atm.

        reactionTimes = new Vector(3);
        // Autoboxed Integers; updateDisplay and sendReport cast them back to Integer.
        reactionTimes.add(9999);
        reactionTimes.add(9999);
        reactionTimes.add(9999);


         // buttonPrimary and fabPrimary share ButtonClickListener and differ only in the second
         // argument, 0 or 1.
         binding.buttonPrimary.setOnClickListener(new ButtonClickListener(this,0));

         binding.fabSecondary.setOnClickListener(new ActionClickListener(3,this));

         binding.fabPrimary.setOnClickListener(new ButtonClickListener(this,1));



        // Created here, registered in onStart() and unregistered in onStop().
        reactionReceiver = new GameBroadcastReceiver(2,this);


        PlayerStat p1 = activity.getP1();
        PlayerStat p2 = activity.getP2();
        PlayerStat p3 = activity.getP3();
        PlayerStat p4 = activity.getP4();

        activity.createObserverForPlayerName(p1.playerName);
        activity.createObserverForPlayerName(p2.playerName);
        activity.createObserverForPlayerName(p3.playerName);
        activity.createObserverForPlayerName(p4.playerName);


        Log.d("ReactionModeFragment","onViewCreated finish");
    }


    @Override
    public final void onStart() {
        mCalled = true;
        Log.d("ReactionModeFragment", "onStart start");

        // Created once per instance and reused on later starts.
        if (intentFilter == null) intentFilter = new IntentFilter();

        // Rebinds the reaction service with argument 0 only while the static flag is set;
        // requireActivity throws IllegalStateException when the fragment is detached, and that is
        // caught.
        if (gameRunning) {
            try {
                ((MainActivity) requireActivity()).bindServiceReaction(0);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
        // The receiver only gets broadcasts with action com.jalsaza.faf.
        intentFilter.addAction("com.jalsaza.faf");


        // If requireActivity throws because the fragment is detached, the exception is caught and
        // the receiver stays unregistered.
        try {
        //You need a specific RECEIVER_EXPORTED or RECEIVER_NOT_EXPORTED flag for Android 13.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
            ContextCompat.registerReceiver(requireActivity(), reactionReceiver, intentFilter);
         else
            requireActivity().registerReceiver(reactionReceiver, intentFilter);


        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


        // Sets the same start look as setGameRunning(false), which returns early and changes
        // nothing when the flag is already false.
        binding.buttonPrimary.setTextColor(getResources().getColor(R.color.white));
        binding.resultText.setBackgroundColor(getResources().getColor(R.color.grey));

        binding.buttonPrimary.setBackgroundColor(getResources().getColor(R.color.myGreen));

        binding.buttonPrimary.setText(R.string.reactionmode_start_ready_button);

        Log.d("ReactionModeFragment", "onStart finish");
    }

    @Override
    public final void onResume() {
        mCalled = true;
        Log.d("ReactionModeFragment", "onResume start");

        updateDisplay();


        // Null or empty labels fall back to the default player strings; a label that is already
        // set is kept.
        if (player1Label == null || player1Label.equals("")) {
            player1Label = getResources().getString(R.string.player1);
        }

        if (player2Label == null || player2Label.equals("")) {
            player2Label = getResources().getString(R.string.player2);
        }

        if (player3Label == null || player3Label.equals("")) {
            player3Label = getResources().getString(R.string.player3);
        }

        if (player4Label == null || player4Label.equals("")) {
            player4Label = getResources().getString(R.string.player4);
        }


        // Shows the action button only for a non-empty player name; otherwise it stays in the
        // layout but hidden.
        if(MainActivity.PLAYERNAME != null && !MainActivity.PLAYERNAME.isEmpty()){
            binding.actionButton.setText(MainActivity.PLAYERNAME);
            binding.actionButton.setVisibility(View.VISIBLE);
        }else{
            binding.actionButton.setVisibility(View.INVISIBLE);
        }

        // Paired with the "end" report sent from onStop().
        sendReport("ini");


        Log.d("ReactionModeFragment", "onResume finish");
    }


    @Override
    public final void onPause() {
        mCalled = true;
        Log.d("ReactionModeFragment", "onPause start");
        // Stopping on pause unbinds the reaction service, so no game keeps running while the
        // fragment is not in the foreground.
        setGameRunning(false);
        Log.d("ReactionModeFragment", "onPause finish");
    }


    @Override
    public final void onStop() {
        mCalled = true;
        Log.d("ReactionModeFragment", "onStop start");

        try {
            // Paired with the registration in onStart.
            requireActivity().unregisterReceiver(reactionReceiver);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }


        // Normally only logs, because onPause has already cleared the flag.
        setGameRunning(false);
        sendReport("end");

        Log.d("ReactionModeFragment","onStop finish");
    }

    @Override
    public final void onDestroy() {
        mCalled = true;
        Log.d("ReactionModeFragment","onDestroy start");

        // Nulling the pool makes onCreate() create a new one next time; playSound calls in between
        // are caught as a NullPointerException.
        soundPool.release();
        soundPool = null;
        Log.d("ReactionModeFragment","onDestroy finish");
    }



    public final void playSound(String state){

        //This function will play 'ready' and 'fight'. Third type is 'noscore'.

        if (state.equals("fight") && !MainActivity.announceFight) return; //Do not announce fight.
        // Each announcement is skipped when its MainActivity switch is off; "noscore" has no
        // switch and is not filtered here.
        if (state.equals("ready") && !MainActivity.announceReady) return;

        try {
            AudioManager audioManager = (AudioManager) requireActivity().getSystemService(Context.AUDIO_SERVICE);
            float actualVolume = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC);
            float maxVolume = audioManager.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
            // Scales playback to the music stream's current level. Example: level 6 of a maximum
            // of 15 gives 0.4 for both channels.
            float volume =  actualVolume / maxVolume;

            // Play arguments: left and right volume, priority 1, loop 0 (no repeat) and rate 1f; a
            // state without a loaded id is only logged.
            if (soundIds.get(state) != null)
                soundPool.play( (int) soundIds.get(state), volume, volume, 1, 0, 1f);
            else Log.d("SensorService","Error playing " + state);

        } catch (NullPointerException npe) {
            // Also covers a call made before onCreate has filled soundIds.
            npe.printStackTrace();
        }

    }



    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // enable the options menu
        if(!mHasMenu) {
            mHasMenu = true;
            // Invalidates the host's menu only while the fragment is added and visible, so
            // onPrepareOptionsMenu runs again.
            if (isAdded() && !isHidden()) {
                mHost.mActivity.invalidateMenu();
            }
        }

        //Initialize SoundPool and loading in ready + fight
        if (soundPool == null) {

            // Built only when none exists, so a repeated onCreate on the same instance does not
            // load the sounds again.
            soundPool =
                    new SoundPool(2, AudioManager.STREAM_MUSIC,0); //only allows two overlapping sounds

            soundIds = new HashMap();
            // load returns the id at once; the sample can only be played after loading completes.
            soundIds.put("ready" , soundPool.load(getContext(), R.raw.goed, 1));
            soundIds.put("fight" , soundPool.load(getContext(), R.raw.prima, 1));
            soundIds.put("noscore"  , soundPool.load(getContext(), R.raw.no_score, 1));

        }
    }


    @Override
    public final void onPrepareOptionsMenu(@NonNull Menu menu){
        // Makes the settings item visible each time the menu is prepared.
        menu.findItem(R.id.action_settings).setVisible(true);
    }


    public final void updateDisplay(){

        // An empty slot shows as "9999 ms".
        binding.inputFirst.setText(((Integer) reactionTimes.get(0)).toString() + " ms");
        binding.inputSecond.setText(((Integer) reactionTimes.get(1)).toString() + " ms");
        binding.inputThird.setText(((Integer) reactionTimes.get(2)).toString() + " ms");



        //Filling the player-buttons according to set names.
        if (MainActivity.PLAYERNAME != null) {
            Log.d("ReactionModeFragment", "---> setting teamname to: " + MainActivity.PLAYERNAME);
            binding.actionButton.setText(MainActivity.PLAYERNAME);
        }



        try{

            MainActivity activity = (MainActivity) getActivity();

            PlayerStat p1 = activity.getP1();
            PlayerStat p2 = activity.getP2();
            PlayerStat p3 = activity.getP3();
            PlayerStat p4 = activity.getP4();



            // Only players at warning level 3 are passed to getPsvm().update.
            if (p1.warningLevel == 3) activity.getPsvm().update(p1);
            if (p2.warningLevel == 3) activity.getPsvm().update(p2);
            if (p3.warningLevel == 3) activity.getPsvm().update(p3);
            if (p4.warningLevel == 3) activity.getPsvm().update(p4);

        }catch (NullPointerException e){
            //The fragment may not exist. we suppress it.
        }
    }



    public final void setGameRunning(boolean running){

        // Returns early when the value is unchanged, so the calls from onPause and onStop do not
        // unbind twice.
        if(gameRunning == running){
            //After object destruction, the above boolean is unmodified. Thats okay.
            Log.d(this.getClass().getCanonicalName(), "setGameRunning() was already set to " + running);
            return;
        }

        gameRunning = running;

        if(running){
             //need to bind.
            try {
                ((MainActivity) requireActivity()).unbindServiceReaction();
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
            try {
                ((MainActivity) requireActivity()).bindServiceReaction(0);
            } catch (IllegalStateException e) {
                e.printStackTrace();
            }


            // Running look: black text and the stop label; the background color keeps its current
            // value.
            binding.buttonPrimary.setTextColor(getResources().getColor(R.color.black));
            binding.buttonPrimary.setText(R.string.reactionmode_stop_ready_button);
            binding.resultText.setBackgroundColor(getResources().getColor(R.color.teal_200));


        } else{
            //need to unbind.
            try {
                ((MainActivity) requireActivity()).unbindServiceReaction();
                // The reset sits inside the try, so if requireActivity throws, the button keeps
                // its running look.
                binding.buttonPrimary.setTextColor(getResources().getColor(R.color.white));
                binding.resultText.setBackgroundColor(getResources().getColor(R.color.grey));
                binding.buttonPrimary.setBackgroundColor(getResources().getColor(R.color.myGreen));

                binding.buttonPrimary.setText(R.string.reactionmode_start_ready_button);

            } catch (IllegalStateException e) {
                e.printStackTrace();
            }
        }
    }




    public final void sendReport(String function){
        // Sends mode "reactionmode", the given phase and the first reaction time, such as 9999
        // when nothing has been recorded; a null activity or reactionTimes throws
        // NullPointerException, which is caught.
        try {
            ((MainActivity) getActivity()).sendReport("reactionmode", function, (Integer) reactionTimes.elementAt(0));
        }catch(NullPointerException e){
            e.printStackTrace();
        }

    }


}
