/*
 * Stores and reads reader bookmarks in the SQLite table pdf_reader_bookmark through Room. Each
 * query method binds its arguments into a pooled RoomSQLiteQuery and runs it through DBUtil. It
 * then maps every cursor row, column by column, into a PdfReaderBookmarkEntity. In a finally block
 * it closes the cursor and returns the query to its pool. Writes go through an insertion adapter
 * or a shared delete statement, each inside a database transaction that commits only when
 * setTransactionSuccessful was reached. The adapters and the shared statement are built once in
 * the constructor on the same RoomDatabase and reused by later calls.
 */
package com.velvaren.pdfreader.data.bookmarks;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class PdfReaderBookmarkDao_Impl implements PdfReaderBookmarkDao {
  /**
   * Database that every query, write and transaction in this class runs against; the adapters and
   * the shared statement are bound to it as well.
   */
  private final RoomDatabase database;

  /**
   * Writes with INSERT OR REPLACE, so an entity that collides with an existing row on a unique or
   * primary key constraint removes that row and is stored in its place instead of failing.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Holds an UPDATE OR ABORT keyed on bookmarkId; a constraint violation aborts the statement and
   * undoes its changes, and a bookmarkId that matches no row changes nothing.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * One compiled DELETE reused across calls of deleteBookmark; each use must be bracketed by
   * acquire and release.
   */
  private final SharedSQLiteStatement deleteStatement;

  public PdfReaderBookmarkDao_Impl(RoomDatabase database) {
    this.database = database;
    // The column list in the SQL and the bind indices 1 to 7 below must stay in the same order;
    // changing one without the other writes values into the wrong columns.
    this.insertionAdapter = new EntityInsertionAdapter<PdfReaderBookmarkEntity>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `pdf_reader_bookmark` (`bookmarkId`,`bookId`,`userId`,`pageInChapterIndex`,`pageInBookIndex`,`chapterTitle`,`creationDateTimestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PdfReaderBookmarkEntity value) {
        // Null strings are bound as SQL NULL through a separate call, one check per nullable
        // column.
        if (value.getBookmarkId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookmarkId());
        }
        if (value.getBookId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        // The two page indices are ints widened to 64-bit values for bindLong; the creation
        // timestamp is bound as a long.
        stmt.bindLong(4, value.getPageInChapterIndex());
        stmt.bindLong(5, value.getPageInBookIndex());
        if (value.getChapterTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChapterTitle());
        }
        stmt.bindLong(7, value.getCreationDateTimestamp());
      }
    };
    // Binds the seven SET values in column order, then binds bookmarkId again as parameter 8 for
    // the WHERE clause, so an entity rewrites the row that carries its own bookmarkId, setting
    // bookmarkId to the same value it already has.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PdfReaderBookmarkEntity>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `pdf_reader_bookmark` SET `bookmarkId` = ?,`bookId` = ?,`userId` = ?,`pageInChapterIndex` = ?,`pageInBookIndex` = ?,`chapterTitle` = ?,`creationDateTimestamp` = ? WHERE `bookmarkId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PdfReaderBookmarkEntity value) {
        if (value.getBookmarkId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookmarkId());
        }
        if (value.getBookId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getBookId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getUserId());
        }
        stmt.bindLong(4, value.getPageInChapterIndex());
        stmt.bindLong(5, value.getPageInBookIndex());
        if (value.getChapterTitle() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChapterTitle());
        }
        stmt.bindLong(7, value.getCreationDateTimestamp());
        // Parameter 8 feeds the WHERE clause; with a null bookmarkId the condition becomes
        // bookmarkId = NULL, which is never true in SQL, so no row is updated.
        if (value.getBookmarkId() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getBookmarkId());
        }
      }
    };
    // Deletes by bookmarkId alone, whatever book or user the row belongs to.
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM pdf_reader_bookmark WHERE bookmarkId = ?";
        return _query;
      }
    };
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns all bookmarks stored for the given book and user, or an empty list when none match.
   * The query has no ORDER BY, so the order of the list is not fixed. Because a comparison with a
   * bound NULL is never true in SQL, a null bookId or userId also yields an empty list rather than
   * rows whose ids are null.
   */
  @Override
  public List getBookmarks(String bookId, String userId) {
    final String _sql = "SELECT * FROM pdf_reader_bookmark WHERE bookId = ? AND userId = ?";
    // Takes a pooled query object sized for two arguments; it goes back to the pool through
    // release in the finally block, after the cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    // Argument indices are 1-based and follow the placeholders in the SQL: 1 is bookId, 2 is
    // userId.
    int _argIndex = 1;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    // Room check that fails when this blocking call is made inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    // The false argument keeps the cursor uncopied, and null means no cancellation signal is
    // attached.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are located by name because SELECT * returns them in table order; a missing column
      // throws here instead of silently reading another one.
      final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPageInChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pageInChapterIndex");
      final int _cursorIndexOfPageInBookIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pageInBookIndex");
      final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterTitle");
      final int _cursorIndexOfCreationDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDateTimestamp");
      // Pre-sizing to the row count lets all rows be appended without the list growing.
      final List<PdfReaderBookmarkEntity> _result = new ArrayList<PdfReaderBookmarkEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PdfReaderBookmarkEntity _item;
        final String _tmpBookmarkId;
        // Each string column is checked for NULL first, so a stored NULL comes back as a Java null
        // instead of being passed to getString.
        if (_cursor.isNull(_cursorIndexOfBookmarkId)) {
          _tmpBookmarkId = null;
        } else {
          _tmpBookmarkId = _cursor.getString(_cursorIndexOfBookmarkId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmpPageInChapterIndex;
        // Page indices and the timestamp are read without a NULL check, straight into primitives.
        _tmpPageInChapterIndex = _cursor.getInt(_cursorIndexOfPageInChapterIndex);
        final int _tmpPageInBookIndex;
        _tmpPageInBookIndex = _cursor.getInt(_cursorIndexOfPageInBookIndex);
        final String _tmpChapterTitle;
        if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
          _tmpChapterTitle = null;
        } else {
          _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
        }
        final long _tmpCreationDateTimestamp;
        _tmpCreationDateTimestamp = _cursor.getLong(_cursorIndexOfCreationDateTimestamp);
        // Constructor arguments are positional and must stay in the entity's constructor order.
        _item = new PdfReaderBookmarkEntity(_tmpBookmarkId,_tmpBookId,_tmpUserId,_tmpPageInChapterIndex,_tmpPageInBookIndex,_tmpChapterTitle,_tmpCreationDateTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query run on both the normal return and an
      // exception.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Looks up the bookmark on one page of the whole book, matching pageInBookIndex rather than
   * pageInChapterIndex, for one book and user. It returns null when no row matches. If several
   * rows match, only the first one the cursor yields is returned, and without ORDER BY which one
   * that is is not fixed.
   */
  @Override
  public PdfReaderBookmarkEntity findBookmark(int currentPage, String bookId, String userId) {
    final String _sql = "SELECT * FROM pdf_reader_bookmark WHERE pageInBookIndex = ? AND bookId = ? AND userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    // currentPage is compared with pageInBookIndex; for example currentPage 12 finds a row stored
    // with pageInBookIndex 12 whatever its page within the chapter.
    _statement.bindLong(_argIndex, currentPage);
    _argIndex = 2;
    if (bookId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookId);
    }
    _argIndex = 3;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPageInChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pageInChapterIndex");
      final int _cursorIndexOfPageInBookIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pageInBookIndex");
      final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterTitle");
      final int _cursorIndexOfCreationDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDateTimestamp");
      final PdfReaderBookmarkEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null return below.
      if(_cursor.moveToFirst()) {
        final String _tmpBookmarkId;
        if (_cursor.isNull(_cursorIndexOfBookmarkId)) {
          _tmpBookmarkId = null;
        } else {
          _tmpBookmarkId = _cursor.getString(_cursorIndexOfBookmarkId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmpPageInChapterIndex;
        _tmpPageInChapterIndex = _cursor.getInt(_cursorIndexOfPageInChapterIndex);
        final int _tmpPageInBookIndex;
        _tmpPageInBookIndex = _cursor.getInt(_cursorIndexOfPageInBookIndex);
        final String _tmpChapterTitle;
        if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
          _tmpChapterTitle = null;
        } else {
          _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
        }
        final long _tmpCreationDateTimestamp;
        _tmpCreationDateTimestamp = _cursor.getLong(_cursorIndexOfCreationDateTimestamp);
        _result = new PdfReaderBookmarkEntity(_tmpBookmarkId,_tmpBookId,_tmpUserId,_tmpPageInChapterIndex,_tmpPageInBookIndex,_tmpChapterTitle,_tmpCreationDateTimestamp);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Runs the single insert in its own transaction: if insert throws, setTransactionSuccessful is
   * skipped and endTransaction rolls the change back; otherwise endTransaction commits it.
   */
  @Override
  public void insertBookmark(PdfReaderBookmarkEntity bookmark) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(bookmark);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the bookmarks of one user across all books, mapped row by row in the same way as
   * getBookmarks. The order is not fixed, and a null userId matches nothing and gives an empty
   * list.
   */
  @Override
  public List getBookmarksForUser(String userId) {
    final String _sql = "SELECT * FROM pdf_reader_bookmark WHERE userId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkId");
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPageInChapterIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pageInChapterIndex");
      final int _cursorIndexOfPageInBookIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pageInBookIndex");
      final int _cursorIndexOfChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "chapterTitle");
      final int _cursorIndexOfCreationDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDateTimestamp");
      // Pre-sized to the row count, as in getBookmarks.
      final List<PdfReaderBookmarkEntity> _result = new ArrayList<PdfReaderBookmarkEntity>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final PdfReaderBookmarkEntity _item;
        final String _tmpBookmarkId;
        if (_cursor.isNull(_cursorIndexOfBookmarkId)) {
          _tmpBookmarkId = null;
        } else {
          _tmpBookmarkId = _cursor.getString(_cursorIndexOfBookmarkId);
        }
        final String _tmpBookId;
        if (_cursor.isNull(_cursorIndexOfBookId)) {
          _tmpBookId = null;
        } else {
          _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final int _tmpPageInChapterIndex;
        _tmpPageInChapterIndex = _cursor.getInt(_cursorIndexOfPageInChapterIndex);
        final int _tmpPageInBookIndex;
        _tmpPageInBookIndex = _cursor.getInt(_cursorIndexOfPageInBookIndex);
        final String _tmpChapterTitle;
        if (_cursor.isNull(_cursorIndexOfChapterTitle)) {
          _tmpChapterTitle = null;
        } else {
          _tmpChapterTitle = _cursor.getString(_cursorIndexOfChapterTitle);
        }
        final long _tmpCreationDateTimestamp;
        _tmpCreationDateTimestamp = _cursor.getLong(_cursorIndexOfCreationDateTimestamp);
        _item = new PdfReaderBookmarkEntity(_tmpBookmarkId,_tmpBookId,_tmpUserId,_tmpPageInChapterIndex,_tmpPageInBookIndex,_tmpChapterTitle,_tmpCreationDateTimestamp);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Binds the id into the shared delete statement and executes it in its own transaction. The
   * outer finally releases the statement even when starting the transaction or the delete itself
   * throws. Deleting an id that has no row changes nothing and raises no error, since the
   * affected-row count is discarded.
   */
  @Override
  public void deleteBookmark(String bookmarkId) {
    database.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement; the matching release in the outer finally
    // makes it available to the next call.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    int _argIndex = 1;
    if (bookmarkId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookmarkId);
    }
    try {
      database.beginTransaction();
      try {
        // Returns the number of rows removed, which is ignored here; with a null id the condition
        // is never true and nothing is removed.
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteStatement.release(_stmt);
    }
  }
}
