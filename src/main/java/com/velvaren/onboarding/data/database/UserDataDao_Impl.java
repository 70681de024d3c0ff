/*
 * Implements the `UserDataDao` interface on top of a Room database. It writes `user_data` rows and
 * `list_item_entity` rows through prepared insert and update adapters, and clears tables through a
 * shared DELETE statement. It reads one user row together with its list items by matching
 * `user_data.id` against `list_item_entity.listItemId`. Each public method first checks it is not
 * inside a suspending transaction, then runs in its own transaction. The transaction is marked
 * successful only after the work completes, so an exception makes `endTransaction` roll back. The
 * read path runs two queries: the user rows are scanned once to collect keys, `loadListItems`
 * fills a list per key, and then the first row is turned into the result.
 */
package com.velvaren.onboarding.data.database;

import android.database.Cursor;

import androidx.collection.LongSparseArray;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.RelationUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvaren.onboarding.data.entity.OnboardingListItemEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlin.Unit;

@SuppressWarnings({"unchecked", "deprecation"})
public final class UserDataDao_Impl implements UserDataDao {
  // The database that every adapter and statement below compiles against, and whose begin/end
  // transaction calls wrap each DAO method.
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<UserDataEntity> __insertionAdapterOfUserDataEntity;

  private final EntityInsertionAdapter<OnboardingListItemEntity> __insertionAdapterOfOnboardingListItemEntity;

  private final EntityDeletionOrUpdateAdapter<UserDataEntity> __updateAdapterOfUserDataEntity;

  private final SharedSQLiteStatement __preparedStmtOfDeleteAllListItems;

