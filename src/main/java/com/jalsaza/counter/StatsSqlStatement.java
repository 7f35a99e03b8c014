/*
 * Provides the fixed UPDATE and DELETE SQL for the two tables, chosen by kind. Kind 0 updates one
 * value by key, 1 and 2 clear all of appstats_table_new or one key in it, 3 clears
 * playerstats_table, and any other kind deletes one player's rows.
 */
package com.jalsaza.counter;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;

public final class StatsSqlStatement extends SharedSQLiteStatement {
  public StatsSqlStatement(RoomDatabase database, int kind) {
    super(database);
    this.kind = kind;
  }

  public final int kind;
  @Override
  public String createQuery() {
    switch (kind) {
      case 0: {
        return "UPDATE appstats_table_new SET _value = ? WHERE _key = ?";
      }
      case 1: {
        return "DELETE FROM appstats_table_new";
      }
      case 2: {
        return "DELETE FROM appstats_table_new WHERE _key = ?";
      }
      case 3: {
        return "DELETE FROM playerstats_table";
      }
      default: {
        // Rows whose player_time is 9999 or whose player_slot is -1 survive this per-player
        // delete.
        return "DELETE FROM playerstats_table WHERE player_name = ? AND player_time != 9999 AND player_slot != -1";
      }
    }
  }
}
