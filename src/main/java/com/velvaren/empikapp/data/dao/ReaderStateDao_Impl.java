/*
 * Saves, moves, deletes and reads a user's reading position and style for one book in the
 * reader_state table through Room. A row holds the page within the chapter, the chapter's page
 * count, the chapter href, a style-override flag and a style model spread over three columns.
 * Color and font pass through their converters as strings, and font size is kept as an integer.
 * Writes run in their own transaction on a shared statement released in a finally block, and reads
 * map at most the first matching row.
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

import com.velvaren.empikapp.data.converters.EBookStylingFontConverter;
import com.velvaren.empikapp.data.converters.EbookStylingColorConverter;
import com.velvaren.empikapp.model.common.ReaderStateEntity;
import com.melsavia.empikebookreader.model.StyleModel;
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylingColor;
import com.melsavia.empikebookreader.reader.view.stylepanel.EBookStylingFont;

import java.util.Collections;
import java.util.List;

public final class ReaderStateDao_Impl implements ReaderStateDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<ReaderStateEntity> __insertionAdapterOfReaderStateEntity;

  /**
   * Used on both write and read, so a color saved by saveReaderState comes back through the same
   * converter in getReaderState; the font converter below pairs up the same way.
   */
  private final EbookStylingColorConverter colorConverter = new EbookStylingColorConverter();

  private final EBookStylingFontConverter fontConverter = new EBookStylingFontConverter();

  /**
   * Shared statement for updateReaderPosition. It changes only the three position columns and
   * leaves the style columns of the row as they are.
   */
  private final SharedSQLiteStatement __preparedStmtOfUpdateReaderPosition;

  /**
   * Shared statement for deleteReaderState; it removes the row for one product and user.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteReaderState;

  private final SharedSQLiteStatement __preparedStmtOfUpdateReaderFont;

  private final SharedSQLiteStatement __preparedStmtOfDeleteReaderStates;

  public ReaderStateDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.__insertionAdapterOfReaderStateEntity = new EntityInsertionAdapter<ReaderStateEntity>(__db) {
      @Override
      protected String createQuery() {
        // Nine columns; the bind indexes below follow this order, with the style model's three
        // fields last.
        return "INSERT OR REPLACE INTO `reader_state` (`productId`,`actualPageInChapter`,`totalPagesInChapter`,`href`,`defaultStyleOverridden`,`userId`,`eBookStylingColor`,`eBookStylingFont`,`fontSizeProgress`) VALUES (?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ReaderStateEntity entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        // Page values are ints widened to long for binding, with no range check here.
        statement.bindLong(2, entity.getActualPageInChapter());
        statement.bindLong(3, entity.getTotalPagesInChapter());
        if (entity.getHref() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getHref());
        }
        // Stored as 1 for true and 0 for false; getReaderState reads any nonzero value as true.
        final int _tmp = entity.getDefaultStyleOverridden() ? 1 : 0;
        statement.bindLong(5, _tmp);
        if (entity.getUserId() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, entity.getUserId());
        }
        // Color and font are written as the strings their converters return, or NULL when a
        // converter returns null; fontSizeProgress is bound as a number.
        final StyleModel _tmpStyleModel = entity.getStyleModel();
        final String _tmp_1 = colorConverter.colorToString(_tmpStyleModel.getColor());
        if (_tmp_1 == null) {
          statement.bindNull(7);
        } else {
          statement.bindString(7, _tmp_1);
        }
        final String _tmp_2 = fontConverter.fontToString(_tmpStyleModel.getFont());
        if (_tmp_2 == null) {
          statement.bindNull(8);
        } else {
          statement.bindString(8, _tmp_2);
        }
        statement.bindLong(9, _tmpStyleModel.getFontSizeProgress());
      }
    };
    this.__preparedStmtOfUpdateReaderPosition = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE reader_state SET actualPageInChapter = ?, totalPagesInChapter = ?, href = ? WHERE productId = ? AND userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReaderState = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reader_state WHERE productId=? AND userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateReaderFont = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "UPDATE reader_state SET eBookStylingColor = ?, eBookStylingFont = ?, fontSizeProgress = 0 WHERE productId=? AND userId=?";
        return _query;
      }
    };
    this.__preparedStmtOfDeleteReaderStates = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM reader_state WHERE userId=?";
        return _query;
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void saveReaderState(final ReaderStateEntity readerStateEntity) {
    // Room's guard against this blocking write running inside a suspending transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      // On a key conflict the whole row is replaced, so both style and position come from the
      // passed entity.
      __insertionAdapterOfReaderStateEntity.insert(readerStateEntity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateReaderPosition(final int page, final int totalPagesInChapter, final String href,
      final String productId, final String userId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateReaderPosition.acquire();
    // Arguments bind in SQL order: page, total pages and href, then the WHERE values productId and
    // userId.
    int _argIndex = 1;
    _stmt.bindLong(_argIndex, page);
    _argIndex = 2;
    _stmt.bindLong(_argIndex, totalPagesInChapter);
    _argIndex = 3;
    if (href == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, href);
    }
    _argIndex = 4;
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productId);
    }
    _argIndex = 5;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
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
      __preparedStmtOfUpdateReaderPosition.release(_stmt);
    }
  }

  @Override
  public void deleteReaderState(final String productId, final String userId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteReaderState.acquire();
    int _argIndex = 1;
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productId);
    }
    _argIndex = 2;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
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
      __preparedStmtOfDeleteReaderState.release(_stmt);
    }
  }

  @Override
  public ReaderStateEntity getReaderState(final String productId, final String userId) {
    final String _sql = "SELECT * FROM reader_state WHERE productId = ? AND userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Column positions are resolved by name, and a missing column throws.
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfActualPageInChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPageInChapter");
      final int _cursorIndexOfTotalPagesInChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPagesInChapter");
      final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
      final int _cursorIndexOfDefaultStyleOverridden = CursorUtil.getColumnIndexOrThrow(_cursor, "defaultStyleOverridden");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfEBookStylingColor = CursorUtil.getColumnIndexOrThrow(_cursor, "eBookStylingColor");
      final int _cursorIndexOfEBookStylingFont = CursorUtil.getColumnIndexOrThrow(_cursor, "eBookStylingFont");
      final int _cursorIndexOfFontSizeProgress = CursorUtil.getColumnIndexOrThrow(_cursor, "fontSizeProgress");
      final ReaderStateEntity _result;
      // Only the first row is read; any further matches are ignored.
      if (_cursor.moveToFirst()) {
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final int _tmpActualPageInChapter;
        _tmpActualPageInChapter = _cursor.getInt(_cursorIndexOfActualPageInChapter);
        final int _tmpTotalPagesInChapter;
        _tmpTotalPagesInChapter = _cursor.getInt(_cursorIndexOfTotalPagesInChapter);
        final String _tmpHref;
        if (_cursor.isNull(_cursorIndexOfHref)) {
          _tmpHref = null;
        } else {
          _tmpHref = _cursor.getString(_cursorIndexOfHref);
        }
        final boolean _tmpDefaultStyleOverridden;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfDefaultStyleOverridden);
        _tmpDefaultStyleOverridden = _tmp != 0;
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final StyleModel _tmpStyleModel;
        final EBookStylingColor _tmpColor;
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfEBookStylingColor)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfEBookStylingColor);
        }
        // A NULL color column reaches the converter as null, and the same holds for font below.
        _tmpColor = colorConverter.stringToColor(_tmp_1);
        final EBookStylingFont _tmpFont;
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfEBookStylingFont)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfEBookStylingFont);
        }
        _tmpFont = fontConverter.stringToFont(_tmp_2);
        final int _tmpFontSizeProgress;
        _tmpFontSizeProgress = _cursor.getInt(_cursorIndexOfFontSizeProgress);
        // The three style columns are rebuilt into one StyleModel first. The entity takes the
        // style model before userId, unlike the column order.
        _tmpStyleModel = new StyleModel(_tmpColor,_tmpFont,_tmpFontSizeProgress);
        _result = new ReaderStateEntity(_tmpProductId,_tmpActualPageInChapter,_tmpTotalPagesInChapter,_tmpHref,_tmpDefaultStyleOverridden,_tmpStyleModel,_tmpUserId);
      } else {
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query returned to the pool even when mapping throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public int getReaderStateVersion(final String productId, final String userId) {
    final String _sql = "SELECT EXISTS(SELECT 1 FROM reader_state WHERE productId = ? AND userId=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        // Column 0 is the only column of the EXISTS result.
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
