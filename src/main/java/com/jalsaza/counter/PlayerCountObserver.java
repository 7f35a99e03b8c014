/*
 * Observer that copies each emitted count into the repository; target must be a
 * PlayerStatsViewModel and each value an Integer.
 */
package com.jalsaza.counter;

import androidx.lifecycle.Observer;

/**
 * The view model's row-count observer (kind 1, the only one used): keeps the repository's
 * playerCount up to date.
 */
public final class PlayerCountObserver implements Observer {
	public final int kind;
	public final Object target;

	public PlayerCountObserver(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onChanged(Object value) {
		((PlayerStatsViewModel) target).repository.playerCount = (Integer) value;
	}
}
