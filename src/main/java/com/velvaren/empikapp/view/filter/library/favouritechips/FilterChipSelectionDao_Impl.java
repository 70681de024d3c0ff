/*
 * Implements the chip-selection DAO on Room: one method writes a row through a prebuilt insertion
 * adapter inside a transaction, and two methods read rows with pooled, parameterised queries. Each
 * read binds its arguments, opens a cursor, resolves column indexes by name, maps rows into
 * FilterChipSelectionEntity objects, and then closes the cursor and releases the statement in a
 * finally block. The database and the adapter are set once in the constructor and shared by every
 * call.
 */
package com.velvaren.empikapp.view.filter.library.favouritechips;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class FilterChipSelectionDao_Impl implements FilterChipSelectionDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<FilterChipSelectionEntity> insertionAdapter;

  public FilterChipSelectionDao_Impl(RoomDatabase database) {
    this.database = database;
    // Because the adapter uses INSERT OR REPLACE, a new row that conflicts with an existing one on
    // a unique or primary key is written over it instead of failing.
    this.insertionAdapter = new EntityInsertionAdapter<FilterChipSelectionEntity>(database) {
      @NonNull
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `chip_selection` (`name`,`timesEntered`,`userId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, FilterChipSelectionEntity entity) {
        // Bind positions 1 to 3 follow the column list name, timesEntered, userId. Null strings go
        // in as SQL NULL, while timesEntered is a primitive and is always bound as a number.
        if (entity.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getName());
        }
        statement.bindLong(2, entity.getTimesEntered());
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserId());
        }
      }
    };
  }

  // The list is empty because every column maps directly to a String or a long.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final FilterChipSelectionEntity selection) {
    database.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped, and endTransaction in finally then
    // rolls the write back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(selection);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public FilterChipSelectionEntity findChipSelection(final String title, final String userId) {
    final String _sql = "SELECT * FROM chip_selection WHERE userId=? AND name=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Arguments are bound in placeholder order, userId first and then name, which is the reverse
    // of the method's parameter order.
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // A null is bound as NULL, and NULL never satisfies an SQL = comparison, so a null title or
    // userId matches no row and the method returns null.
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTimesEntered = CursorUtil.getColumnIndexOrThrow(_cursor, "timesEntered");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final FilterChipSelectionEntity _result;
      // Only the first matching row is read; when nothing matches, the result is null rather than
      // an exception.
      if (_cursor.moveToFirst()) {
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpTimesEntered;
        _tmpTimesEntered = _cursor.getLong(_cursorIndexOfTimesEntered);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result = new FilterChipSelectionEntity(_tmpName,_tmpTimesEntered,_tmpUserId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<FilterChipSelectionEntity> findByUserId(final String userId) {
    // Rows come back most-used first: a user with timesEntered values 2, 9 and 5 gets them as 9,
    // 5, 2. No match gives an empty list.
    final String _sql = "SELECT * FROM chip_selection WHERE userId=? ORDER BY timesEntered DESC";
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
      final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
      final int _cursorIndexOfTimesEntered = CursorUtil.getColumnIndexOrThrow(_cursor, "timesEntered");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final List<FilterChipSelectionEntity> _result = new ArrayList<FilterChipSelectionEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final FilterChipSelectionEntity _item;
        final String _tmpName;
        if (_cursor.isNull(_cursorIndexOfName)) {
          _tmpName = null;
        } else {
          _tmpName = _cursor.getString(_cursorIndexOfName);
        }
        final long _tmpTimesEntered;
        _tmpTimesEntered = _cursor.getLong(_cursorIndexOfTimesEntered);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item = new FilterChipSelectionEntity(_tmpName,_tmpTimesEntered,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      // Releasing the statement after the cursor is closed hands the query object back to Room's
      // pool for later acquire calls.
      _statement.release();
    }
  }
}
