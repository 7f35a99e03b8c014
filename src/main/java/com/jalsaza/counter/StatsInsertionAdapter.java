/*
 * Supplies and binds the INSERT OR REPLACE statement for one of two tables, chosen by kind. Kind 0
 * writes a KeyValuePair into appstats_table_new, and any other kind writes a PlayerStat into
 * playerstats_table. As a SharedSQLiteStatement, the compiled statement can be reused across
 * inserts.
 */
package com.jalsaza.counter;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

public final class StatsInsertionAdapter extends SharedSQLiteStatement {
  public StatsInsertionAdapter(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  public final int kind;
  @Override
  public String createQuery() {
    switch (kind) {
      case 0: {
        return "INSERT OR REPLACE INTO `appstats_table_new` (`_key`,`_value`) VALUES (?,?)";
      }
      default: {
        return "INSERT OR REPLACE INTO `playerstats_table` (`player_name`,`player_time`,`player_timestamp`,`player_warning_level`,`player_slot`) VALUES (?,?,?,?,?)";
      }
    }
  }

  /**
   * The value must be of the type that matches kind, or the cast throws ClassCastException. Null
   * strings and null boxed numbers bind SQL NULL, while warningLevel and slot are always bound as
   * numbers.
   */
  public void bind(SupportSQLiteStatement stmt, Object value) {
    switch (kind) {
      case 0: {
        final KeyValuePair _source = (KeyValuePair) value;
        if (_source.key == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(_source.key, 1);
        }
        if (_source.value == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(_source.value, 2);
        }
        break;
      }
      default: {
        final PlayerStat _source = (PlayerStat) value;
        if (_source.playerName == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(_source.playerName, 1);
        }
        if (_source.time == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindLong(2, _source.time);
        }
        if (_source.timestamp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _source.timestamp);
        }
        stmt.bindLong(4, _source.warningLevel);
        stmt.bindLong(5, _source.slot);
        break;
      }
    }
  }
}
