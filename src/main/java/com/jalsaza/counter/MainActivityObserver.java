/*
 * Routes LiveData changes to one of MainActivity's static handlers, chosen by the handlerId fixed
 * at construction. Ids 0 to 3 pass a PlayerStat to the four per-player handlers, id 4 passes a
 * String to logTimestamp, and any other id passes a String to onNextDelayChanged.
 */
package com.jalsaza.counter;

import androidx.lifecycle.Observer;

public final class MainActivityObserver implements Observer {
  public MainActivityObserver(int handlerId) {
    this.handlerId = handlerId;
  }

  public final int handlerId;

  @Override
  public final void onChanged(Object param) {
    // The parameter is cast to the type that the chosen id expects, so an observer must be
    // attached to LiveData of that type or a ClassCastException follows.
    switch (handlerId) {
      case 0: {
        MainActivity.onP1Changed((PlayerStat) param);
        return;
      }
      case 1: {
        MainActivity.onP2Changed((PlayerStat) param);
        return;
      }
      case 2: {
        MainActivity.onP3Changed((PlayerStat) param);
        return;
      }
      case 3: {
        MainActivity.onP4Changed((PlayerStat) param);
        return;
      }
      case 4: {
        MainActivity.logTimestamp((String) param);
        return;
      }
      default: {
        MainActivity.onNextDelayChanged((String) param);
        return;
      }
    }
  }
}
