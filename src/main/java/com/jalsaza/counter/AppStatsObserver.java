/*
 * Applies the stored key/value settings list to MainActivity's static fields each time the
 * observed list changes. The raw onChanged casts its argument and forwards it to the typed
 * overload, which walks the pairs, skips incomplete ones and dispatches on the key string. The
 * activity held here is used to find the app bar button that shows the player name. If no usable
 * "UUID" pair turns up, a random UUID is created and queued for storage on the database write
 * executor, so a later emission can include it.
 */
package com.jalsaza.counter;

import android.util.Log;

import androidx.lifecycle.Observer;

import com.google.android.material.button.MaterialButton;

import java.util.List;
import java.util.UUID;

public final class AppStatsObserver implements Observer {
  final MainActivity activity;

  @Override
  public void onChanged(Object value) {
    // Unchecked cast: a value that is not a List throws ClassCastException before any pair is
    // read.
    onChanged((List)value);
  }

  public void onChanged(List<KeyValuePair> someKVs) {
      Log.d("MainActivity", "appStats onChanged with " + someKVs.size() + " List elements");

      // Stays true unless a "UUID" pair is processed, and decides after the loop whether a new
      // UUID must be created.
      boolean noApp_connection_yet = true;

      for (KeyValuePair currentPair : someKVs) {
          // A pair with a null key or null value is skipped entirely. A "UUID" row whose value is
          // null therefore counts as missing and causes a new UUID to be generated.
          if (currentPair != null
                  && currentPair.key != null
                  && currentPair.value != null) {
              Log.d("MainActivity", "key: " + currentPair.key + " / value: " + currentPair.value);
              switch (currentPair.key) {
                  case "PLAYERNAME":
                      MainActivity.PLAYERNAME = currentPair.value;
                      MaterialButton appBar_connection;
                      // The name is stored in the static field even when the button is not found,
                      // so it is still available once the view exists.
                      appBar_connection = activity.findViewById(R.id.app_connection);
                      if (appBar_connection != null)
                          appBar_connection.setText(MainActivity.PLAYERNAME);
                      break;
                  case "UUID":
                      MainActivity.APPUUID = currentPair.value;
                      noApp_connection_yet = false;
                      if (!MainActivity.userIsLoggedIn) {
                          Log.w("********************", "app_connection!");
                          MainActivity.userIsLoggedIn = true;
                      }
                      break;
                  case "POINTMODETRIALPERIOD":
                      MainActivity.pointModeTrialPeriod = true;
                      Log.d(AppStatsObserver.class.getCanonicalName(), "trialPeriod pointmode started at timestamp " + currentPair.value);
                      break;
                  case "NONSTOPMODETRIALPERIOD":
                      MainActivity.nonstopModeTrialPeriod = true;
                      Log.d(AppStatsObserver.class.getCanonicalName(), "trialPeriod nonstopmode started at timestamp " + currentPair.value);
                      break;
                  case "REPLYEMAIL":
                      Log.d("ReactionModeFragment", "LAST_REPLYEMAIL set to " + currentPair.value);
                      break;
                  case "TIMEOUTREADYTOURNAMENT":
                      // The stored value is in seconds and is kept in milliseconds, e.g. "30"
                      // becomes 30000. A non-numeric value throws NumberFormatException out of
                      // onChanged, and the pairs after it are not applied.
                      MainActivity.readyFightTimeout_tournament = (1000 * Integer.parseInt(currentPair.value));
                      break;
                  case "TIMEOUTFIGHTTOURNAMENT":
                      MainActivity.fightNoScoreTimeout_tournament = (1000 * Integer.parseInt(currentPair.value));
                      break;
                  default:
                      Log.d("MainActivity", "key " + currentPair.key + " not recognized!");

              }

          }
      }
      // This also runs for an empty list. Every emission that lacks a usable UUID pair produces a
      // different random UUID.
      if (noApp_connection_yet) {
          MainActivity.APPUUID = UUID.randomUUID().toString();
          KeyValuePair appUuidPair = new KeyValuePair("UUID", MainActivity.APPUUID);
          // The write is handed to the shared database pool, so it runs off the calling thread and
          // finishes later than this method returns.
          PlayerStatsRoomDatabase.databaseWriteExecutor.execute(new RepositoryTask(MainActivity.psvm.repository, appUuidPair, 0));
      }
  }

    public AppStatsObserver(final MainActivity host){
        activity = host;
    }
}
