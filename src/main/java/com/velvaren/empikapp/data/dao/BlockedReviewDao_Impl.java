/*
 * Records which reviews a user has blocked, together with each review's author, and looks them up
 * per user or per review. Both reads go through one private query helper. That helper binds its
 * string arguments to the placeholders in order and maps every row to a BlockedReviewEntity. Saves
 * and deletes each run in their own transaction.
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

import com.velvaren.empikapp.model.common.BlockedReviewEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for `blocked_review_data`. A review is named by its reviewId, which the DAO's methods
 * take as their productId argument.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BlockedReviewDao_Impl implements BlockedReviewDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<BlockedReviewEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public BlockedReviewDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<BlockedReviewEntity>(database) {
      @Override
      protected String createQuery() {
        // Blocking the same review again replaces the stored row rather than failing.
        return "INSERT OR REPLACE INTO `blocked_review_data` (`userId`,`author`,`reviewId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, BlockedReviewEntity entity) {
        statement.bindString(1, entity.getUserId());
        statement.bindString(2, entity.getAuthor());
        statement.bindString(3, entity.getReviewId());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM blocked_review_data WHERE userId = ? AND reviewId = ?";
      }
    };
  }

  @Override
  public void saveBlockedReview(final BlockedReviewEntity blockedReview) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(blockedReview);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteBlockedReview(final String productId, final String userId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    // The placeholder order is userId then reviewId, so the arguments are bound in the reverse of
    // the parameter order.
    _stmt.bindString(1, userId);
    _stmt.bindString(2, productId);
    try {
      database.beginTransaction();
      try {
        // Removes the row for that user and review, if there is one; no match leaves the table
        // unchanged.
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
  public BlockedReviewEntity getBlockedReview(final String productId, final String userId) {
    // reviewId comes before userId in this SQL, which matches the argument order passed to query.
    final List<BlockedReviewEntity> _result = query("SELECT * FROM blocked_review_data WHERE reviewId = ? AND userId = ?", productId, userId);
    // Takes the first matching row, or returns null when the user has not blocked this review.
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<BlockedReviewEntity> getBlockedReviews(final String userId) {
    return query("SELECT * FROM blocked_review_data WHERE userId = ?", userId);
  }

  // The number of args must equal the number of ? marks in sql, because argument i is bound to
  // placeholder i+1.
  private List<BlockedReviewEntity> query(final String sql, final String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int _argIndex = 0; _argIndex < args.length; _argIndex++) {
      _statement.bindString(_argIndex + 1, args[_argIndex]);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column indexes are looked up once before the loop, and the lookup throws if a column is
      // missing.
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfAuthor = CursorUtil.getColumnIndexOrThrow(_cursor, "author");
      final int _cursorIndexOfReviewId = CursorUtil.getColumnIndexOrThrow(_cursor, "reviewId");
      // Sized to the row count; an empty result gives an empty list, not null.
      final List<BlockedReviewEntity> _result = new ArrayList<BlockedReviewEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new BlockedReviewEntity(_cursor.getString(_cursorIndexOfUserId),
            _cursor.getString(_cursorIndexOfAuthor), _cursor.getString(_cursorIndexOfReviewId)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // No converter classes are needed, because all three columns are plain text.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
