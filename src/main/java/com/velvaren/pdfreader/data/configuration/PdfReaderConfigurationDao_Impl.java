/*
 * Persists reader settings per book and user in pdf_reader_configuration through Room: the PDF's
 * file directory, title, authors and cover, the page index and several display flags.
 * saveConfiguration writes a whole PdfReaderConfigurationEntity with INSERT OR REPLACE inside a
 * transaction. getConfiguration reads back at most one row for a bookId and userId pair. Booleans
 * are stored as the integers 1 and 0 and turned back into booleans on reading, so writers and
 * readers must agree on both column order and this encoding. The adapters and the delete statement
 * are built once in the constructor and share one RoomDatabase.
 */
package com.velvaren.pdfreader.data.configuration;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class PdfReaderConfigurationDao_Impl implements PdfReaderConfigurationDao {
  /**
   * Database every statement and transaction in this class runs against; the adapters are bound to
   * it too.
   */
  private final RoomDatabase database;

  /**
   * Saving again for a key that already exists replaces the whole row, so every column comes from
   * the new entity, not just the ones that changed.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Update keyed on bookId and userId together, so one entity targets exactly the row with its own
   * pair of ids.
   */
  private final EntityDeletionOrUpdateAdapter updateAdapter;

  /**
   * Shared DELETE keyed on both bookId and userId; acquire and release must bracket each use.
   */
  private final SharedSQLiteStatement deleteStatement;

  public PdfReaderConfigurationDao_Impl(RoomDatabase database) {
    this.database = database;
    // The 13 placeholders map to bind indices 1 to 13 in the order of the column list; both must
    // be changed together.
    this.insertionAdapter = new EntityInsertionAdapter<PdfReaderConfigurationEntity>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `pdf_reader_configuration` (`bookId`,`userId`,`pdfFileDirectory`,`pdfTitle`,`pdfAuthors`,`coverUrl`,`showWelcomeScreen`,`pageIndex`,`isHorizontalScrollEnabled`,`isContinuousScrollEnabled`,`isDoublePageLayoutEnabled`,`isColorInversionEnabled`,`isLandscapeEnabled`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PdfReaderConfigurationEntity value) {
        // Nullable strings are bound as SQL NULL through a separate call, one check per column.
        if (value.getBookId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getPdfFileDirectory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPdfFileDirectory());
        }
        if (value.getPdfTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPdfTitle());
        }
        if (value.getPdfAuthors() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPdfAuthors());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoverUrl());
        }
        // Booleans are bound as 1 for true and 0 for false; for example a showWelcomeScreen of
        // false is stored as 0.
        final int _tmp;
        _tmp = value.getShowWelcomeScreen() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        // pageIndex is an int widened for bindLong.
        stmt.bindLong(8, value.getPageIndex());
        final int _tmp_1;
        _tmp_1 = value.isHorizontalScrollEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isContinuousScrollEnabled() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDoublePageLayoutEnabled() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isColorInversionEnabled() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isLandscapeEnabled() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
      }
    };
    // Binds the 13 SET values in column order, then bookId and userId again as parameters 14 and
    // 15 for the WHERE clause; the SET also rewrites both ids with the values they already have.
    this.updateAdapter = new EntityDeletionOrUpdateAdapter<PdfReaderConfigurationEntity>(database) {
      @Override
      protected String createQuery() {
        return "UPDATE OR ABORT `pdf_reader_configuration` SET `bookId` = ?,`userId` = ?,`pdfFileDirectory` = ?,`pdfTitle` = ?,`pdfAuthors` = ?,`coverUrl` = ?,`showWelcomeScreen` = ?,`pageIndex` = ?,`isHorizontalScrollEnabled` = ?,`isContinuousScrollEnabled` = ?,`isDoublePageLayoutEnabled` = ?,`isColorInversionEnabled` = ?,`isLandscapeEnabled` = ? WHERE `bookId` = ? AND `userId` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, PdfReaderConfigurationEntity value) {
        if (value.getBookId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getBookId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getUserId());
        }
        if (value.getPdfFileDirectory() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getPdfFileDirectory());
        }
        if (value.getPdfTitle() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getPdfTitle());
        }
        if (value.getPdfAuthors() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getPdfAuthors());
        }
        if (value.getCoverUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getCoverUrl());
        }
        final int _tmp;
        _tmp = value.getShowWelcomeScreen() ? 1 : 0;
        stmt.bindLong(7, _tmp);
        stmt.bindLong(8, value.getPageIndex());
        final int _tmp_1;
        _tmp_1 = value.isHorizontalScrollEnabled() ? 1 : 0;
        stmt.bindLong(9, _tmp_1);
        final int _tmp_2;
        _tmp_2 = value.isContinuousScrollEnabled() ? 1 : 0;
        stmt.bindLong(10, _tmp_2);
        final int _tmp_3;
        _tmp_3 = value.isDoublePageLayoutEnabled() ? 1 : 0;
        stmt.bindLong(11, _tmp_3);
        final int _tmp_4;
        _tmp_4 = value.isColorInversionEnabled() ? 1 : 0;
        stmt.bindLong(12, _tmp_4);
        final int _tmp_5;
        _tmp_5 = value.isLandscapeEnabled() ? 1 : 0;
        stmt.bindLong(13, _tmp_5);
        // With a null bookId or userId here, the WHERE condition compares against NULL, which is
        // never true, so no row is updated.
        if (value.getBookId() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getBookId());
        }
        if (value.getUserId() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getUserId());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // userId=? without spaces means the same as userId = ?; both ids must match for a row to
        // be deleted.
        final String _query = "DELETE FROM pdf_reader_configuration WHERE bookId = ? AND userId=?";
        return _query;
      }
    };
  }

  // This DAO needs no type converters.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Runs the upsert in its own transaction: a failing insert skips setTransactionSuccessful, so
   * endTransaction rolls back instead of committing.
   */
  @Override
  public void saveConfiguration(PdfReaderConfigurationEntity configuration) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(configuration);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  /**
   * Returns the saved configuration for one book and user, or null when no row matches. A null
   * bookId or userId never matches, because comparing with NULL is not true in SQL. If several
   * rows match, only the first one the cursor yields is used.
   */
  @Override
  public PdfReaderConfigurationEntity getConfiguration(String bookId, String userId) {
    final String _sql = "SELECT * FROM pdf_reader_configuration WHERE bookId = ? AND userId=?";
    // Pooled query object sized for two arguments, returned to the pool by release after the
    // cursor is closed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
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
    // Room check that fails when this blocking read is made inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Columns are located by name, so the mapping keeps working whatever position SELECT * gives
      // them, and a missing column throws.
      final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfPdfFileDirectory = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfFileDirectory");
      final int _cursorIndexOfPdfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfTitle");
      final int _cursorIndexOfPdfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "pdfAuthors");
      final int _cursorIndexOfCoverUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "coverUrl");
      final int _cursorIndexOfShowWelcomeScreen = CursorUtil.getColumnIndexOrThrow(_cursor, "showWelcomeScreen");
      final int _cursorIndexOfPageIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "pageIndex");
      final int _cursorIndexOfIsHorizontalScrollEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isHorizontalScrollEnabled");
      final int _cursorIndexOfIsContinuousScrollEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isContinuousScrollEnabled");
      final int _cursorIndexOfIsDoublePageLayoutEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isDoublePageLayoutEnabled");
      final int _cursorIndexOfIsColorInversionEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isColorInversionEnabled");
      final int _cursorIndexOfIsLandscapeEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "isLandscapeEnabled");
      final PdfReaderConfigurationEntity _result;
      // moveToFirst is false on an empty result, which makes the method return null.
      if(_cursor.moveToFirst()) {
        final String _tmpBookId;
        // String columns are checked for NULL first so a stored NULL becomes a Java null.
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
        final String _tmpPdfFileDirectory;
        if (_cursor.isNull(_cursorIndexOfPdfFileDirectory)) {
          _tmpPdfFileDirectory = null;
        } else {
          _tmpPdfFileDirectory = _cursor.getString(_cursorIndexOfPdfFileDirectory);
        }
        final String _tmpPdfTitle;
        if (_cursor.isNull(_cursorIndexOfPdfTitle)) {
          _tmpPdfTitle = null;
        } else {
          _tmpPdfTitle = _cursor.getString(_cursorIndexOfPdfTitle);
        }
        final String _tmpPdfAuthors;
        if (_cursor.isNull(_cursorIndexOfPdfAuthors)) {
          _tmpPdfAuthors = null;
        } else {
          _tmpPdfAuthors = _cursor.getString(_cursorIndexOfPdfAuthors);
        }
        final String _tmpCoverUrl;
        if (_cursor.isNull(_cursorIndexOfCoverUrl)) {
          _tmpCoverUrl = null;
        } else {
          _tmpCoverUrl = _cursor.getString(_cursorIndexOfCoverUrl);
        }
        final boolean _tmpShowWelcomeScreen;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfShowWelcomeScreen);
        // Any nonzero integer reads as true: a stored 1 gives true, 0 gives false, and a 2 would
        // also give true.
        _tmpShowWelcomeScreen = _tmp != 0;
        final int _tmpPageIndex;
        // pageIndex is read straight into an int without a NULL check.
        _tmpPageIndex = _cursor.getInt(_cursorIndexOfPageIndex);
        final boolean _tmpIsHorizontalScrollEnabled;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsHorizontalScrollEnabled);
        _tmpIsHorizontalScrollEnabled = _tmp_1 != 0;
        final boolean _tmpIsContinuousScrollEnabled;
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsContinuousScrollEnabled);
        _tmpIsContinuousScrollEnabled = _tmp_2 != 0;
        final boolean _tmpIsDoublePageLayoutEnabled;
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsDoublePageLayoutEnabled);
        _tmpIsDoublePageLayoutEnabled = _tmp_3 != 0;
        final boolean _tmpIsColorInversionEnabled;
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsColorInversionEnabled);
        _tmpIsColorInversionEnabled = _tmp_4 != 0;
        final boolean _tmpIsLandscapeEnabled;
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsLandscapeEnabled);
        _tmpIsLandscapeEnabled = _tmp_5 != 0;
        // Constructor arguments are positional and must stay in the entity's constructor order,
        // where the ids come first, then file and metadata strings, then the flags and page index.
        _result = new PdfReaderConfigurationEntity(_tmpBookId,_tmpUserId,_tmpPdfFileDirectory,_tmpPdfTitle,_tmpPdfAuthors,_tmpCoverUrl,_tmpShowWelcomeScreen,_tmpPageIndex,_tmpIsHorizontalScrollEnabled,_tmpIsContinuousScrollEnabled,_tmpIsDoublePageLayoutEnabled,_tmpIsColorInversionEnabled,_tmpIsLandscapeEnabled);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen on both the normal return and an
      // exception.
      _cursor.close();
      _statement.release();
    }
  }
}