  public UserDataDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Binds the five `user_data` columns in the order of the column list. A null `contentType`
    // becomes SQL NULL, and booleans are stored as 1 or 0; for example,
    // `allowPurchaseHistoryImport == true` binds 1 at index 4.
    this.__insertionAdapterOfUserDataEntity = new EntityInsertionAdapter<UserDataEntity>(__db) {
      @Override
      protected String createQuery() {
        // With OR REPLACE, a row whose id already exists is deleted and rewritten instead of
        // raising a conflict, so inserting the same id twice leaves one row holding the latest
        // values.
        return "INSERT OR REPLACE INTO `user_data` (`id`,`sentTimestamp`,`contentType`,`allowPurchaseHistoryImport`,`dataSent`) VALUES (?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, UserDataEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSentTimestamp());
        if (entity.getContentType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContentType());
        }
        final int _tmp = entity.isAllowPurchaseHistoryImport() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isDataSent() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
      }
    };
    this.__insertionAdapterOfOnboardingListItemEntity = new EntityInsertionAdapter<OnboardingListItemEntity>(__db) {
      @Override
      protected String createQuery() {
        // `nullif(?, 0)` turns a bound id of 0 into NULL. When `id` is the table's integer rowid
        // key, SQLite then assigns a new key, while a nonzero id is written as given or replaces
        // the existing row.
        return "INSERT OR REPLACE INTO `list_item_entity` (`id`,`listItemId`,`type`,`value`) VALUES (nullif(?, 0),?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, OnboardingListItemEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getListItemId());
        if (entity.getType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getType());
        }
        if (entity.getValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getValue());
        }
      }
    };
    // Binds the same five values as the insert adapter, then binds the id again at index 6 for the
    // WHERE clause. The row is therefore located by the entity's own id, and `id` is rewritten to
    // the value it already has.
    this.__updateAdapterOfUserDataEntity = new EntityDeletionOrUpdateAdapter<UserDataEntity>(__db) {
      @Override
      protected String createQuery() {
        // If no row has this id, the UPDATE changes zero rows and raises no error. If a constraint
        // fails, OR ABORT makes the statement throw, which leaves the surrounding transaction
        // unsuccessful.
        return "UPDATE OR ABORT `user_data` SET `id` = ?,`sentTimestamp` = ?,`contentType` = ?,`allowPurchaseHistoryImport` = ?,`dataSent` = ? WHERE `id` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, UserDataEntity entity) {
        statement.bindLong(1, entity.getId());
        statement.bindLong(2, entity.getSentTimestamp());
        if (entity.getContentType() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getContentType());
        }
        final int _tmp = entity.isAllowPurchaseHistoryImport() ? 1 : 0;
        statement.bindLong(4, _tmp);
        final int _tmp_1 = entity.isDataSent() ? 1 : 0;
        statement.bindLong(5, _tmp_1);
        statement.bindLong(6, entity.getId());
      }
    };
    // One compiled DELETE is shared by deleteAll and deleteAllListItems, so both clear
    // list_item_entity; deleteAll also clears user_data.
    this.__preparedStmtOfDeleteAllListItems = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The statement has no parameters, so the one compiled DELETE can be acquired, run and
        // released again by both delete methods.
        final String _query = "DELETE FROM list_item_entity";
        return _query;
      }
    };
  }

  @Override
  public long insertUserData(final UserDataEntity userData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      final long _result = __insertionAdapterOfUserDataEntity.insertAndReturnId(userData);
      __db.setTransactionSuccessful();
      return _result;
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertListItem(final OnboardingListItemEntity item) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfOnboardingListItemEntity.insert(item);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateUserData(final UserDataEntity userData) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The affected-row count from `handle` is discarded, so an update for an id that is not
      // stored passes silently.
      __updateAdapterOfUserDataEntity.handle(userData);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteAll() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in the outer finally, so it
    // goes back to the shared slot even when `beginTransaction` or the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllListItems.acquire();
    try {
      __db.beginTransaction();
      try {
        // Both DELETEs run inside one transaction, so a failure in the second one rolls back the
        // first; the two tables are emptied together or not at all.
        _stmt.executeUpdateDelete();
        // Runs directly on the writable database that holds the open transaction, so this raw SQL
        // is part of the same commit as the prepared DELETE above.
        __db.getOpenHelper().getWritableDatabase().execSQL("DELETE FROM user_data");
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllListItems.release(_stmt);
    }
  }

  @Override
  public void deleteAllListItems() {
    __db.assertNotSuspendingTransaction();
    // Clears only `list_item_entity`; `user_data` rows stay, and a later
    // `getUserDataWithListItems` returns them with empty item lists.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllListItems.acquire();
    try {
      __db.beginTransaction();
      try {
        _stmt.executeUpdateDelete();
        __db.setTransactionSuccessful();
      } finally {
        __db.endTransaction();
      }
    } finally {
      __preparedStmtOfDeleteAllListItems.release(_stmt);
    }
  }

  @Override
  public UserDataWithListItems getUserDataWithListItems() {
    final String _sql = "SELECT * FROM user_data";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The transaction spans this query and the item query in `loadListItems`, so the user rows
      // and their items are read from the same database state.
      final Cursor _cursor = DBUtil.query(__db, _statement, true, null);
      try {
        final Cursor _cursorIndexed = _cursor;
        final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursorIndexed, "id");
        final int _cursorIndexOfSentTimestamp = CursorUtil.getColumnIndexOrThrow(_cursorIndexed, "sentTimestamp");
        final int _cursorIndexOfContentType = CursorUtil.getColumnIndexOrThrow(_cursorIndexed, "contentType");
        final int _cursorIndexOfAllowPurchaseHistoryImport = CursorUtil.getColumnIndexOrThrow(_cursorIndexed, "allowPurchaseHistoryImport");
        final int _cursorIndexOfDataSent = CursorUtil.getColumnIndexOrThrow(_cursorIndexed, "dataSent");
        // Maps each `user_data` id to the list that will receive its items. Every key starts with
        // an empty list, so a user with no items gets an empty list rather than null.
        final LongSparseArray<ArrayList<OnboardingListItemEntity>> _collectionListItems = new LongSparseArray<ArrayList<OnboardingListItemEntity>>();
        while (_cursor.moveToNext()) {
          final long _tmpKey = _cursor.getLong(_cursorIndexOfId);
          // Rows sharing an id keep the single list created first, and the relation query binds
          // each key only once.
          if (!_collectionListItems.containsKey(_tmpKey)) {
            _collectionListItems.put(_tmpKey, new ArrayList<OnboardingListItemEntity>());
          }
        }
        // Rewinds the cursor after the key-collecting pass so it can be read again below.
        _cursor.moveToPosition(-1);
        loadListItems(_collectionListItems);
        final UserDataWithListItems _result;
        // Only the first row becomes the result, and an empty table returns null. For example, if
        // the query returns ids 3 then 5, the result is user 3, and the list loaded for 5 is
        // dropped.
        if (_cursor.moveToFirst()) {
          final UserDataEntity _tmpUserData;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final long _tmpSentTimestamp;
          _tmpSentTimestamp = _cursor.getLong(_cursorIndexOfSentTimestamp);
          final String _tmpContentType;
          if (_cursor.isNull(_cursorIndexOfContentType)) {
            _tmpContentType = null;
          } else {
            _tmpContentType = _cursor.getString(_cursorIndexOfContentType);
          }
          final boolean _tmpAllowPurchaseHistoryImport;
          final int _tmp;
          _tmp = _cursor.getInt(_cursorIndexOfAllowPurchaseHistoryImport);
          _tmpAllowPurchaseHistoryImport = _tmp != 0;
          final boolean _tmpDataSent;
          final int _tmp_1;
          _tmp_1 = _cursor.getInt(_cursorIndexOfDataSent);
          _tmpDataSent = _tmp_1 != 0;
          _tmpUserData = new UserDataEntity(_tmpId,_tmpSentTimestamp,_tmpContentType,_tmpAllowPurchaseHistoryImport,_tmpDataSent);
          ArrayList<OnboardingListItemEntity> _tmpListItemsCollection = null;
          final long _tmpKey_1;
          // The id is read again as a long to match the map keys. For id 3, this yields the list
          // `loadListItems` filled with every item whose `listItemId` is 3.
          _tmpKey_1 = _cursor.getLong(_cursorIndexOfId);
          _tmpListItemsCollection = _collectionListItems.get(_tmpKey_1);
          _result = new UserDataWithListItems(_tmpUserData,_tmpListItemsCollection);
        } else {
          _result = null;
        }
        __db.setTransactionSuccessful();
        return _result;
      } finally {
        _cursor.close();
        _statement.release();
      }
    } finally {
      __db.endTransaction();
    }
  }

  // Wraps `loadListItems` as a function returning Kotlin `Unit`, the shape the chunked fetch
  // callback needs.
  private Unit loadListItemsBlock(final LongSparseArray<ArrayList<OnboardingListItemEntity>> _map) {
    loadListItems(_map);
    return Unit.INSTANCE;
  }

  // Fills the lists in `_map` in place with the items whose `listItemId` equals a key, and returns
  // nothing. An empty map runs no query, and lists for keys with no matching rows stay empty.
  private void loadListItems(final LongSparseArray<ArrayList<OnboardingListItemEntity>> _map) {
    if (_map.isEmpty()) {
      return;
    }
    // Too many keys for one query: fetch the relation in chunks
    if (_map.size() > RoomDatabase.MAX_BIND_PARAMETER_CNT) {
      // The helper passes the callback maps no larger than the bind-parameter limit, so each
      // nested call goes through the single-query path below.
      RelationUtil.recursiveFetchLongSparseArray(_map, true, (map) -> {
        loadListItemsBlock(map);
        return Unit.INSTANCE;
      });
      return;
    }
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT `id`,`listItemId`,`type`,`value` FROM `list_item_entity` WHERE `listItemId` IN (");
    final int _inputSize = _map.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Needs one bound argument per key. With keys 3 and 5 the SQL ends in `IN (?,?)`, and 3 and 5
    // are bound at indexes 1 and 2 in the map's key order.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (int i = 0; i < _map.size(); i++) {
      final long _item = _map.keyAt(i);
      _stmt.bindLong(_argIndex, _item);
      _argIndex++;
    }
    final Cursor _cursor = DBUtil.query(__db, _stmt, false, null);
    try {
      final int _itemKeyIndex = CursorUtil.getColumnIndex(_cursor, "listItemId");
      // If the result has no `listItemId` column, nothing is attached and every list stays as it
      // was.
      if (_itemKeyIndex == -1) {
        return;
      }
      // These fixed indexes follow the column order of the SELECT built above, so reordering that
      // column list requires changing them too.
      final int _cursorIndexOfId = 0;
      final int _cursorIndexOfListItemId = 1;
      final int _cursorIndexOfType = 2;
      final int _cursorIndexOfValue = 3;
      while (_cursor.moveToNext()) {
        final long _tmpKey = _cursor.getLong(_itemKeyIndex);
        final ArrayList<OnboardingListItemEntity> _tmpRelation = _map.get(_tmpKey);
        // Rows whose `listItemId` is not a requested key are skipped rather than creating a new
        // list.
        if (_tmpRelation != null) {
          final OnboardingListItemEntity _item_1;
          final int _tmpId;
          _tmpId = _cursor.getInt(_cursorIndexOfId);
          final int _tmpListItemId;
          _tmpListItemId = _cursor.getInt(_cursorIndexOfListItemId);
          final String _tmpType;
          if (_cursor.isNull(_cursorIndexOfType)) {
            _tmpType = null;
          } else {
            _tmpType = _cursor.getString(_cursorIndexOfType);
          }
          final String _tmpValue;
          if (_cursor.isNull(_cursorIndexOfValue)) {
            _tmpValue = null;
          } else {
            _tmpValue = _cursor.getString(_cursorIndexOfValue);
          }
          _item_1 = new OnboardingListItemEntity(_tmpId,_tmpListItemId,_tmpType,_tmpValue);
          // Items are appended in the order the cursor returns them; the query has no ORDER BY.
          _tmpRelation.add(_item_1);
        }
      }
    } finally {
      _cursor.close();
    }
  }

  // Every mapped column is a long, int, String or boolean bound directly, so no type converters
  // are required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
