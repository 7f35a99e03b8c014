package com.jalsaza.counter;

import androidx.annotation.NonNull;
import androidx.sqlite.db.SupportSQLiteDatabase;

/**
 * One schema step from startVersion to endVersion, with variant picking the SQL.
 */
public final class AppStatsMigration {
    public final int variant;
    public final int startVersion;
    public final int endVersion;

    public AppStatsMigration(int startVersion, int endVersion, int variant) {
        this.startVersion = startVersion;
        this.endVersion = endVersion;
        this.variant = variant;
    }

    public final void migrate(@NonNull SupportSQLiteDatabase database) {
        switch (variant) {
            // create new table, copy the old rows and drop the old one
            case 0:
                // The new table is keyed by _key, so each key has at most one row: the newest one.
                database.execSQL("CREATE TABLE appstats_table_new (`_key` TEXT PRIMARY KEY NOT NULL, `_value` TEXT)");
                database.execSQL("INSERT OR REPLACE INTO appstats_table_new (`_key`, `_value`) SELECT `_key`, `_value` FROM appstats_table WHERE `_key` IS NOT NULL ORDER BY `id`");
                database.execSQL("DROP TABLE appstats_table");
                break;
            default:
                // Any variant other than 0 creates appstats_table with an autoincrement id and no
                // key constraint.
                database.execSQL("CREATE TABLE `appstats_table` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `_key` TEXT, `_value` TEXT)");
                break;
        }
    }
}
