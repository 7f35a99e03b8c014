/*
 * Concrete Room database: builds the SQLite open helper at schema version 3, lists the two tables
 * for invalidation tracking and creates each DAO lazily, only once. Each DAO getter uses
 * double-checked locking on its volatile field, so concurrent first calls receive the same
 * instance. The player DAO is wired with insert adapter kind 1 and statement kinds 3 and 4, which
 * select the playerstats_table INSERT OR REPLACE, delete-all and delete-by-name SQL.
 */
package com.jalsaza.counter;

import android.content.Context;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelper;

import appdata.AppStatsDao;

import callback.OpenCallback;

import java.util.HashMap;
import java.util.Set;

import playerdata.PlayerStatsDao;

@SuppressWarnings({"unchecked", "deprecation"})
public final class PlayerStatsRoomDatabase_Impl extends PlayerStatsRoomDatabase {
  public volatile PlayerStatsDao _playerStatsDao;

  public volatile AppStatsDao _appStatsDao;

  @Override
  public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration config) {
    final OpenCallback _openCallback = new OpenCallback(23, this);
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = new SupportSQLiteOpenHelper.Configuration();
    // Version 3 is the target that MIGRATION_1_2 and MIGRATION_2_3 lead to, so files at versions 1
    // or 2 are upgraded in two steps.
    _sqliteConfig.version = 3;
    _sqliteConfig.databaseConfig = config;
    _sqliteConfig.callback = _openCallback;
    final Context _context = config.context;
    // A configuration without a context fails with IllegalArgumentException before any helper is
    // built.
    if (_context == null) {
      throw new IllegalArgumentException("Must set a non-null context to create the configuration.");
    }
    final String _name = config.name;
    return new FrameworkSQLiteOpenHelper(_context, _name, _sqliteConfig);
  }

  @Override
  public InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Writes to either named table mark it changed, so observed queries on that table run again.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "playerstats_table","appstats_table_new");
  }

  @Override
  public PlayerStatsDao playerStatsDao() {
    if (_playerStatsDao != null) {
      return _playerStatsDao;
    } else {
      // The field is checked again inside the lock, because another thread may have created the
      // DAO between the unlocked read and acquiring the lock.
      synchronized(this) {
        if(_playerStatsDao == null) {
          final PlayerStatsDao _dao = new PlayerStatsDao();
          _dao.__db = this;
          _dao.insertAdapter = new StatsInsertionAdapter(this, 1);
          _dao.deleteAllStatement = new StatsSqlStatement(this, 3);
          _dao.deleteStatement = new StatsSqlStatement(this, 4);
          _playerStatsDao = _dao;
        }
        return _playerStatsDao;
      }
    }
  }

  @Override
  public AppStatsDao appStatsDao() {
    if (_appStatsDao != null) {
      return _appStatsDao;
    } else {
      // The same double-checked pattern as the player DAO, locked on the same database object.
      synchronized(this) {
        if(_appStatsDao == null) {
          _appStatsDao = new AppStatsDao(this);
        }
        return _appStatsDao;
      }
    }
  }
}
