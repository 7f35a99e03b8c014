package Z;

import com.jalsaza.counter.PlayerStat;
import com.jalsaza.counter.PlayerStatsRepository;

/**
 * Refreshes a player (kind 2, the only one used): deletes the player's measured results, then
 * stores the reset row, which becomes the slot's newest row.
 */
public final class m_2 implements Runnable {
	public final PlayerStatsRepository repository;
	public final PlayerStat player;
	public final PlayerStat reset;
	public final int kind;

	public m_2(PlayerStatsRepository repository, PlayerStat player, PlayerStat reset, int kind) {
		this.repository = repository;
		this.player = player;
		this.reset = reset;
		this.kind = kind;
	}

	@Override
	public void run() {
		repository.playerStatsDao.delete(player.playerName);
		repository.playerStatsDao.insert(reset);
	}
}
