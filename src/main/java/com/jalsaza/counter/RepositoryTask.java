package com.jalsaza.counter;

import androidx.room.RoomDatabase;
import androidx.sqlite.db.SupportSQLiteStatement;

import appdata.AppStatsDao;

/**
 * Writes one AppStat. Kind 0 inserts it, and any other kind updates the value stored for its key.
 */
public final class RepositoryTask implements Runnable {
    public final int kind;
    public final PlayerStatsRepository repository;
    public final KeyValuePair entry;

    public RepositoryTask(PlayerStatsRepository repository, KeyValuePair entry, int kind) {
        this.kind = kind;
        this.repository = repository;
        this.entry = entry;
    }

    @Override
    public final void run() {
        switch(kind){
            case 0: {
                // insert the entry inside a transaction
                AppStatsDao dao = repository.appStatsDao;
                RoomDatabase db = dao.__db;
                db.assertNotMainThread();
                db.beginTransaction();
                // setTransactionSuccessful() is reached only when the insert did not throw, while
                // endTransaction() runs on every path.
                try {
                    StatsInsertionAdapter adapter = dao.__insertionAdapterOfAppStat;
                    SupportSQLiteStatement statement = adapter.acquire();
                    try {
                        adapter.bind(statement, entry);
                        statement.delegate.executeInsert();
                    } finally {
                        // The statement goes back to the adapter even if binding or the insert
                        // throws.
                        adapter.release(statement);
                    }
                    db.setTransactionSuccessful();
                } finally {
                    db.endTransaction();
                }
                break;
            }
            default: {
                // store the entry's value under its key inside a transaction
                KeyValuePair entry = this.entry;
                String key = entry.key;
                AppStatsDao dao = repository.appStatsDao;
                RoomDatabase db = dao.__db;
                db.assertNotMainThread();
                StatsSqlStatement updateStatement = dao.__preparedStmtOfUpdate;
                SupportSQLiteStatement statement = updateStatement.acquire();
                String value = entry.value;
                // The value binds to parameter 1 and the key to parameter 2, and a null uses bindNull()
                // instead of bindString(). The order must match the placeholders of __preparedStmtOfUpdate.
                if (value == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(value, 1);
                }
                if (key == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(key, 2);
                }
                db.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    db.setTransactionSuccessful();
                } finally {
                    // Both run even when executeUpdateDelete() throws, so the statement is always
                    // returned to updateStatement.
                    db.endTransaction();
                    updateStatement.release(statement);
                }
                break;
            }

        }
    }
}
