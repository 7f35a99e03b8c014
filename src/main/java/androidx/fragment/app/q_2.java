package androidx.fragment.app;

import androidx.lifecycle.Observer;

import com.jalsaza.counter.PlayerStatsViewModel;

/**
 * The view model's row-count observer (kind 1, the only one used): keeps the repository's
 * playerCount up to date.
 */
public final class q_2 implements Observer {
	public final int kind;
	public final Object target;

	public q_2(int kind, Object target) {
		this.kind = kind;
		this.target = target;
	}

	@Override
	public void onChanged(Object value) {
		((PlayerStatsViewModel) target).repository.playerCount = (Integer) value;
	}
}
