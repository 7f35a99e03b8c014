/*
 * Runnable for the database executor: kind picks which DAO call runs, and arg is cast to the type
 * that call takes.
 */
package com.jalsaza.counter;

/**
 * A write for the database executor. Kind 2 deletes the app-stats row of the key arg, kind 3
 * inserts the player row arg.
 */
public final class DatabaseWriteTask implements Runnable {
	public final PlayerStatsRepository repository;
	public final int kind;
	public final Object arg;

	public DatabaseWriteTask(PlayerStatsRepository repository, int kind, Object arg) {
		this.repository = repository;
		this.kind = kind;
		this.arg = arg;
	}

	@Override
	public void run() {
		// Any other kind does nothing.
		switch (kind) {
			case 2:
				repository.appStatsDao.delete((String) arg);
				break;
			case 3:
				repository.playerStatsDao.insert((PlayerStat) arg);
				break;
		}
	}
}
