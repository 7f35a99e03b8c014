/*
 * Runs a prepared Room query against the app stats DAO's database and converts the cursor. Kind 0
 * returns every row as a KeyValuePair list, and any other kind returns the first column of the
 * first row as a String. Each path closes the cursor in a finally block, and finalize releases the
 * query.
 */
package com.jalsaza.counter;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import appdata.AppStatsDao;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public final class StatsQueryCallable implements Callable {
  public StatsQueryCallable(AppStatsDao dao, RoomSQLiteQuery query, int kind) {
    this.kind = kind;
    this.dao = dao;
    this.query = query;
  }

  public final int kind;

  public final AppStatsDao dao;

  public final RoomSQLiteQuery query;

  @Override
  public Object call() {
    switch (kind) {
      case 0: {
        final Cursor _cursor = this.dao.__db.query(query);
        try {
          // The columns are looked up by name, so a result without "_key" or "_value" throws
          // instead of reading the wrong column.
          final int _cursorIndexOfKey = CursorUtil.getColumnIndexOrThrow(_cursor, "_key");
          final int _cursorIndexOfValue = CursorUtil.getColumnIndexOrThrow(_cursor, "_value");
          // The capacity comes from the row count. An empty result gives an empty list, not null.
          final ArrayList<KeyValuePair> _result = new ArrayList<KeyValuePair>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final KeyValuePair _item;
            final String _tmpKey;
            _tmpKey = _cursor.getString(_cursorIndexOfKey);
            final String _tmpValue;
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
            _item = new KeyValuePair(_tmpKey,_tmpValue);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
      default: {
        final Cursor _cursor = this.dao.__db.query(query);
        try {
          final String _result;
          // Only the first row is read, and a query with no rows returns null.
          if(_cursor.moveToFirst()) {
            _result = _cursor.getString(0);
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }
    }
  }

  @Override
  public void finalize() {
    switch (kind) {
      case 0: {
        query.release();
        break;
      }
      default: {
        query.release();
        break;
      }
    }
  }
}
