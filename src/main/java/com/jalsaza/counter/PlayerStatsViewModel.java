/*
 * Sets up the data layer when constructed. It opens or reuses the single Room database and hands
 * both DAOs to a new repository. It then registers the count observer, seeds four dummy players
 * when the count is zero, and builds LiveData for each slot, for the app stats table and for two
 * of its keys. update() writes a reset copy of a player through the shared write executor.
 */
package com.jalsaza.counter;

import android.app.Application;
import android.content.Context;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;

import appdata.AppStatsDao;

import playerdata.PlayerStatsDao;

/**
 * Builds the repository over the shared database and keeps countObserver registered until
 * onCleared().
 */
public final class PlayerStatsViewModel extends AndroidViewModel {
    public final PlayerStatsRepository repository;
    public final PlayerCountObserver countObserver;

    public PlayerStatsViewModel(@NonNull Application application) {
        super();
        Log.d("PlayerStatsViewModel", "constructor start");
        PlayerStatsRepository repository = new PlayerStatsRepository();
        Log.d("PlayerStatsRepository", "constructor start");
        // create the database instance only once
        if (PlayerStatsRoomDatabase.INSTANCE == null) {
            synchronized (PlayerStatsRoomDatabase.class) {
                if (PlayerStatsRoomDatabase.INSTANCE == null) {
                    Context applicationContext = application.getApplicationContext();
                    RoomDatabase.Builder builder = new RoomDatabase.Builder(applicationContext, PlayerStatsRoomDatabase.class, "playerstats_database");
                    // Migrations must be added before build(), which creates the instance shared
                    // by every later view model.
                    builder.addMigrations(PlayerStatsRoomDatabase.MIGRATION_1_2);
                    builder.addMigrations(PlayerStatsRoomDatabase.MIGRATION_2_3);
                    PlayerStatsRoomDatabase.INSTANCE = (PlayerStatsRoomDatabase) builder.build();
                }
            }
        }
        PlayerStatsRoomDatabase database = PlayerStatsRoomDatabase.INSTANCE;
        PlayerStatsDao playerStatsDao = database.playerStatsDao();
        repository.playerStatsDao = playerStatsDao;
        AppStatsDao appStatsDao = database.appStatsDao();
        repository.appStatsDao = appStatsDao;
        this.repository = repository;
        countObserver = new PlayerCountObserver(1, this);
        repository.observeCount().observeForever(countObserver);

        // Seeding happens only when the count is known and equals 0. A null count skips it.
        Integer playerCount = repository.playerCount;
        if (playerCount != null && playerCount == 0) {
            Log.d("PlayerStatsViewModel", "inserting dummies");
            // Each dummy gets time 9999, warning level 0 and one of slots 0 to 3. Their timestamps
            // are n, n+1, n+2 and n+3, so no two are equal.
            Long n = System.currentTimeMillis();
            playerStatsDao.insert(new PlayerStat("_dummy1", n, 9999, 0, 0));
            playerStatsDao.insert(new PlayerStat("_dummy2", n + 1, 9999, 0, 1));
            playerStatsDao.insert(new PlayerStat("_dummy3", n + 2, 9999, 0, 2));
            playerStatsDao.insert(new PlayerStat("_dummy4", n + 3, 9999, 0, 3));
        }
        // Slot numbers 0 to 3 map to the fields slot1Players through slot4Players.
        repository.slot1Players = playerStatsDao.slotPlayers(0);


        repository.slot2Players = playerStatsDao.slotPlayers(1);
        repository.slot3Players = playerStatsDao.slotPlayers(2);
        repository.slot4Players = playerStatsDao.slotPlayers(3);
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM appstats_table_new", 0);
        // Built with kind 0. Listing appstats_table_new makes Room rerun the query after any
        // change to that table.
        repository.appStatsLive = appStatsDao.__db.invalidationTracker.createLiveData(new String[]{"appstats_table_new"}, new StatsQueryCallable(appStatsDao, query, 0));
        // Both keys come from the same key/value table, and each gets its own LiveData.
        repository.nextReadyTimestampLive = appStatsDao.getValueLive("nextReadyTimestamp");

        repository.nextReadyFightDelayLive = appStatsDao.getValueLive("nextReadyFightDelay");

        Log.d("PlayerStatsViewModel", "constructor finish");
    }

    @Override
    public final void onCleared() {
        // Counterpart of the observeForever(countObserver) call in the constructor.
        repository.observeCount().removeObserver(countObserver);
    }

    public final void update(@NonNull PlayerStat player) {
        // The reset copy keeps the player's name and slot. It takes the current time as its
        // timestamp, time 9999 and warning level 0, the same values the dummies start with.
        PlayerStat reset = new PlayerStat(player.playerName, System.currentTimeMillis(), 9999, 0, player.slot);
        // The write runs on databaseWriteExecutor, not on the calling thread. PlayerResetTask
        // receives both the old player and the reset copy, with kind 2.
        PlayerStatsRoomDatabase.databaseWriteExecutor.execute(new PlayerResetTask(repository, player, reset, 2));
    }
}
