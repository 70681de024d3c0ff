/*
 * Saves and reads a user's skip-backward and skip-forward values in the skip_buttons_settings
 * table through Room. Saving uses INSERT OR REPLACE inside a transaction, so a second save with
 * the same key overwrites the first. Reading maps the first row found for the user, or returns
 * null when there is none.
 */
package com.velvaren.empikapp.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvaren.empikapp.model.settings.SkipButtonsSettingsEntity;

import java.util.Collections;
import java.util.List;

public final class SkipButtonsSettingsDao_Impl implements SkipButtonsSettingsDao {
  private final RoomDatabase database;

  /**
   * Binds skipBackwards, skipForward and userId to indexes 1 to 3, in the column order of its
   * insert.
   */
  private final EntityInsertionAdapter<SkipButtonsSettingsEntity> __insertionAdapterOfSkipButtonsSettingsEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteSkipButtonsSettings;

  public SkipButtonsSettingsDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfSkipButtonsSettingsEntity = new EntityInsertionAdapter<SkipButtonsSettingsEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `skip_buttons_settings` (`skipBackwards`,`skipForward`,`userId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          SkipButtonsSettingsEntity entity) {
        // Both skip values are ints bound as long, with no range check here.
        statement.bindLong(1, entity.getSkipBackwards());
        statement.bindLong(2, entity.getSkipForward());
        // A null userId is stored as SQL NULL.
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserId());
        }
      }
    };
    this.__preparedStmtOfDeleteSkipButtonsSettings = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM skip_buttons_settings WHERE userId=?";
        return _query;
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveSkipButtonsSettings(final SkipButtonsSettingsEntity skipButtonsSettingsEntity) {
    // Room's guard against calling this blocking method from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // If the insert throws, endTransaction rolls back because the success flag was never set.
      __insertionAdapterOfSkipButtonsSettingsEntity.insert(skipButtonsSettingsEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public SkipButtonsSettingsEntity get(final String userId) {
    final String _sql = "SELECT * FROM skip_buttons_settings WHERE userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfSkipBackwards = CursorUtil.getColumnIndexOrThrow(_cursor, "skipBackwards");
      final int _cursorIndexOfSkipForward = CursorUtil.getColumnIndexOrThrow(_cursor, "skipForward");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final SkipButtonsSettingsEntity _result;
      // Only the first row is mapped; with no row the method returns null rather than default
      // values.
      if (_cursor.moveToFirst()) {
        final int _tmpSkipBackwards;
        _tmpSkipBackwards = _cursor.getInt(_cursorIndexOfSkipBackwards);
        final int _tmpSkipForward;
        _tmpSkipForward = _cursor.getInt(_cursorIndexOfSkipForward);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result = new SkipButtonsSettingsEntity(_tmpSkipBackwards,_tmpSkipForward,_tmpUserId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even if reading a column throws.
      _cursor.close();
      _statement.release();
    }
  }
}
