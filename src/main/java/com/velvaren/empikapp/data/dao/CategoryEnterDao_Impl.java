/*
 * Stores and reads per-user records of category visits in the categories_enter table through Room.
 * A write goes through one insertion adapter inside a transaction and replaces any row it
 * conflicts with. Each read binds its arguments at once but defers the cursor work into a Maybe,
 * so the query runs only on subscription. Both reads map each row column by column into
 * CategoryEnterEntity and pass the categoryIds text through the shared converter. The ranked query
 * yields a list that may be empty, while the lookup by name yields one entity or completes empty.
 */
package com.velvaren.empikapp.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvaren.empikapp.data.converters.LongListConverter;
import com.velvaren.empikapp.model.common.CategoryEnterEntity;

import io.reactivex.rxjava3.core.Maybe;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Implements CategoryEnterDao against the given RoomDatabase, and every query below runs on that
 * database.
 */
public final class CategoryEnterDao_Impl implements CategoryEnterDao {
  private final RoomDatabase database;

  /**
   * Built once in the constructor and reused by every save, so the INSERT statement text is
   * defined in one place.
   */
  private final EntityInsertionAdapter<CategoryEnterEntity> insertionAdapter;

  /**
   * A single converter instance serves both the write binding and both reads, so stored
   * categoryIds text and the lists read back pass through the same object.
   */
  private final LongListConverter converter = new LongListConverter();

