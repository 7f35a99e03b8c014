package com.jalsaza.counter;

import appdata.AppStatsDao;
import w0.f;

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
                KeyValuePair entry = this.entry;
                AppStatsDao dao = repository.appStatsDao;
                r0.j_2 db = (r0.j_2) dao.__db;
                db.b();
                db.c();
                // h() is reached only when the insert did not throw, while f() runs on every path.
                try {
                    StatsInsertionAdapter adapter = (StatsInsertionAdapter) dao.__insertionAdapterOfAppStat;
                    f statement = adapter.a();
                    try {
                        adapter.bind(statement, entry);
                        statement.d.executeInsert();
                    } finally {
                        // The statement goes back to the adapter even if binding or the insert
                        // throws.
                        adapter.c(statement);
                    }
                    db.h();
                } finally {
                    db.f();
                }
                break;
            }
            default: {
                // store the entry's value under its key inside a transaction
                KeyValuePair entry = this.entry;
                String key = entry.key;
                AppStatsDao dao = repository.appStatsDao;
                r0.j_2 db = (r0.j_2) dao.__db;
                db.b();
                StatsSqlStatement updateStatement = (StatsSqlStatement) dao.__preparedStmtOfUpdate;
                f statement = updateStatement.a();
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
                db.c();
                try {
                    statement.i();
                    db.h();
                } finally {
                    // Both run even when i() throws, so the statement is always returned to
                    // updateStatement.
                    db.f();
                    updateStatement.c(statement);
                }
                break;
            }

        }
    }
}
