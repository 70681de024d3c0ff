/*
 * Room data-access implementation that saves, reads and deletes one cover URL per list id in the
 * wish_item_covers table. The constructor builds an insertion adapter and a reusable delete
 * statement against one RoomDatabase. Each write runs in its own transaction, and each read
 * borrows a pooled query that is released in a finally block.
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

import com.velvaren.empikapp.ui.search.data.model.WishItemCoverEntity;

import java.util.Collections;
import java.util.List;

public final class WishItemCoverDao_Impl implements WishItemCoverDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<WishItemCoverEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public WishItemCoverDao_Impl(RoomDatabase database) {
    this.database = database;
    // The adapter compiles its INSERT once and binds listId to placeholder 1 and coverUrl to
    // placeholder 2, binding SQL NULL wherever a getter returns null.
    this.insertionAdapter = new EntityInsertionAdapter<WishItemCoverEntity>(database) {

      @Override
      protected String createQuery() {
        // OR REPLACE makes a row that collides with an existing one on a key or unique constraint
        // overwrite it instead of failing the insert.
        return "INSERT OR REPLACE INTO `wish_item_covers` (`listId`,`coverUrl`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, WishItemCoverEntity value) {
        if (value.getListId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getListId());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCoverUrl());
        }
      }
    };
    // Shared so that repeated deletes reuse one compiled statement; every acquire in
    // deleteWishItemCover is paired with a release.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM wish_item_covers WHERE listId = ?";
        return _query;
      }
    };
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveWishItemCover(WishItemCoverEntity wishItemCover) {
    database.assertNotSuspendingTransaction();
    // endTransaction in the finally block commits only if setTransactionSuccessful was reached, so
    // an exception from the insert rolls it back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(wishItemCover);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public WishItemCoverEntity getWishItemCover(String listId) {
    final String _sql = "select * from wish_item_covers where listId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null listId binds NULL, and listId = NULL is never true in SQL, so the query then finds no
    // row and the method returns null.
    if (listId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, listId);
    }
    database.assertNotSuspendingTransaction();
    Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfListId = CursorUtil.getColumnIndexOrThrow(_cursor, "listId");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final WishItemCoverEntity _result;
      // Only the first matching row is mapped; with no match the result is null rather than an
      // exception.
      if(_cursor.moveToFirst()) {
        final String _tmpListId;
        if (_cursor.isNull(_cursorIndexOfListId)) {
          _tmpListId = null;
        } else {
          _tmpListId = _cursor.getString(_cursorIndexOfListId);
        }
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        _result = new WishItemCoverEntity(_tmpListId,_tmpCoverUrl);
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
  public void deleteWishItemCover(String listId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    // As in the read, a null listId deletes nothing because the WHERE clause never matches NULL.
    if (listId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, listId);
    }
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // Released in the outer finally so that the shared statement is handed back even when the
      // transaction throws.
      deleteStatement.release(_stmt);
    }
  }
}