  public CategoryEnterDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<CategoryEnterEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes the bind indexes used below: name is 1, categoryIds 2,
        // iconImageUrl 3, coverImageUrl 4, timesEntered 5 and userId 6.
        return "INSERT OR REPLACE INTO `categories_enter` (`name`,`categoryIds`,`iconImageUrl`,`coverImageUrl`,`timesEntered`,`userId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, CategoryEnterEntity value) {
        // Each nullable string is checked first and bound explicitly as SQL NULL when absent.
        if (value.getName() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, value.getName());
        }
        // Column 2 holds the converter's result for the id list, and a null result is stored as
        // NULL.
        final String _tmp = converter.a(value.getCategoryIds());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        if (value.getIconImageUrl() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getIconImageUrl());
        }
        if (value.getCoverImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCoverImageUrl());
        }
        // timesEntered is read as a primitive long, so it has no null branch.
        statement.bindLong(5, value.getTimesEntered());
        if (value.getUserId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getUserId());
        }
      }
    };
  }

  @Override
  public void saveCategoryEnter(final CategoryEnterEntity entry) {
    database.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful is reached; if the insert throws,
    // endTransaction in the finally block closes the transaction without committing.
    database.beginTransaction();
    try {
      insertionAdapter.insert(entry);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public Maybe getCategoryEnter(final String currentUserId) {
    // Ranks the user's rows by timesEntered and keeps at most four; for counts 9, 7, 5, 3, 1 it
    // returns the rows with 9, 7, 5 and 3. The order of rows with equal counts is not fixed by
    // this SQL.
    final String _sql = "SELECT * FROM categories_enter WHERE userId=? ORDER BY timesEntered DESC LIMIT 4";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null id binds NULL, and userId=NULL is never true in SQL, so the result is then an empty
    // list.
    if (currentUserId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, currentUserId);
    }
    // Nothing is queried here. The callable runs when the Maybe is subscribed, on the subscriber's
    // thread. Because the list it returns is never null, the Maybe emits a list, possibly an empty
    // one, instead of completing empty.
    return Maybe.fromCallable(new Callable<List<CategoryEnterEntity>>() {
      @Override
      public List<CategoryEnterEntity> call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          // Column positions are resolved by name once per run, and the lookup throws if a column
          // is missing from the result.
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIds");
          final int _cursorIndexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageUrl");
          final int _cursorIndexOfCoverImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageUrl");
          final int _cursorIndexOfTimesEntered = CursorUtil.getColumnIndexOrThrow(_cursor, "timesEntered");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          // The list is sized to the row count, which is at most four here.
          final List<CategoryEnterEntity> _result = new ArrayList<CategoryEnterEntity>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final CategoryEnterEntity _item;
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCategoryIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCategoryIds);
            }
            final List<Long> _tmpCategoryIds;
            // The converter receives the raw column text, which is null when the column is NULL.
            _tmpCategoryIds = converter.b(_tmp);
            final String _tmpIconImageUrl;
            if (_cursor.isNull(_cursorIndexOfIconImageUrl)) {
              _tmpIconImageUrl = null;
            } else {
              _tmpIconImageUrl = _cursor.getString(_cursorIndexOfIconImageUrl);
            }
            final String _tmpCoverImageUrl;
            if (_cursor.isNull(_cursorIndexOfCoverImageUrl)) {
              _tmpCoverImageUrl = null;
            } else {
              _tmpCoverImageUrl = _cursor.getString(_cursorIndexOfCoverImageUrl);
            }
            final long _tmpTimesEntered;
            _tmpTimesEntered = _cursor.getLong(_cursorIndexOfTimesEntered);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _item = new CategoryEnterEntity(_tmpName,_tmpCategoryIds,_tmpIconImageUrl,_tmpCoverImageUrl,_tmpTimesEntered,_tmpUserId);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally releases the cursor even when mapping a row throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The bound statement is released back to Room only when this callable object is
        // finalized.
        _statement.release();
      }
    });
  }

  @Override
  public Maybe getCategoryEnterForUser(final String categoryName, final String userId) {
    // Matches on both user and category name, with no ordering or limit.
    final String _sql = "SELECT * FROM categories_enter WHERE userId=? AND name=? ";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // The bind order follows the placeholders, userId first and name second, even though the
    // method's parameters take the name first.
    _argIndex = 2;
    if (categoryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryName);
    }
    return Maybe.fromCallable(new Callable<CategoryEnterEntity>() {
      @Override
      public CategoryEnterEntity call() {
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfCategoryIds = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryIds");
          final int _cursorIndexOfIconImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconImageUrl");
          final int _cursorIndexOfCoverImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverImageUrl");
          final int _cursorIndexOfTimesEntered = CursorUtil.getColumnIndexOrThrow(_cursor, "timesEntered");
          final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
          final CategoryEnterEntity _result;
          // Only the first matching row is mapped. Any further rows with the same user and name
          // are ignored, and their order is not fixed.
          if(_cursor.moveToFirst()) {
            final String _tmpName;
            if (_cursor.isNull(_cursorIndexOfName)) {
              _tmpName = null;
            } else {
              _tmpName = _cursor.getString(_cursorIndexOfName);
            }
            final String _tmp;
            if (_cursor.isNull(_cursorIndexOfCategoryIds)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getString(_cursorIndexOfCategoryIds);
            }
            final List<Long> _tmpCategoryIds;
            _tmpCategoryIds = converter.b(_tmp);
            final String _tmpIconImageUrl;
            if (_cursor.isNull(_cursorIndexOfIconImageUrl)) {
              _tmpIconImageUrl = null;
            } else {
              _tmpIconImageUrl = _cursor.getString(_cursorIndexOfIconImageUrl);
            }
            final String _tmpCoverImageUrl;
            if (_cursor.isNull(_cursorIndexOfCoverImageUrl)) {
              _tmpCoverImageUrl = null;
            } else {
              _tmpCoverImageUrl = _cursor.getString(_cursorIndexOfCoverImageUrl);
            }
            final long _tmpTimesEntered;
            _tmpTimesEntered = _cursor.getLong(_cursorIndexOfTimesEntered);
            final String _tmpUserId;
            if (_cursor.isNull(_cursorIndexOfUserId)) {
              _tmpUserId = null;
            } else {
              _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
            }
            _result = new CategoryEnterEntity(_tmpName,_tmpCategoryIds,_tmpIconImageUrl,_tmpCoverImageUrl,_tmpTimesEntered,_tmpUserId);
          } else {
            // Returning null makes Maybe.fromCallable complete without emitting, which tells the
            // caller that no such row exists.
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Room asks for type converters the DAO needs supplied, and this DAO needs none because its
   * converter is created in the field above.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }
}
