/*
 * Publishes each new player statistics list to StatsFragment's static playerStats field and logs
 * the timestamp and name of every entry. The raw onChanged casts its argument and forwards it to
 * the typed overload.
 */
package com.jalsaza.counter;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.jalsaza.faf.ui.reactionmode.StatsFragment;

import java.util.List;

public final class PlayerStatsObserver implements Observer {
  final MainActivity activity;

  @Override
  public void onChanged(Object value) {
    onChanged((List)value);
  }

  public void onChanged(List<PlayerStat> updatedPlayerStats) {
      Log.d("MainActivity", "playerStats onChanged with " + updatedPlayerStats.size() + " List elements");
      for (PlayerStat currentStat : updatedPlayerStats) {
          Log.d("PlayerList", currentStat.timestamp + ": " + currentStat.playerName);
      }

      // The reference is assigned, not copied, so the fragment reads the same list object that was
      // delivered here.
      StatsFragment.playerStats = updatedPlayerStats;
      Log.d("StatsFragment", "setPlayerStatsList with " + updatedPlayerStats.size() + " elements.");
  }

    public PlayerStatsObserver(final MainActivity host){
        activity = host;
    }
}
