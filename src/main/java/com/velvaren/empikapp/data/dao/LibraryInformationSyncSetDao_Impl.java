/*
 * Stores and reads the progress-sync flag for each user. A save writes the flag as 1 or 0 with OR
 * REPLACE, so it replaces a conflicting row instead of failing. A read turns the first matching
 * row back into an entity, or returns null when the user has no row.
 */
package com.velvaren.empikapp.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvaren.empikapp.model.common.LibraryInformationSyncSetEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for `library_information_sync_set`: whether progress sync is on, one row per user.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class LibraryInformationSyncSetDao_Impl implements LibraryInformationSyncSetDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<LibraryInformationSyncSetEntity> insertionAdapter;

  public LibraryInformationSyncSetDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LibraryInformationSyncSetEntity>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `library_information_sync_set` (`syncOn`,`userId`) VALUES (?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, LibraryInformationSyncSetEntity entity) {
        // SQLite has no boolean type, so true is stored as 1 and false as 0.
        statement.bindLong(1, entity.getSyncOn() ? 1 : 0);
        statement.bindString(2, entity.getUserId());
      }
    };
  }

  @Override
  public void saveLibraryInformationSyncSet(final LibraryInformationSyncSetEntity libraryInformationSyncSet) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(libraryInformationSyncSet);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LibraryInformationSyncSetEntity getLibraryInformationSyncSet(final String userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM library_information_sync_set WHERE userId = ?", 1);
    _statement.bindString(1, userId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // A user with no row gives null, so callers must handle a setting that was never saved.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Any nonzero stored value reads as true, not only 1.
      return new LibraryInformationSyncSetEntity(
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "syncOn")) != 0,
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
