/*
 * Shows the reaction-mode settings from R.xml.fafmode_preferences, keeps the adjustable settings
 * locked while tournament mode is on, and hands the values back when the fragment stops.
 * onCreatePreferences inflates and installs the preference screen. onViewCreated looks up the five
 * adjustable preferences and applies the tournament flag from the arguments, and each click on the
 * tournament switch applies it again through setPreferencesEnabled. onStop packs the current
 * values into a Bundle and gives it to the parent FragmentManager under the key
 * reactionmodesettings.
 */
package com.jalsaza.faf.ui.reactionmode;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.XmlResourceParser;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.View;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.LifecycleAwareResultListener;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.preference.Preference;
import androidx.preference.PreferenceFragmentCompat;
import androidx.preference.PreferenceGroup;
import androidx.preference.PreferenceInflater;
import androidx.preference.PreferenceManager;
import androidx.preference.PreferenceScreen;
import androidx.preference.SeekBarPreference;
import androidx.preference.SwitchPreference;

import com.jalsaza.counter.R;

import text.StringFormatter;

/** Settings of the reaction mode. <br>
 * When the fragment stops, the values are handed back as fragment result "reactionmodesettings" with the keys:
 * - timeout
 * - waiting
 * - say_ready
 * - say_fight
 * - repetitions
 * - tournamentMode
 */

public class ReactionModeSettingsFragment extends PreferenceFragmentCompat {

    /**
     * Looked up in onViewCreated(); a key that is missing from the XML leaves a field null.
     */
    public SeekBarPreference timeoutPreference, waitingPreference, repetitionsPreference;

    /**
     * Switches for announcing ready and fight; both are disabled in tournament mode.
     */
    public SwitchPreference sayReadyPreference, sayFightPreference;

    @Override
    public final void onCreatePreferences(String rootKey) {
        // Needs the manager that the base onCreate creates; without it the method throws.
        PreferenceManager manager = this.preferenceManager;
        if (manager == null) {
            throw new RuntimeException("This should be called after super.onCreate.");
        }
        Context context = requireContext();
        // With noCommit set, default values from the XML collect in one editor and are applied
        // once below instead of being committed one preference at a time.
        manager.noCommit = true;
        PreferenceInflater inflater = new PreferenceInflater(context, manager);
        XmlResourceParser xml = context.getResources().getXml(R.xml.fafmode_preferences);
        PreferenceGroup group;
        try {
            group = inflater.inflate(xml);
        } finally {
            xml.close();
        }
        // The XML root must be a PreferenceScreen, or this cast fails.
        PreferenceScreen screen = (PreferenceScreen) group;
        Preference preference = screen;
        preference.onAttachedToHierarchy(manager);
        SharedPreferences.Editor editor = manager.editor;
        if (editor != null) {
            editor.apply();
        }
        manager.noCommit = false;
        // A non-null rootKey selects a nested screen instead of the root, and its key must name a
        // PreferenceScreen.
        if (rootKey != null) {
            preference = screen.findPreference(rootKey);
            if (!(preference instanceof PreferenceScreen)) {
                throw new IllegalArgumentException(StringFormatter.concat("Preference object with key ", rootKey, " is not a PreferenceScreen"));
            }
        }
        PreferenceScreen newScreen = (PreferenceScreen) preference;
        PreferenceManager currentManager = this.preferenceManager;
        PreferenceGroup currentScreen = currentManager.preferenceScreen;
        // only swap in the screen if it differs from the current one
        if (newScreen != currentScreen) {
            // The old screen is detached before the new one replaces it.
            if (currentScreen != null) {
                currentScreen.onDetached();
            }
            currentManager.preferenceScreen = newScreen;
            if (newScreen != null) {
                havePrefs = true;
                // Once initialized, message 1 is posted to the handler only if none is already
                // queued, so several swaps in a row lead to one handling.
                if (initDone) {
                    Handler handler = this.handler;
                    if (!handler.hasMessages(1)) {
                        handler.obtainMessage(1).sendToTarget();
                    }
                }
            }
        }
    }

