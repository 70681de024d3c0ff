/*
 * Reads and writes audiobook chapter rows through Room, turning each row into a ChapterEntity and
 * back. Inserts and updates go through two adapters that share one binder for the nine columns,
 * and each write runs in its own transaction. The full delete reuses one shared compiled
 * statement. Reads pass their SQL and string arguments to a private query helper that maps rows by
 * column name, counts use a second helper that reads the first column of the first row, and the
 * offline summary combines two of those counts.
 */
package com.velvaren.empikapp.data.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvaren.empikapp.enums.DownloadState;
import com.velvaren.empikapp.model.common.ChapterEntity;
import com.velvaren.empikapp.ui.common.adapter.downloadableitemsadapter.data.OfflineContentInfo;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for `audiobook_chapter`: the chapter files of audiobooks, keyed by product, chapter
 * number and user. A chapter index is its chapter number; the table holds no sections, and a chapter
 * counts as offline when its state is DOWNLOADED.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChapterEntityDao_Impl implements ChapterEntityDao {
  // Column order must match the positions in bindChapter, where productId is at 1 and state at 9;
  // reordering one without the other writes values into the wrong columns.
  private static final String COLUMNS = "`productId`,`chapterNumber`,`userId`,`chapterTitle`,`downloadLink`,`chapterLength`,`fileSize`,`fileNumber`,`state`";

  private final RoomDatabase database;

  private final EntityInsertionAdapter<ChapterEntity> insertionAdapter;

  private final EntityDeletionOrUpdateAdapter<ChapterEntity> updateAdapter;

  private final SharedSQLiteStatement deleteAllStatement;

  public ChapterEntityDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<ChapterEntity>(database) {
      @Override
      protected String createQuery() {
        // OR IGNORE skips, without an error, any row that would break a key or unique constraint,
        // so saving a chapter that is already stored keeps its old title, size and state; stored
        // chapters are changed through updateChapters.
        return "INSERT OR IGNORE INTO `audiobook_chapter` (" + COLUMNS + ") VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ChapterEntity entity) {
        bindChapter(statement, entity);
      }
    };
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<ChapterEntity>(database) {
      @Override
      protected String createQuery() {
        // OR ABORT makes a constraint failure throw, so the transaction in updateChapters ends
        // without being committed.
        return "UPDATE OR ABORT `audiobook_chapter` SET `productId` = ?,`chapterNumber` = ?,`userId` = ?,`chapterTitle` = ?,`downloadLink` = ?,`chapterLength` = ?,`fileSize` = ?,`fileNumber` = ?,`state` = ? WHERE `productId` = ? AND `chapterNumber` = ? AND `userId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ChapterEntity entity) {
        bindChapter(statement, entity);
        // Positions 10 to 12 select the row by the same entity's key that positions 1 to 3 write,
        // so the key columns are rewritten with their own values. For chapter 3 of product p and
        // user u the update matches WHERE productId = p AND chapterNumber = 3 AND userId = u, and
        // an entity with no stored row changes nothing.
        statement.bindString(10, entity.getProductId());
        statement.bindLong(11, entity.getChapterNumber());
        statement.bindString(12, entity.getUserId());
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM audiobook_chapter";
      }
    };
  }

  // The insert and update statements both use this method, so positions 1 to 9 are filled the same
  // way. The state is written as its enum name, which query turns back through
  // DownloadState.valueOf, so renaming an enum constant makes reads of rows that hold the old name
  // throw.
  private static void bindChapter(SupportSQLiteStatement statement, ChapterEntity entity) {
    statement.bindString(1, entity.getProductId());
    statement.bindLong(2, entity.getChapterNumber());
    statement.bindString(3, entity.getUserId());
    statement.bindString(4, entity.getChapterTitle());
    statement.bindString(5, entity.getDownloadLink());
    statement.bindLong(6, entity.getChapterLength());
    statement.bindLong(7, entity.getFileSize());
    statement.bindLong(8, entity.getFileNumber());
    statement.bindString(9, entity.getState().name());
  }

  @Override
  public void saveChapter(final ChapterEntity chapter) {
    database.assertNotSuspendingTransaction();
    // The insert commits only if setTransactionSuccessful is reached; if the insert throws,
    // endTransaction in the finally block rolls it back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(chapter);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateChapters(final List<ChapterEntity> chapters) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // handleMultiple updates each entity inside this one transaction, so either all updates
      // commit or, if one throws, none do.
      updateAdapter.handleMultiple(chapters);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void saveChapters(final List<ChapterEntity> chapters) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // Every chapter in the list is written in one transaction. OR IGNORE skips a conflicting row
      // and still writes the others.
      insertionAdapter.insert(chapters);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public ChapterEntity getChapter(final String productId, final int chapterIndex, final String userId) {
    // The helper binds only strings, so the index is passed as text.
    final List<ChapterEntity> _result = query("SELECT * FROM audiobook_chapter WHERE productId = ? AND userId = ? AND chapterNumber = ? LIMIT 1",
        productId, userId, String.valueOf(chapterIndex));
    return _result.isEmpty() ? null : _result.get(0);
  }

  @Override
  public List<ChapterEntity> getChaptersForProduct(final String productId) {
    // The filter is on product only, so the chapters of every user who has that product come back
    // together, sorted by chapter number.
    return query("SELECT * FROM audiobook_chapter WHERE productId = ? ORDER BY chapterNumber", productId);
  }

  @Override
  public List<ChapterEntity> getChaptersForSection(final String productId, final String userId) {
    // Returns the shared immutable empty list without running a query. Adding to the result throws
    // UnsupportedOperationException.
    return Collections.emptyList();
  }

  @Override
  public List<ChapterEntity> getChaptersForUser(final String productId, final String userId) {
    return query("SELECT * FROM audiobook_chapter WHERE productId = ? AND userId = ? ORDER BY chapterNumber", productId, userId);
  }

  @Override
  public int countChapters(final String productId, final String userId) {
    return count("SELECT COUNT(*) FROM audiobook_chapter WHERE productId = ? AND userId = ?", productId, userId);
  }

  @Override
  public OfflineContentInfo getOfflineContentInfo(final String productId, final String userId) {
    // The downloaded count comes first and the total second: 10 chapters of which 4 are DOWNLOADED
    // give (4, 10).
    return new OfflineContentInfo(countDownloadedChapters(productId, userId), countChapters(productId, userId));
  }

  @Override
  public int countDownloadedChapters(final String productId, final String userId) {
    // The state is compared as the enum name text, the same form bindChapter writes, so rows in
    // any other state are not counted.
    return count("SELECT COUNT(*) FROM audiobook_chapter WHERE productId = ? AND userId = ? AND state = ?",
        productId, userId, DownloadState.DOWNLOADED.name());
  }

  @Override
  public void deleteAllChapters() {
    database.assertNotSuspendingTransaction();
    // The compiled statement is shared, so the outer finally releases it even when the delete
    // throws, and the next call can reuse it. The delete removes the chapters of every user.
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

  /**
   * The ids are product ids: a product's chapters are what the table keys by it.
   */
  @Override
  public List<ChapterEntity> getChaptersByIds(final List<String> ids, final String userId) {
    // The IN list gets one placeholder per id and the user id is added after the copied ids. For
    // ids [a, b] the SQL becomes IN (?,?) AND userId = ?, with a, b and the user id bound in that
    // order. With no ORDER BY, the rows come back in whatever order SQLite returns them.
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM audiobook_chapter WHERE productId IN (");
    StringUtil.appendPlaceholders(_stringBuilder, ids.size());
    _stringBuilder.append(") AND userId = ?");
    final List<String> _args = new ArrayList<String>(ids);
    _args.add(userId);
    return query(_stringBuilder.toString(), _args.toArray(new String[0]));
  }

  // An empty cursor gives 0. The finally block closes the cursor and releases the pooled query,
  // even if reading throws.
  private int count(final String sql, final String... args) {
    final RoomSQLiteQuery _statement = acquire(sql, args);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      return _cursor.moveToFirst() ? _cursor.getInt(0) : 0;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Column positions are looked up by name once, before the loop, so SELECT * works whatever the
  // table's column order is; a missing column throws before any row is read.
  private List<ChapterEntity> query(final String sql, final String... args) {
    final RoomSQLiteQuery _statement = acquire(sql, args);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfChapterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterNumber");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterTitle");
      final int _cursorIndexOfDownloadLink = CursorUtil.getColumnIndexOrThrow(_cursor, "downloadLink");
      final int _cursorIndexOfChapterLength = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterLength");
      final int _cursorIndexOfFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "fileSize");
      final int _cursorIndexOfFileNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "fileNumber");
      final int _cursorIndexOfState = CursorUtil.getColumnIndexOrThrow(_cursor, "state");
      final List<ChapterEntity> _result = new ArrayList<ChapterEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // A state string that names no DownloadState constant makes valueOf throw, which stops the
        // whole read instead of skipping that row.
        _result.add(new ChapterEntity(
            _cursor.getString(_cursorIndexOfProductId),
            _cursor.getInt(_cursorIndexOfChapterNumber),
            _cursor.getString(_cursorIndexOfUserId),
            _cursor.getString(_cursorIndexOfChapterTitle),
            _cursor.getString(_cursorIndexOfDownloadLink),
            _cursor.getLong(_cursorIndexOfChapterLength),
            _cursor.getLong(_cursorIndexOfFileSize),
            _cursor.getInt(_cursorIndexOfFileNumber),
            DownloadState.valueOf(_cursor.getString(_cursorIndexOfState))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Takes a query from Room's shared pool with room for args.length bindings and binds the
  // arguments as strings from position 1. The caller must release it; count and query do this in
  // their finally blocks.
  private static RoomSQLiteQuery acquire(final String sql, final String... args) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, args.length);
    for (int _argIndex = 0; _argIndex < args.length; _argIndex++) {
      _statement.bindString(_argIndex + 1, args[_argIndex]);
    }
    return _statement;
  }

  // No type converters are needed because the state is mapped by hand through its name.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
