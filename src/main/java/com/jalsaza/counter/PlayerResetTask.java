/*
 * Runnable for the database executor that replaces a player's results with a fresh row, using two
 * DAO calls with separate transactions.
 */
package com.jalsaza.counter;

/**
 * Refreshes a player (kind 2, the only one used): deletes the player's measured results, then
 * stores the reset row, which becomes the slot's newest row.
 */
public final class PlayerResetTask implements Runnable {
	public final PlayerStatsRepository repository;
	public final PlayerStat player;
	public final PlayerStat reset;
	public final int kind;

	public PlayerResetTask(PlayerStatsRepository repository, PlayerStat player, PlayerStat reset, int kind) {
		this.repository = repository;
		this.player = player;
		this.reset = reset;
		this.kind = kind;
	}

	@Override
	public void run() {
		// The delete runs first, so the newly inserted reset row can never be removed along with
		// the old results.
		repository.playerStatsDao.delete(player.playerName);
		repository.playerStatsDao.insert(reset);
	}
}
