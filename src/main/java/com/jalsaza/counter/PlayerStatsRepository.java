/*
 * Holds the DAOs and LiveData handles that PlayerStatsViewModel assigns after construction. Every
 * field is public and starts as null.
 */
package com.jalsaza.counter;

import androidx.room.RoomSQLiteQuery;

import appdata.AppStatsDao;

import playerdata.PlayerStatsDao;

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
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT count(*) FROM playerstats_table", 0);
        // Kind 2 makes QueryCallable read the count column as an Integer. Naming playerstats_table
        // makes Room rerun the query whenever that table changes.
        return dao.__db.invalidationTracker.createLiveData(new String[]{"playerstats_table"}, new QueryCallable(dao, query, 2));
    }
}
