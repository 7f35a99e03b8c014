package com.jalsaza.counter;

import appdata.AppStatsDao;
import playerdata.PlayerStatsDao;

/**
 * Holds the two DAOs and the live values that PlayerStatsViewModel sets up.
 */
public final class PlayerStatsRepository {
    public PlayerStatsDao playerStatsDao;
    public AppStatsDao appStatsDao;
    public androidx.lifecycle.LiveData appStatsLive;
    public androidx.lifecycle.LiveData nextReadyTimestampLive;
    public androidx.lifecycle.LiveData nextReadyFightDelayLive;
    public androidx.lifecycle.LiveData slot1Players;
    public androidx.lifecycle.LiveData slot2Players;
    public androidx.lifecycle.LiveData slot3Players;
    public androidx.lifecycle.LiveData slot4Players;
    public Integer playerCount;

    // live count of the rows in playerstats_table
    public final androidx.lifecycle.LiveData observeCount() {
        PlayerStatsDao dao = playerStatsDao;
        // Each call builds a new query and live value. Kind 2 makes QueryCallable return the
        // count, or null when there is no row.
        r0.k_2 query = r0.k_2.c("SELECT count(*) FROM playerstats_table", 0);
        return ((r0.j_2) dao.__db).e.b(new String[]{"playerstats_table"}, new QueryCallable(dao, query, 2));
    }
}
