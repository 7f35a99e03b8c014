/*
 * Runnable for the database executor that stores one reaction result as two rows, using separate
 * inserts with a transaction each.
 */
package tasks;

import com.jalsaza.counter.PlayerStat;
import com.jalsaza.counter.PlayerStatsRepository;

import playerdata.PlayerStatsDao;

/**
 * Records a reaction result (kind 3, the only one used): the row as given, so it becomes its
 * slot's newest row, and a copy in slot -1, the history the stats chart plots. The copy's
 * timestamp is one millisecond later, since the timestamp is the primary key.
 */
public final class StatsWriteTask implements Runnable {
	public final PlayerStatsRepository repository;
	public final int kind;
	public final PlayerStat stat;

	public StatsWriteTask(PlayerStatsRepository repository, int kind, PlayerStat stat) {
		this.repository = repository;
		this.kind = kind;
		this.stat = stat;
	}

	@Override
	public void run() {
		PlayerStatsDao dao = repository.playerStatsDao;
		dao.insert(stat);
		// The copy keeps the name, time and warning level; for example, a result stamped 1000 in
		// slot 0 also gives a row stamped 1001 in slot -1.
		dao.insert(new PlayerStat(stat.playerName, stat.timestamp + 1, stat.time, stat.warningLevel, -1));
	}
}
