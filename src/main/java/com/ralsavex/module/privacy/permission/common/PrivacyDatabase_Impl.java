/*
 * Room database implementation backed by a single table, scenes, whose primary key combines
 * permission and scene_id. createOpenHelper supplies a version-1 delegate that creates, drops and
 * validates that table and writes the schema hash into room_master_table. The invalidation tracker
 * watches scenes, and the DAO is created lazily on first request. Each SQL statement goes through
 * NBSSQLiteInstrumentation when the handle is a platform SQLiteDatabase, and runs directly on the
 * handle otherwise.
 */
package com.ralsavex.module.privacy.permission.common;

import android.database.sqlite.SQLiteDatabase;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSSQLiteInstrumentation;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@NBSInstrumented
public final class PrivacyDatabase_Impl extends PrivacyDatabase {
  /**
   * Volatile so the double-checked lock in sceneDao never publishes a partly built DAO.
   */
  private volatile SceneDao _sceneDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Decided once and reused for all three statements. The Object cast lets the instanceof
        // compile against the interface type.
        boolean _isSQLiteDatabase = (Object) _db instanceof SQLiteDatabase;
        if (!_isSQLiteDatabase) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS `scenes` (`permission` TEXT NOT NULL, `scene_id` TEXT NOT NULL, `scene_name` TEXT NOT NULL, `description` TEXT NOT NULL, `granted` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`permission`, `scene_id`))");
        }
        else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db , "CREATE TABLE IF NOT EXISTS `scenes` (`permission` TEXT NOT NULL, `scene_id` TEXT NOT NULL, `scene_name` TEXT NOT NULL, `description` TEXT NOT NULL, `granted` INTEGER NOT NULL, `update_time` INTEGER NOT NULL, PRIMARY KEY(`permission`, `scene_id`))");
        }
        if (!_isSQLiteDatabase) {
          _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db , "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        }
        if (!_isSQLiteDatabase) {
          // Uses a fixed row id with INSERT OR REPLACE, so rerunning creation replaces the row
          // instead of adding one. The same hash literal is passed to RoomOpenHelper, which
          // compares it with this row on open.
          _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '474b86672cf291a665c689aa9540e9f0')");
        }
        else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db , "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '474b86672cf291a665c689aa9540e9f0')");
        }
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("DROP TABLE IF EXISTS `scenes`");
        }
        else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db , "DROP TABLE IF EXISTS `scenes`");
        }
        // Registered callbacks are told after the table is gone, so they observe the emptied
        // schema.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The database is stored before tracker setup and the callbacks, so both can already use
        // it.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsScenes = new HashMap<String, TableInfo.Column>(6);
        // The arguments are name, type, not-null, primary-key position and default value.
        // Positions 1 and 2 give the composite key order, and 0 marks a column outside the key.
        _columnsScenes.put("permission", new TableInfo.Column("permission", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenes.put("scene_id", new TableInfo.Column("scene_id", "TEXT", true, 2, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenes.put("scene_name", new TableInfo.Column("scene_name", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenes.put("description", new TableInfo.Column("description", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenes.put("granted", new TableInfo.Column("granted", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsScenes.put("update_time", new TableInfo.Column("update_time", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysScenes = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesScenes = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoScenes = new TableInfo("scenes", _columnsScenes, _foreignKeysScenes, _indicesScenes);
        // Reads the schema actually on disk. Any difference in columns, foreign keys or indices
        // yields an invalid result with an expected/found dump, and Room then refuses to open.
        final TableInfo _existingScenes = TableInfo.read(_db, "scenes");
        if (! _infoScenes.equals(_existingScenes)) {
          return new RoomOpenHelper.ValidationResult(false, "scenes(com.ralsavex.module.privacy.permission.common.SceneEntity).\n"
                  + " Expected:\n" + _infoScenes + "\n"
                  + " Found:\n" + _existingScenes);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "474b86672cf291a665c689aa9540e9f0", "6ce2a5d5765637b3a7b70a3abbd91a63");
    // The file name comes from the builder configuration. A null name gives SQLite an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Only scenes is observed; there are no shadow or view tables to map.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "scenes");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      if (!((Object) _db instanceof SQLiteDatabase)) {
        _db.execSQL("DELETE FROM `scenes`");
      }
      else {
        NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"DELETE FROM `scenes`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs after the transaction ends: a full WAL checkpoint first, then VACUUM, which SQLite
      // rejects inside a transaction, hence the inTransaction guard.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        if (!((Object) _db instanceof SQLiteDatabase)) {
          _db.execSQL("VACUUM");
        }
        else {
          NBSSQLiteInstrumentation.execSQL((SQLiteDatabase) (Object) _db,"VACUUM");
        }
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Lets Room verify at build time that every converter SceneDao_Impl needs was supplied.
    _typeConvertersMap.put(SceneDao.class, SceneDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SceneDao sceneDao() {
    // The fast path skips the lock once the DAO exists. The second null check inside the lock
    // stops two threads from each creating one.
    if (_sceneDao != null) {
      return _sceneDao;
    } else {
      synchronized(this) {
        if(_sceneDao == null) {
          _sceneDao = new SceneDao_Impl(this);
        }
        return _sceneDao;
      }
    }
  }
}
