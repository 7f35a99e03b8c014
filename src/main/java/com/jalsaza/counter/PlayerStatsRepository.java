package com.jalsaza.counter;

import appdata.AppStatsDao;
import playerdata.PlayerStatsDao;

/**
 * Holds the two DAOs and the live values that PlayerStatsViewModel sets up.
 */
public final class PlayerStatsRepository {
    public PlayerStatsDao playerStatsDao;
    public AppStatsDao appStatsDao;
    public r0.m_2 appStatsLive;
    public r0.m_2 nextReadyTimestampLive;
    public r0.m_2 nextReadyFightDelayLive;
    public r0.m_2 slot1Players;
    public r0.m_2 slot2Players;
    public r0.m_2 slot3Players;
    public r0.m_2 slot4Players;
    public Integer playerCount;

    // live count of the rows in playerstats_table
    public final r0.m_2 observeCount() {
        PlayerStatsDao dao = playerStatsDao;
        // Each call builds a new query and live value. Kind 2 makes QueryCallable return the
        // count, or null when there is no row.
        r0.k_2 query = r0.k_2.c("SELECT count(*) FROM playerstats_table", 0);
        return ((r0.j_2) dao.__db).e.b(new String[]{"playerstats_table"}, new QueryCallable(dao, query, 2));
    }
}
