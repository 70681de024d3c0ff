/*
 * Saves and reads whether skipping silence is enabled for a product and user in the skip_silence
 * table through Room. Saving uses INSERT OR REPLACE inside a transaction, so a later save replaces
 * an earlier one with the same key. Reading maps the first matching row, or returns null.
 */
package com.velvaren.empikapp.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvaren.empikapp.player.data.SkipSilenceEntity;

import java.util.Collections;
import java.util.List;

public final class SkipSilenceDao_Impl implements SkipSilenceDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<SkipSilenceEntity> __insertionAdapterOfSkipSilenceEntity;

  public SkipSilenceDao_Impl(RoomDatabase __db) {
    this.database = __db;
    // Adapter for saveSkipSilence; a row that conflicts on a key or unique constraint is replaced
    // rather than rejected.
    this.__insertionAdapterOfSkipSilenceEntity = new EntityInsertionAdapter<SkipSilenceEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `skip_silence` (`productId`,`enabled`,`userId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, SkipSilenceEntity entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        // True is stored as 1 and false as 0; getSkipSilence reads any nonzero value back as true.
        final int _tmp = entity.isEnabled() ? 1 : 0;
        statement.bindLong(2, _tmp);
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserId());
        }
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveSkipSilence(final SkipSilenceEntity skipSilenceEntity) {
    // Room's guard against this blocking write running inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      __insertionAdapterOfSkipSilenceEntity.insert(skipSilenceEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public SkipSilenceEntity getSkipSilence(final String productId, final String userId) {
    final String _sql = "SELECT * FROM skip_silence WHERE productId=? AND userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are looked up by name once, and a missing column throws.
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "enabled");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final SkipSilenceEntity _result;
      // Only the first matching row is mapped; with no row, the result is null.
      if (_cursor.moveToFirst()) {
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final boolean _tmpEnabled;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfEnabled);
        _tmpEnabled = _tmp != 0;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result = new SkipSilenceEntity(_tmpProductId,_tmpEnabled,_tmpUserId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even if mapping throws.
      _cursor.close();
      _statement.release();
    }
  }
}
