/*
 * Carries out EventDao on a RoomDatabase. Writes go through prepared adapters inside a
 * transaction, and endTransaction in a finally block rolls back whatever did not reach
 * setTransactionSuccessful. Reads take a pooled query, turn cursor rows into EventEntity objects,
 * and close the cursor and release the query even when mapping throws.
 */
package com.velvaren.go.recommender.repository.db;

import android.database.Cursor;
import androidx.annotation.NonNull;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;
import java.util.ArrayList;
import java.util.List;

/** Written in the shape of Room's generated code (no annotation processor runs in this build). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDao_Impl implements EventDao {
  private final RoomDatabase __db;
  private final EntityInsertionAdapter<EventEntity> __insertionAdapterOfEventEntity;
  private final EntityDeletionOrUpdateAdapter<EventEntity> __deletionAdapterOfEventEntity;

  public EventDao_Impl(@NonNull RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEventEntity = new EntityInsertionAdapter<EventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // nullif turns an id of 0 into NULL, so SQLite assigns the next AUTOINCREMENT id; a new
        // entity with id 0 gets an id larger than any used before. A nonzero id is inserted as
        // given, and OR ABORT makes a duplicate id fail with a constraint error.
        return "INSERT OR ABORT INTO `event` (`id`,`productId`,`eventType`,`rating`,`timestamp`,`source`,`userId`,`deviceId`,`userAgent`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull EventEntity entity) {
        // The id is always bound, even when it is 0; the nullif in the statement handles that
        // case.
        statement.bindLong(1, entity.getId());
        statement.bindString(2, entity.getProductId());
        statement.bindString(3, entity.getEventType());
        // Nullable columns bind NULL explicitly. Placeholder indexes follow the column order of
        // the INSERT, so a new column must shift the later ones.
        if (entity.getRating() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getRating());
        }
        statement.bindLong(5, entity.getTimestamp());
        statement.bindString(6, entity.getSource());
        if (entity.getUserId() == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, entity.getUserId());
        }
        statement.bindString(8, entity.getDeviceId());
        statement.bindString(9, entity.getUserAgent());
      }
    };
    // Deletion matches only on id, so the other fields of the passed entities play no part.
    this.__deletionAdapterOfEventEntity = new EntityDeletionOrUpdateAdapter<EventEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "DELETE FROM `event` WHERE `id` = ?";
      }

      @Override
      protected void bind(@NonNull SupportSQLiteStatement statement, @NonNull EventEntity entity) {
        statement.bindLong(1, entity.getId());
      }
    };
  }

  @Override
  public void insert(final EventEntity event) {
    __db.assertNotSuspendingTransaction();
    // The transaction makes the single insert all-or-nothing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfEventEntity.insert(event);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void delete(final List<EventEntity> events) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Deletes each entity in turn inside the one transaction, so a batch is removed completely
      // or not at all. An empty list deletes nothing.
      __deletionAdapterOfEventEntity.handleMultiple(events);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List<EventEntity> getAll() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM event ORDER BY id", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once; a missing column throws before any row is read.
      final int _id = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _productId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _eventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
      final int _rating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _timestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
      final int _source = CursorUtil.getColumnIndexOrThrow(_cursor, "source");
      final int _userId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _deviceId = CursorUtil.getColumnIndexOrThrow(_cursor, "deviceId");
      final int _userAgent = CursorUtil.getColumnIndexOrThrow(_cursor, "userAgent");
      final List<EventEntity> _result = new ArrayList<>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        _result.add(new EventEntity(
            _cursor.getLong(_id),
            _cursor.getString(_productId),
            _cursor.getString(_eventType),
            _cursor.isNull(_rating) ? null : _cursor.getInt(_rating),
            _cursor.getLong(_timestamp),
            _cursor.getString(_source),
            _cursor.isNull(_userId) ? null : _cursor.getString(_userId),
            _cursor.getString(_deviceId),
            _cursor.getString(_userAgent)));
      }
      return _result;
    } finally {
      _cursor.close();
      // Returns the query object to Room's pool; it must not be used after this.
      _statement.release();
    }
  }

  @Override
  public int count() {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM event", 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // COUNT(*) always yields one row; the 0 covers only an empty cursor.
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
