/*
 * Records which review authors a user has blocked, and deletes them or lists them per user. Saves
 * and deletes each run in their own transaction. The list query maps every row to a
 * BlockedReviewerEntity and returns an empty list when the user has blocked no one.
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

import com.velvaren.empikapp.model.common.BlockedReviewerEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for `blocked_reviewer_data`. A reviewer is named by the author of their reviews.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockedReviewerDao_Impl implements BlockedReviewerDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<BlockedReviewerEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public BlockedReviewerDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<BlockedReviewerEntity>(database) {
      @Override
      protected String createQuery() {
        // Blocking the same author twice replaces the stored row instead of failing.
        return "INSERT OR REPLACE INTO `blocked_reviewer_data` (`userId`,`author`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, BlockedReviewerEntity entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getAuthor());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM blocked_reviewer_data WHERE userId = ? AND author = ?";
      }
    };
  }

  @Override
  public void saveBlockedReviewer(final BlockedReviewerEntity blockedReviewer) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(blockedReviewer);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteBlockedReviewer(final String productId, final String userId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    // userId fills the first placeholder, and the parameter named productId fills the author
    // placeholder, so callers pass the author's name there.
    _stmt.bindString(1, userId);
    _stmt.bindString(2, productId);
    try {
      database.beginTransaction();
      try {
        // Deletes the matching row if there is one; zero affected rows is not an error.
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // Releasing in the outer finally returns the shared statement even if the transaction
      // throws.
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public List<BlockedReviewerEntity> getBlockedReviewers(final String userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM blocked_reviewer_data WHERE userId = ?", 1);
    _statement.bindString(1, userId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Both indexes are resolved once before iterating; a missing column throws
      // IllegalArgumentException.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      // Preallocated to the row count; rows come back in the order SQLite returns them.
      final List<BlockedReviewerEntity> _result = new ArrayList<BlockedReviewerEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new BlockedReviewerEntity(_cursor.getString(_cursorIndexOfUserId), _cursor.getString(_cursorIndexOfAuthor)));
      }
      return _result;
    } finally {
      // The cursor and the pooled query are released whether the loop finishes or throws.
      _cursor.close();
      _statement.release();
    }
  }

  // Empty, because both columns are plain text with no converter class.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
