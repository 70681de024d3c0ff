/*
 * Keeps pairs of product and user in their own table. Saving adds a pair or replaces one it
 * conflicts with, and deleting removes one exact pair. The reads list the pairs by product or by
 * user, or count one pair. Writes run in transactions; the delete reuses one shared compiled
 * statement, and both list reads go through a helper that takes a single argument.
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

import com.velvaren.empikapp.model.common.LibraryInformationSyncRequiredEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for `library_information_sync_required`: products whose progress still has to reach the
 * server.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LibraryInformationSyncRequiredDao_Impl implements LibraryInformationSyncRequiredDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<LibraryInformationSyncRequiredEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public LibraryInformationSyncRequiredDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LibraryInformationSyncRequiredEntity>(database) {
      @Override
      protected String createQuery() {
        // OR REPLACE removes a stored row that the new one conflicts with on a key or unique
        // constraint, so saving the same pair again does not throw.
        return "INSERT OR REPLACE INTO `library_information_sync_required` (`productId`,`userId`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, LibraryInformationSyncRequiredEntity entity) {
        statement.bindString(1, entity.getProductId());
        statement.bindString(2, entity.getUserId());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM library_information_sync_required WHERE productId = ? AND userId = ?";
      }
    };
  }

  @Override
  public void saveSyncRequired(final LibraryInformationSyncRequiredEntity syncRequired) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(syncRequired);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteSyncRequired(final String productId, final String userId) {
    database.assertNotSuspendingTransaction();
    // Both values are bound before the try block. The outer finally releases the shared statement
    // for the next call, and deleting a pair that is not stored changes no rows and raises no
    // error.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    _stmt.bindString(1, productId);
    _stmt.bindString(2, userId);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<LibraryInformationSyncRequiredEntity> getSyncRequired(final String productId) {
    // The filter is on product alone, so the pairs of every user for that product are returned.
    return query("SELECT * FROM library_information_sync_required WHERE productId = ?", productId);
  }

  @Override
  public int countSyncRequired(final String productId, final String userId) {
    // Binds its two arguments directly because the query helper takes only one. A cursor with no
    // row gives 0.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM library_information_sync_required WHERE productId = ? AND userId = ?", 2);
    _statement.bindString(1, productId);
    _statement.bindString(2, userId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List<LibraryInformationSyncRequiredEntity> getSyncRequiredForUser(final String userId) {
    return query("SELECT * FROM library_information_sync_required WHERE userId = ?", userId);
  }

  // Binds its single argument at position 1, which covers both list reads. The finally block
  // closes the cursor and releases the pooled query.
  private List<LibraryInformationSyncRequiredEntity> query(final String sql, final String arg) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
    _statement.bindString(1, arg);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final List<LibraryInformationSyncRequiredEntity> _result = new ArrayList<LibraryInformationSyncRequiredEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new LibraryInformationSyncRequiredEntity(_cursor.getString(_cursorIndexOfProductId), _cursor.getString(_cursorIndexOfUserId)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Both columns are plain strings, so no converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
