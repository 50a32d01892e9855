package com.ralsavex.module.privacy.permission.common;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The SQL of {@link SceneDao} on the {@code scenes} table, written the way Room writes a DAO
 * implementation; values are bound as parameters.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class SceneDao_Impl implements SceneDao {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<SceneEntity> __insertionAdapterOfSceneEntity;

  private final EntityDeletionOrUpdateAdapter<SceneEntity> __deletionAdapterOfSceneEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public SceneDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfSceneEntity = new EntityInsertionAdapter<SceneEntity>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `scenes` (`permission`,`scene_id`,`scene_name`,`description`,`granted`,`update_time`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneEntity value) {
        stmt.bindString(1, value.getPermission());
        stmt.bindString(2, value.getSceneId());
        stmt.bindString(3, value.getSceneName());
        stmt.bindString(4, value.getDescription());
        stmt.bindLong(5, value.getGranted() ? 1 : 0);
        stmt.bindLong(6, value.getUpdateTime());
      }
    };
    this.__deletionAdapterOfSceneEntity = new EntityDeletionOrUpdateAdapter<SceneEntity>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `scenes` WHERE `permission` = ? AND `scene_id` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, SceneEntity value) {
        stmt.bindString(1, value.getPermission());
        stmt.bindString(2, value.getSceneId());
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM scenes";
      }
    };
  }

  @Override
  public void insert(final SceneEntity scene) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfSceneEntity.insert(scene);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final SceneEntity scene) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __deletionAdapterOfSceneEntity.handle(scene);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  @Override
  public List<SceneEntity> loadAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM scenes", 0);
    return query(_statement);
  }

  @Override
  public List<SceneEntity> loadByScenes(final String[] sceneIds) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM scenes WHERE scene_id IN (");
    final int _inputSize = sceneIds.length;
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_stringBuilder.toString(), _inputSize);
    int _argIndex = 1;
    for (String _item : sceneIds) {
      _statement.bindString(_argIndex, _item);
      _argIndex++;
    }
    return query(_statement);
  }

  @Override
  public SceneEntity load(final String permission, final String sceneId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM scenes WHERE permission = ? AND scene_id = ?", 2);
    _statement.bindString(1, permission);
    _statement.bindString(2, sceneId);
    final List<SceneEntity> _result = query(_statement);
    return _result.isEmpty() ? null : _result.get(0);
  }

  private List<SceneEntity> query(final RoomSQLiteQuery _statement) {
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfPermission = CursorUtil.getColumnIndexOrThrow(_cursor, "permission");
      final int _cursorIndexOfSceneId = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_id");
      final int _cursorIndexOfSceneName = CursorUtil.getColumnIndexOrThrow(_cursor, "scene_name");
      final int _cursorIndexOfDescription = CursorUtil.getColumnIndexOrThrow(_cursor, "description");
      final int _cursorIndexOfGranted = CursorUtil.getColumnIndexOrThrow(_cursor, "granted");
      final int _cursorIndexOfUpdateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "update_time");
      final List<SceneEntity> _result = new ArrayList<SceneEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new SceneEntity(
            _cursor.getString(_cursorIndexOfPermission),
            _cursor.getString(_cursorIndexOfSceneId),
            _cursor.getString(_cursorIndexOfSceneName),
            _cursor.getString(_cursorIndexOfDescription),
            _cursor.getInt(_cursorIndexOfGranted) != 0,
            _cursor.getLong(_cursorIndexOfUpdateTime)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
