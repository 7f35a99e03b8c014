package com.jalsaza.counter;

import android.os.Bundle;
import android.util.Log;

import androidx.fragment.app.FragmentResultListener;

public final class ReactionSettingsListener implements FragmentResultListener {
    final MainActivity mainActivity;

    public ReactionSettingsListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onFragmentResult(String requestKey, Bundle bundle) {
        // Other request keys are ignored. The settings screen puts its tournament switch under
        // "tournamentMode"; the static field is shared by every MainActivity.
        if (requestKey.equals("reactionmodesettings")) {
            MainActivity.tournamentMode = bundle.getBoolean("tournamentMode");
            Log.w(ReactionSettingsListener.class.getCanonicalName(), "tmode = " + (MainActivity.tournamentMode ? "true" : "false"));
        }
    }
}
