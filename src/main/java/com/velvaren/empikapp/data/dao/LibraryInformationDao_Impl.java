/*
 * Stores and reads the reading and listening progress of one product for one user in
 * library_information. saveLibraryInformation upserts a whole row from a LibraryInformationEntity,
 * covering the ebook page and position fields and the audiobook chapter, progress and length
 * fields. getLibraryInformation reads the row for a product and user back into a new entity, or
 * returns null when there is none. The insert adapter is built once in the constructor and reused
 * for every save. A save overwrites every column at once, so to change one field the caller passes
 * a full entity.
 */
package com.velvaren.empikapp.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvaren.empikapp.model.common.LibraryInformationEntity;

import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LibraryInformationDao_Impl implements LibraryInformationDao {
  private final RoomDatabase database;

  // Holds the upsert SQL and the binding of all eleven entity fields. It is created once per DAO
  // and shared by every call to saveLibraryInformation.
  private final EntityInsertionAdapter<LibraryInformationEntity> insertionAdapter;

  public LibraryInformationDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LibraryInformationEntity>(database) {
      @Override
      protected String createQuery() {
        // The eleven placeholders line up with the column list in order. On a key clash the old
        // row is replaced, so every column takes the new entity's value.
        return "INSERT OR REPLACE INTO `library_information` (`productId`,`globalProgressPercent`,`ebookCurrentPage`,`ebookTotalPages`,`ebookCurrentHrefName`,`audiobookCurrentChapterName`,`audiobookCurrentChapterNumber`,`audiobookCurrentChapterProgress`,`audiobookGlobalProgress`,`audiobookLength`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          LibraryInformationEntity entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        // The numeric progress fields are bound with bindLong without a null branch, so they are
        // always stored as values and never as NULL.
        statement.bindLong(2, entity.getGlobalProgressPercent());
        statement.bindLong(3, entity.getEbookCurrentPage());
        statement.bindLong(4, entity.getEbookTotalPages());
        // String fields are bound as NULL when absent, because bindString rejects null.
        if (entity.getEbookCurrentHrefName() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, entity.getEbookCurrentHrefName());
        }
        if (entity.getAudiobookCurrentChapterName() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getAudiobookCurrentChapterName());
        }
        statement.bindLong(7, entity.getAudiobookCurrentChapterNumber());
        statement.bindLong(8, entity.getAudiobookCurrentChapterProgress());
        statement.bindLong(9, entity.getAudiobookGlobalProgress());
        statement.bindLong(10, entity.getAudiobookLength());
        if (entity.getUserId() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getUserId());
        }
      }
    };
  }

  @Override
  public void saveLibraryInformation(LibraryInformationEntity entity) {
    database.assertNotSuspendingTransaction();
    // The upsert runs in a transaction that commits only if setTransactionSuccessful is reached.
    // If insert throws, endTransaction rolls back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public LibraryInformationEntity getLibraryInformation(String productId, String userId) {
    // Both keys must match. A null productId or userId binds NULL, and because =NULL is never
    // true, the method then returns null.
    final String sql = "SELECT * FROM library_information WHERE productId=? AND userId=?";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
    if (productId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, productId);
    }
    if (userId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, userId);
    }
    database.assertNotSuspendingTransaction();
    // The cursor is closed and the pooled query released in the finally block, even if reading the
    // row throws.
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      // Each column index is resolved by name once. A missing column throws before any row is
      // read.
      final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
      final int columnIndexOrThrow_1 = CursorUtil.getColumnIndexOrThrow(cursor, "globalProgressPercent");
      final int columnIndexOrThrow_2 = CursorUtil.getColumnIndexOrThrow(cursor, "ebookCurrentPage");
      final int columnIndexOrThrow_3 = CursorUtil.getColumnIndexOrThrow(cursor, "ebookTotalPages");
      final int columnIndexOrThrow_4 = CursorUtil.getColumnIndexOrThrow(cursor, "ebookCurrentHrefName");
      final int columnIndexOrThrow_5 = CursorUtil.getColumnIndexOrThrow(cursor, "audiobookCurrentChapterName");
      final int columnIndexOrThrow_6 = CursorUtil.getColumnIndexOrThrow(cursor, "audiobookCurrentChapterNumber");
      final int columnIndexOrThrow_7 = CursorUtil.getColumnIndexOrThrow(cursor, "audiobookCurrentChapterProgress");
      final int columnIndexOrThrow_8 = CursorUtil.getColumnIndexOrThrow(cursor, "audiobookGlobalProgress");
      final int columnIndexOrThrow_9 = CursorUtil.getColumnIndexOrThrow(cursor, "audiobookLength");
      final int columnIndexOrThrow_10 = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
      final LibraryInformationEntity _result;
      // Only the first row is read and any further rows are ignored. With no matching row, the
      // method returns null.
      if (cursor.moveToFirst()) {
        final String _tmpProductId;
        if (cursor.isNull(columnIndexOrThrow)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = cursor.getString(columnIndexOrThrow);
        }
        final int _tmpGlobalProgressPercent;
        // The numeric columns are read without null checks into primitives: ints for the percent,
        // page counts and chapter number, and longs for chapter progress, global progress and
        // length.
        _tmpGlobalProgressPercent = cursor.getInt(columnIndexOrThrow_1);
        final int _tmpEbookCurrentPage;
        _tmpEbookCurrentPage = cursor.getInt(columnIndexOrThrow_2);
        final int _tmpEbookTotalPages;
        _tmpEbookTotalPages = cursor.getInt(columnIndexOrThrow_3);
        final String _tmpEbookCurrentHrefName;
        if (cursor.isNull(columnIndexOrThrow_4)) {
          _tmpEbookCurrentHrefName = null;
        } else {
          _tmpEbookCurrentHrefName = cursor.getString(columnIndexOrThrow_4);
        }
        final String _tmpAudiobookCurrentChapterName;
        if (cursor.isNull(columnIndexOrThrow_5)) {
          _tmpAudiobookCurrentChapterName = null;
        } else {
          _tmpAudiobookCurrentChapterName = cursor.getString(columnIndexOrThrow_5);
        }
        final int _tmpAudiobookCurrentChapterNumber;
        _tmpAudiobookCurrentChapterNumber = cursor.getInt(columnIndexOrThrow_6);
        final long _tmpAudiobookCurrentChapterProgress;
        _tmpAudiobookCurrentChapterProgress = cursor.getLong(columnIndexOrThrow_7);
        final long _tmpAudiobookGlobalProgress;
        _tmpAudiobookGlobalProgress = cursor.getLong(columnIndexOrThrow_8);
        final long _tmpAudiobookLength;
        _tmpAudiobookLength = cursor.getLong(columnIndexOrThrow_9);
        final String _tmpUserId;
        if (cursor.isNull(columnIndexOrThrow_10)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = cursor.getString(columnIndexOrThrow_10);
        }
        // All eleven values go to the constructor in column order.
        _result = new LibraryInformationEntity(_tmpProductId,_tmpGlobalProgressPercent,_tmpEbookCurrentPage,_tmpEbookTotalPages,_tmpEbookCurrentHrefName,_tmpAudiobookCurrentChapterName,_tmpAudiobookCurrentChapterNumber,_tmpAudiobookCurrentChapterProgress,_tmpAudiobookGlobalProgress,_tmpAudiobookLength,_tmpUserId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Lists no type converter classes for this DAO.
    return Collections.emptyList();
  }
}