    @Override
    public final void onViewCreated(View view, Bundle savedInstanceState){
        super.onViewCreated(view,savedInstanceState);

        sayReadyPreference = (SwitchPreference) findPreference("switch_preference_say_ready");

        sayFightPreference = (SwitchPreference) findPreference("switch_preference_say_fight");

        timeoutPreference = (SeekBarPreference) findPreference("timeout");

        waitingPreference = (SeekBarPreference) findPreference("waiting");

        repetitionsPreference = (SeekBarPreference) findPreference("repetitions");

        // A missing tournamentMode argument reads as false and enables every setting.
        setPreferencesEnabled(mArguments.getBoolean("tournamentMode"));

    }


    @Override
    public final boolean onPreferenceTreeClick(Preference preference) {
        // Only stores a true resetDatabase flag in the package's default preferences file; nothing
        // is deleted here.
        if(preference.mKey.equals("resetDatabase")){
            Log.d("SettingsActivity","key = resetDatabase");
            SharedPreferences sharedPref = getContext().getSharedPreferences(getContext().getPackageName() + "_preferences",Context.MODE_PRIVATE);
            SharedPreferences.Editor sp_ed = sharedPref.edit();
            sp_ed.putBoolean("resetDatabase",true);
            sp_ed.apply();
        }else if (preference.mKey.equals("switch_preference_tournament_mode")){
            // The switch has already toggled when this runs, so the lock follows its new state.
            boolean tournament = ((SwitchPreference) findPreference("switch_preference_tournament_mode")).mChecked;
            setPreferencesEnabled(tournament);
        } else Log.d("SettingsActivity","unhandled key: " + preference.mKey);
        // Returning true marks every click as handled, so the base implementation is not called.
        return true;
    }






      @Override
        public final void onStop() {
            super.onStop();
            Log.d(this.getClass().getCanonicalName(),"onStop(): ");

            Bundle result = new Bundle();
            // Reads the fields set in onViewCreated; the tournament switch is looked up again by
            // its key.
            result.putInt("timeout", timeoutPreference.mSeekBarValue);
            result.putInt("waiting", waitingPreference.mSeekBarValue);
            result.putBoolean("say_ready", sayReadyPreference.mChecked);
            result.putBoolean("say_fight", sayFightPreference.mChecked);
            result.putInt("repetitions", repetitionsPreference.mSeekBarValue);
            result.putBoolean("tournamentMode", ((SwitchPreference) findPreference("switch_preference_tournament_mode")).mChecked);


            // deliver the result to a started listener, otherwise keep it for later
            FragmentManager fragmentManager = getParentFragmentManager();
            // A registered listener gets the result at once only if its lifecycle is at least
            // STARTED; otherwise the Bundle is stored in mResults under the same key and replaces
            // any earlier one.
            LifecycleAwareResultListener resultListener = fragmentManager.mResultListeners.get("reactionmodesettings");
            if (resultListener != null) {
                if (((LifecycleRegistry) resultListener.mLifecycle).state.isAtLeast(Lifecycle.State.STARTED)) {
                    resultListener.onFragmentResult("reactionmodesettings", result);
                } else {
                    fragmentManager.mResults.put("reactionmodesettings", result);
                }
            } else {
                fragmentManager.mResults.put("reactionmodesettings", result);
            }
            if (Log.isLoggable("FragmentManager", Log.VERBOSE)) {
                Log.v("FragmentManager", "Setting fragment result with key reactionmodesettings and result " + result);
            }
        }


      public final void setPreferencesEnabled(boolean tournament){

          // Tournament mode disables all five adjustable settings; the tournament switch itself is
          // left enabled so it can be turned off again.
          if (tournament)sayReadyPreference.setEnabled(false);
          else sayReadyPreference.setEnabled(true);

          sayFightPreference.setEnabled(!tournament);
          timeoutPreference.setEnabled(!tournament);
          waitingPreference.setEnabled(!tournament);
          repetitionsPreference.setEnabled(!tournament);

      }



}
