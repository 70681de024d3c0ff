/*
 * Stores, deletes and reads a user's play queue in the playQueue table through Room. Writes go
 * through an insert adapter or a pooled shared statement, and each write runs in its own
 * transaction with the statement released in a finally block. The authors list is turned into one
 * string by the StringListConverter on write and turned back into a list on read. The kids-mode
 * flag is stored as 1 or 0, and rows are filtered by user, product and that flag, so one user
 * keeps separate queues for kids mode and normal mode.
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

import com.velvaren.empikapp.data.converters.StringListConverter;
import com.velvaren.empikapp.model.common.PlayQueueEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PlayQueueDao_Impl implements PlayQueueDao {
  /**
   * Database that every statement and transaction in this class runs against.
   */
  private final RoomDatabase database;

  /**
   * Insert adapter used by savePlayQueue. Its INSERT OR REPLACE means a row that clashes with an
   * existing key or unique constraint replaces that row instead of failing.
   */
  private final EntityInsertionAdapter<PlayQueueEntity> __insertionAdapterOfPlayQueueEntity;

  /**
   * Shared by the insert binding and getPlayQueue, so authors are written and read back in the
   * same string format.
   */
  private final StringListConverter stringListConverter = new StringListConverter();

  private final SharedSQLiteStatement __preparedStmtOfDeletePlayQueue;

  private final EntityInsertionAdapter<PlayQueueEntity> __insertionAdapterOfPlayQueueEntity_1;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePlayQueueItem;

  private final SharedSQLiteStatement __preparedStmtOfUpdatePlayQueueState;

  private final SharedSQLiteStatement __preparedStmtOfDeleteUserPlayQueue;

  public PlayQueueDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfPlayQueueEntity = new EntityInsertionAdapter<PlayQueueEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column order here fixes bind indexes 1 to 6 below; changing one means changing the
        // other.
        return "INSERT OR REPLACE INTO `playQueue` (`title`,`productId`,`authors`,`imageUrl`,`addedInKidsMode`,`userId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PlayQueueEntity entity) {
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getProductId());
        }
        // Authors is the only column that needs conversion; a null result from the converter is
        // stored as SQL NULL.
        final String _tmp = stringListConverter.listToString(entity.getAuthors());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        // True is stored as 1 and false as 0; getPlayQueue reads any nonzero value back as true.
        final int _tmp_1 = entity.getAddedInKidsMode() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        if (entity.getUserId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUserId());
        }
      }
    };
    // Shared statement for deletePlayQueue. It removes a product from the user's queue in both
    // kids and normal mode, because addedInKidsMode is not in the WHERE clause.
    this.__preparedStmtOfDeletePlayQueue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playQueue WHERE productId=? AND userId=?";
        return _query;
      }
    };
    this.__insertionAdapterOfPlayQueueEntity_1 = new EntityInsertionAdapter<PlayQueueEntity>(__db) {
      @Override
      protected String createQuery() {
        return "INSERT OR ABORT INTO `playQueue` (`title`,`productId`,`authors`,`imageUrl`,`addedInKidsMode`,`userId`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, PlayQueueEntity entity) {
        if (entity.getTitle() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getTitle());
        }
        if (entity.getProductId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getProductId());
        }
        final String _tmp = stringListConverter.listToString(entity.getAuthors());
        if (_tmp == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, _tmp);
        }
        if (entity.getImageUrl() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getImageUrl());
        }
        final int _tmp_1 = entity.getAddedInKidsMode() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        if (entity.getUserId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUserId());
        }
      }
    };
    // Shared statement for updatePlayQueueItem. Unlike deletePlayQueue it also matches
    // addedInKidsMode, so only the row from one mode is removed.
    this.__preparedStmtOfUpdatePlayQueueItem = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playQueue WHERE productId=? AND userId=? AND addedInKidsMode=?";
        return _query;
      }
    };
    // Shared statement for updatePlayQueueState. It removes every row of the user that has one
    // value of the kids-mode flag.
    this.__preparedStmtOfUpdatePlayQueueState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playQueue WHERE userId=? AND addedInKidsMode=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteUserPlayQueue = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM playQueue WHERE userId=?";
        return _query;
      }
    };
  }

  /**
   * Returns an empty list on every call.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void savePlayQueue(final PlayQueueEntity playQueueEntity) {
    // Room's guard against calling this blocking method from inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Binds the entity through the adapter and runs the insert. If it throws,
      // setTransactionSuccessful is skipped and endTransaction rolls the transaction back.
      __insertionAdapterOfPlayQueueEntity.insert(playQueueEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deletePlayQueue(final String productId, final String userId) {
    database.assertNotSuspendingTransaction();
    // Acquire hands out the shared compiled statement, or a new one while that one is in use;
    // either way it must be released in the outer finally.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePlayQueue.acquire();
    // A null id binds SQL NULL, and productId=NULL is never true in SQL, so a null argument
    // deletes nothing.
    if (productId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, productId);
    }
    if (userId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, userId);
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
      __preparedStmtOfDeletePlayQueue.release(_stmt);
    }
  }

  @Override
  public void updatePlayQueueState(final String userId, final boolean addedInKidMode) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayQueueState.acquire();
    if (userId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, userId);
    }
    final int _tmp = addedInKidMode ? 1 : 0;
    _stmt.bindLong(2, _tmp);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePlayQueueState.release(_stmt);
    }
  }

  @Override
  public void deletePlayQueueItems(final List<PlayQueueEntity> items) {
    database.assertNotSuspendingTransaction();
    // The outer transaction makes all deletions in the list commit or roll back together; the
    // begin and end calls inside updatePlayQueueItem nest within it.
    database.beginTransaction();
    try {
      // An empty list runs no deletes and commits an empty transaction.
      for (PlayQueueEntity item : items) {
        updatePlayQueueItem(item.getProductId(), item.getUserId(), item.getAddedInKidsMode());
      }
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updatePlayQueueItem(final String productId, final String userId,
      final boolean addedInKidsMode) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdatePlayQueueItem.acquire();
    if (productId == null) {
      _stmt.bindNull(1);
    } else {
      _stmt.bindString(1, productId);
    }
    if (userId == null) {
      _stmt.bindNull(2);
    } else {
      _stmt.bindString(2, userId);
    }
    final int _tmp = addedInKidsMode ? 1 : 0;
    _stmt.bindLong(3, _tmp);
    try {
      database.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      __preparedStmtOfUpdatePlayQueueItem.release(_stmt);
    }
  }

  @Override
  public List<PlayQueueEntity> getPlayQueue(final String userId, final boolean addedInKidsMode) {
    final String _sql = "SELECT * FROM playQueue WHERE userId=? AND addedInKidsMode=?";
    // Pooled query with two arguments; it is released in the finally after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    final int _tmp = addedInKidsMode ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp);
    database.assertNotSuspendingTransaction();
    // Runs the query on the calling thread. False means the cursor is not copied into memory, and
    // null means no cancellation signal.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are looked up by name once, before the loop; a missing column throws
      // instead of reading the wrong field.
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
      final int _cursorIndexOfAddedInKidsMode = CursorUtil.getColumnIndexOrThrow(_cursor, "addedInKidsMode");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      // The capacity is the row count, so the list never grows while it is filled.
      final List<PlayQueueEntity> _result = new ArrayList<PlayQueueEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final PlayQueueEntity _item;
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfAuthors)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfAuthors);
        }
        // A NULL authors column reaches the converter as null; the list that comes back depends on
        // the converter.
        final List<String> _tmpAuthors = stringListConverter.stringToList(_tmp_1);
        final String _tmpImageUrl;
        if (_cursor.isNull(_cursorIndexOfImageUrl)) {
          _tmpImageUrl = null;
        } else {
          _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
        }
        final boolean _tmpAddedInKidsMode;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfAddedInKidsMode);
        _tmpAddedInKidsMode = _tmp_2 != 0;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        // The constructor argument order is title, productId, authors, imageUrl, kids flag,
        // userId, matching the column order.
        _item = new PlayQueueEntity(_tmpTitle,_tmpProductId,_tmpAuthors,_tmpImageUrl,_tmpAddedInKidsMode,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed before the query is released, and both happen even if mapping a row
      // throws.
      _cursor.close();
      _statement.release();
    }
  }
}
