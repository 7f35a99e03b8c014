/*
 * Runs a Room query and converts the cursor into a result whose shape depends on kind. Kind 0
 * gives the first row as a PlayerStat or null. Kinds 1 and 2 give column 0 of the first row as an
 * Integer or null. Any other kind gives a list of all rows. When used by Room LiveData, call()
 * runs again after each change to the observed table, so the same RoomSQLiteQuery is reused on
 * every run and released only in finalize(). Each branch closes its cursor in a finally block, so
 * a failed column lookup still frees it.
 */
package com.jalsaza.counter;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import playerdata.PlayerStatsDao;

public final class QueryCallable implements Callable {
    /**
     * Chooses the mapping in call(). Every value other than 0, 1 and 2 takes the list branch.
     */
    public final int kind;
    public final PlayerStatsDao dao;
    /**
     * Reused on every call() and released when this callable is finalized.
     */
    public final RoomSQLiteQuery query;

    public QueryCallable(PlayerStatsDao dao, RoomSQLiteQuery query, int kind) {
        this.kind = kind;
        this.dao = dao;
        this.query = query;
    }

    @Override
    public final Object call() {
        switch (kind) {
            case 0: {
                // first matching player, or null
                final PlayerStat _result;
                // Column indexes are looked up by name before any read. getColumnIndexOrThrow
                // throws if the result lacks one of the five player columns.
                final Cursor _cursor = dao.__db.query(query);
                try {
                    final int _cursorIndexOfPlayerName = CursorUtil.getColumnIndexOrThrow(_cursor, "player_name");
                    final int _cursorIndexOfPlayerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "player_time");
                    final int _cursorIndexOfPlayerTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "player_timestamp");
                    final int _cursorIndexOfPlayerWarningLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "player_warning_level");
                    final int _cursorIndexOfPlayerSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "player_slot");
                    // Only the first row is read and any further rows are ignored. An empty result
                    // gives null.
                    if (_cursor.moveToFirst()) {
                        final String _tmpPlayerName;
                        _tmpPlayerName = _cursor.getString(_cursorIndexOfPlayerName);
                        final Integer _tmpMTime;
                        // Time and timestamp are nullable boxed columns, so SQL NULL stays null
                        // instead of passing through getInt or getLong.
                        if (_cursor.isNull(_cursorIndexOfPlayerTime)) {
                            _tmpMTime = null;
                        } else {
                            _tmpMTime = _cursor.getInt(_cursorIndexOfPlayerTime);
                        }
                        final Long _tmpMTimestamp;
                        if (_cursor.isNull(_cursorIndexOfPlayerTimestamp)) {
                            _tmpMTimestamp = null;
                        } else {
                            _tmpMTimestamp = _cursor.getLong(_cursorIndexOfPlayerTimestamp);
                        }
                        final int _tmpWarningLevel;
                        // Warning level and slot are read as plain ints with no null check.
                        _tmpWarningLevel = _cursor.getInt(_cursorIndexOfPlayerWarningLevel);
                        final int _tmpSlot;
                        _tmpSlot = _cursor.getInt(_cursorIndexOfPlayerSlot);
                        // Arguments follow the constructor's order of name, timestamp, time, so
                        // timestamp goes second even though time was read first.
                        _result = new PlayerStat(_tmpPlayerName,_tmpMTimestamp,_tmpMTime,_tmpWarningLevel,_tmpSlot);
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            case 1: {
                final Integer _result;
                final Cursor _cursor = dao.__db.query(query);
                try {
                    // Column 0 is read by position, so the query must select the wanted value
                    // first. No row and a NULL value both give null.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            // Same mapping as kind 1. The repository's count query uses this kind.
            case 2: {
                final Integer _result;
                final Cursor _cursor = dao.__db.query(query);
                try {
                    // count(*) without GROUP BY always returns one row, so three players yield 3.
                    // Null appears only for an empty cursor or a NULL value.
                    if (_cursor.moveToFirst()) {
                        final Integer _tmp;
                        if (_cursor.isNull(0)) {
                            _tmp = null;
                        } else {
                            _tmp = _cursor.getInt(0);
                        }
                        _result = _tmp;
                    } else {
                        _result = null;
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
            default: {
                // all matching players
                final Cursor _cursor = dao.__db.query(query);
                try {
                    final int _cursorIndexOfPlayerName = CursorUtil.getColumnIndexOrThrow(_cursor, "player_name");
                    final int _cursorIndexOfPlayerTime = CursorUtil.getColumnIndexOrThrow(_cursor, "player_time");
                    final int _cursorIndexOfPlayerTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "player_timestamp");
                    final int _cursorIndexOfPlayerWarningLevel = CursorUtil.getColumnIndexOrThrow(_cursor, "player_warning_level");
                    final int _cursorIndexOfPlayerSlot = CursorUtil.getColumnIndexOrThrow(_cursor, "player_slot");
                    // getCount() presizes the list. moveToNext() starts before the first row, so
                    // the loop visits each row once, and an empty result gives an empty list,
                    // never null.
                    final List<PlayerStat> _result = new ArrayList<PlayerStat>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final PlayerStat _item;
                        final String _tmpPlayerName;
                        _tmpPlayerName = _cursor.getString(_cursorIndexOfPlayerName);
                        final Integer _tmpMTime;
                        if (_cursor.isNull(_cursorIndexOfPlayerTime)) {
                            _tmpMTime = null;
                        } else {
                            _tmpMTime = _cursor.getInt(_cursorIndexOfPlayerTime);
                        }
                        final Long _tmpMTimestamp;
                        if (_cursor.isNull(_cursorIndexOfPlayerTimestamp)) {
                            _tmpMTimestamp = null;
                        } else {
                            _tmpMTimestamp = _cursor.getLong(_cursorIndexOfPlayerTimestamp);
                        }
                        final int _tmpWarningLevel;
                        _tmpWarningLevel = _cursor.getInt(_cursorIndexOfPlayerWarningLevel);
                        final int _tmpSlot;
                        _tmpSlot = _cursor.getInt(_cursorIndexOfPlayerSlot);
                        // Same argument order as kind 0: timestamp before time.
                        _item = new PlayerStat(_tmpPlayerName,_tmpMTimestamp, _tmpMTime,_tmpWarningLevel,_tmpSlot);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    _cursor.close();
                }
            }
        }
    }

    /**
     * The release is tied to garbage collection of this callable, so the query stays usable for
     * every call() made while the callable is reachable.
     */
    @Override
    public final void finalize() {
        // Every kind calls release() on the query when this callable is finalized.
        switch (kind) {
            case 0: {
                query.release();
                break;
            }
            case 1: {
                query.release();
                break;
            }
            case 2: {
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
