/*
 * Room database base class declaring the two DAOs, a shared pool for writes and the two schema
 * migrations. INSTANCE is volatile, so a singleton assigned on one thread is seen by other
 * threads.
 */
package com.jalsaza.counter;

import androidx.room.RoomDatabase;

import appdata.AppStatsDao;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import playerdata.PlayerStatsDao;

public abstract class PlayerStatsRoomDatabase extends RoomDatabase {
    public static volatile PlayerStatsRoomDatabase INSTANCE;
    /**
     * A fixed pool of four threads. Tasks submitted here run off the main thread and may run at
     * the same time as each other.
     */
    public static final ExecutorService databaseWriteExecutor = Executors.newFixedThreadPool(4);

    public abstract PlayerStatsDao playerStatsDao();
    public abstract AppStatsDao appStatsDao();

    public static final AppStatsMigration MIGRATION_2_3 = new AppStatsMigration(2, 3, 0);
    public static final AppStatsMigration MIGRATION_1_2 = new AppStatsMigration(1, 2, 1);
}
