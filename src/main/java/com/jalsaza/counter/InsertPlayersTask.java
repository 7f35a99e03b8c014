/*
 * A Runnable that replaces the whole player table with the four given rows. Whatever executor runs
 * it must keep it off the main thread.
 */
package com.jalsaza.counter;

import playerdata.PlayerStatsDao;

public final class InsertPlayersTask implements Runnable {
    public final PlayerStatsRepository repository;
    public final PlayerStat first;
    public final PlayerStat second;
    public final PlayerStat third;
    public final PlayerStat fourth;

    public InsertPlayersTask(PlayerStatsRepository repository, PlayerStat first, PlayerStat second, PlayerStat third, PlayerStat fourth) {
        this.repository = repository;
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
    }

    @Override
    public final void run() {
        // delete and reset players
        PlayerStatsDao dao = repository.playerStatsDao;
        // Deleting first means the four inserts become the table's whole new content, added in
        // argument order.
        dao.deleteAll();
        dao.insert(first);
        dao.insert(second);
        dao.insert(third);
        dao.insert(fourth);
    }
}
