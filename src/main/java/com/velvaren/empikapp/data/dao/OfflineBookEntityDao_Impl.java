/*
 * Keeps download records per product and user, and maps them to OfflineBookEntity objects. Saves
 * use OR REPLACE inside a transaction. One delete removes a given list of products for one user,
 * compiling a statement sized to that list; the other clears the whole table through a shared
 * statement. Every read builds its SQL and passes it, with string arguments, to one query helper
 * that maps rows by column name, so the reads differ only in their WHERE clause.
 */
package com.velvaren.empikapp.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvaren.empikapp.enums.DownloadState;
import com.velvaren.empikapp.model.common.OfflineBookEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for `offline_book`: the download state of each product per user. The state is stored by
 * name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OfflineBookEntityDao_Impl implements OfflineBookEntityDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<OfflineBookEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public OfflineBookEntityDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<OfflineBookEntity>(database) {
      @Override
      protected String createQuery() {
        // Column order matches positions 1 to 7 in bind. OR REPLACE makes a save that conflicts on
        // a key replace the stored record, so saving a new state for the same record overwrites it
        // instead of throwing.
        return "INSERT OR REPLACE INTO `offline_book` (`productId`,`purchaseDate`,`subscriptionId`,`state`,`kidsContent`,`bookFinishedViewShowed`,`userId`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, OfflineBookEntity entity) {
        statement.bindString(1, entity.getProductId());
        statement.bindLong(2, entity.getPurchaseDate());
        statement.bindLong(3, entity.getSubscriptionId());
        statement.bindString(4, entity.getState().name());
        // Both flags are nullable, so each has three stored forms: NULL, 1 for true and 0 for
        // false. The query helper reads NULL back as null, not as false.
        if (entity.getKidsContent() == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, entity.getKidsContent() ? 1 : 0);
        }
        if (entity.getBookFinishedViewShowed() == null) {
          statement.bindNull(6);
        } else {
          statement.bindLong(6, entity.getBookFinishedViewShowed() ? 1 : 0);
        }
        statement.bindString(7, entity.getUserId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM offline_book";
      }
    };
  }

  @Override
  public void saveOfflineBook(final OfflineBookEntity offlineBook) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(offlineBook);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public OfflineBookEntity getOfflineBook(final String productId, final String userId) {
    // LIMIT 1 returns at most one record, and an empty result gives null.
    final List<OfflineBookEntity> _result = query("SELECT * FROM offline_book WHERE productId = ? AND userId = ? LIMIT 1", productId, userId);
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<OfflineBookEntity> getOfflineBooksByIds(final List<String> ids, final String userId) {
    // For ids [a, b] and user u the SQL becomes IN (?,?) AND userId = ?, with arguments a, b, u,
    // because the user id is added after the copied ids.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM offline_book WHERE productId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND userId = ?");
    final List<String> _args = new ArrayList<String>(ids);
    _args.add(userId);
    return query(_stringBuilder.toString(), _args.toArray(new String[0]));
  }

  @Override
  public void deleteOfflineBooks(final List<String> productIds, final String userId) {
    // A new statement is compiled on each call instead of a shared one, because the number of
    // placeholders depends on the list size.
    database.assertNotSuspendingTransaction();
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("DELETE FROM offline_book WHERE productId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, productIds.size());
    _stringBuilder.append(") AND userId = ?");
    final SupportSQLiteStatement _stmt = database.compileStatement(_stringBuilder.toString());
    // Positions start at 1 and advance once per product id, so the user id lands at the position
    // after the last id; with three ids it is bound at 4.
    int _argIndex = 1;
    for (String _item : productIds) {
      _stmt.bindString(_argIndex++, _item);
    }
    _stmt.bindString(_argIndex, userId);
    database.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAllOfflineBooks() {
    database.assertNotSuspendingTransaction();
    // Empties the table for every user. The shared statement is released in the outer finally so
    // the next call can reuse it.
    final SupportSQLiteStatement _stmt = deleteAllStatement.acquire();
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteAllStatement.release(_stmt);
    }
  }

  @Override
  public List<OfflineBookEntity> getOfflineBooksForUser(final String userId) {
    return query("SELECT * FROM offline_book WHERE userId = ?", userId);
  }

  @Override
  public List<OfflineBookEntity> getOfflineBooksForProduct(final String productId) {
    // The filter is on product only, so the records of every user for that product come back.
    return query("SELECT * FROM offline_book WHERE productId = ?", productId);
  }

  @Override
  public List<OfflineBookEntity> getAllOfflineBooks() {
    // With no arguments, the helper acquires a query with zero bindings and its bind loop does
    // nothing.
    return query("SELECT * FROM offline_book");
  }

  private List<OfflineBookEntity> query(final String sql, final String... args) {
    // Binds each argument as text, starting at position 1.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int _argIndex = 0; _argIndex < args.length; _argIndex++) {
      _statement.bindString(_argIndex + 1, args[_argIndex]);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfPurchaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "purchaseDate");
      final int _cursorIndexOfSubscriptionId = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriptionId");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final int _cursorIndexOfKidsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "kidsContent");
      final int _cursorIndexOfBookFinishedViewShowed = CursorUtil.getColumnIndexOrThrow(_cursor, "bookFinishedViewShowed");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final List<OfflineBookEntity> _result = new ArrayList<OfflineBookEntity>(_cursor.getCount());
      // A state string that names no DownloadState constant makes valueOf throw, which ends the
      // whole read.
      while (_cursor.moveToNext()) {
        _result.add(new OfflineBookEntity(
            _cursor.getString(_cursorIndexOfProductId),
            _cursor.getLong(_cursorIndexOfPurchaseDate),
            _cursor.getInt(_cursorIndexOfSubscriptionId),
            DownloadState.valueOf(_cursor.getString(_cursorIndexOfState)),
            _cursor.isNull(_cursorIndexOfKidsContent) ? null : _cursor.getInt(_cursorIndexOfKidsContent) != 0,
            _cursor.isNull(_cursorIndexOfBookFinishedViewShowed) ? null : _cursor.getInt(_cursorIndexOfBookFinishedViewShowed) != 0,
            _cursor.getString(_cursorIndexOfUserId)));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // The state and the nullable flags are mapped by hand, so no converters are needed.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
