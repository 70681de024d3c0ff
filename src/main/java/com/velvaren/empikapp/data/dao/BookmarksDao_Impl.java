/*
 * Reads, writes and removes bookmark rows of the product_bookmarks table through Room,
 * implementing the abstract queries of BookmarksDao. The constructor builds one insertion adapter
 * and a set of reusable SQL statements from the shared RoomDatabase. Each write method acquires
 * one of those statements, binds its arguments by position, runs it in its own transaction and
 * releases it. Each read method takes a pooled RoomSQLiteQuery, runs it through DBUtil and maps
 * every row into a BookmarkEntity with nested ReaderBookmarkData and PlayerBookmarkData, then
 * closes the cursor and releases the query. Every SQL string here limits the rows it returns or
 * changes to one userId.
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

import com.velvaren.empikapp.data.converters.MediaFormatConverter;
import com.velvaren.empikapp.model.common.BookmarkEntity;
import com.velvaren.empikapp.model.common.PlayerBookmarkData;
import com.velvaren.empikapp.model.common.ReaderBookmarkData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Concrete DAO bound to a single RoomDatabase: the adapter and statement objects created in the
 * constructor all belong to that database, so an instance cannot be pointed at another one.
 */
public final class BookmarksDao_Impl extends BookmarksDao {
  /**
   * The database that every query and transaction in this class runs against; the insertion
   * adapter and each shared statement are created from it in the constructor.
   */
  private final RoomDatabase database;

  /**
   * Writes one BookmarkEntity per insert call, flattening the entity and its two nested data
   * objects into the 23 positional columns listed in its SQL.
   */
  private final EntityInsertionAdapter<BookmarkEntity> insertionAdapter;

  /**
   * Converter owned by this DAO: the value its b returns for a bookmark's format is what the
   * insert stores, and the value its a returns for the stored text is what the read methods assign
   * back to format.
   */
  private final MediaFormatConverter mediaFormatConverter = new MediaFormatConverter();

  /**
   * DELETE keyed on bookmarkId, productId and userId; updateBookmarkPage is the method that runs
   * it.
   */
  private final SharedSQLiteStatement deleteBookmarkStatement;

  /**
   * DELETE keyed on productId and userId alone, so it removes every bookmark of one product for
   * one user; deleteUserBookmarks runs it.
   */
  private final SharedSQLiteStatement deleteByProductStatement;

  /**
   * UPDATE that rewrites the id, text and page fields of one bookmark found by product, current
   * bookmark id and user.
   */
  private final SharedSQLiteStatement updateBookmarkStatement;

  /**
   * DELETE that keeps, among one product and user's rows, only those whose bookmarkId equals the
   * MIN(bookmarkId) of some actualPageInBook group taken by its subquery.
   */
  private final SharedSQLiteStatement deleteDuplicatesByPageStatement;

  /**
   * DELETE that leaves one row per page and xPath pair for a product and user;
   * deleteProductBookmarks runs it.
   */
  private final SharedSQLiteStatement deleteDuplicatesByXPathStatement;

  /**
   * UPDATE that moves one bookmark to a new xPath and page pair; updateBookmarkTagToXPath runs it.
   */
  private final SharedSQLiteStatement updatePositionStatement;

  /**
   * UPDATE that replaces only stateInfoText of one bookmark; updateBookmarkStateText runs it.
   */
  private final SharedSQLiteStatement updateStateInfoStatement;

  /**
   * Only creates the adapter and statement objects; no SQL runs here, each statement is executed
   * later by the method that acquires it.
   */
  public BookmarksDao_Impl(RoomDatabase __db) {
    this.database = __db;
    this.insertionAdapter = new EntityInsertionAdapter<BookmarkEntity>(__db) {
      @Override
      protected String createQuery() {
        // The column list and the 23 placeholders must stay in the same order as the bind calls
        // below: positions 1 to 10 come from the entity itself, 11 to 18 from ReaderBookmarkData
        // and 19 to 23 from PlayerBookmarkData. With OR REPLACE, a new row that clashes with an
        // existing row on a primary key or unique constraint deletes that row and takes its place
        // instead of failing.
        return "INSERT OR REPLACE INTO `product_bookmarks` (`bookmarkId`,`productId`,`format`,`content`,`stateInfoText`,`creationDateTime`,`productTitle`,`authorsString`,`relativeId`,`userId`,`href`,`actualPageInChapter`,`actualPageInBook`,`withTextNode`,`tagBefore`,`bookmarkedTextNodeString`,`textNodeOrder`,`xPath`,`currentChapterNumber`,`currentChapterPosition`,`globalTrackPosition`,`currentChapterTitle`,`totalTime`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement stmt, BookmarkEntity value) {
        if (value.bookmarkId == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.bookmarkId);
        }
        if (value.productId == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.productId);
        }
        final String _tmp;
        // The column holds the converter's b result for the format, not the format object itself;
        // when b returns null the column is set to NULL.
        _tmp = BookmarksDao_Impl.this.mediaFormatConverter.b(value.format);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, _tmp);
        }
        if (value.content == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.content);
        }
        if (value.stateInfoText == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.stateInfoText);
        }
        // creationDateTime is a primitive long, so every row gets a value; the list queries sort
        // on this column, newest first.
        stmt.bindLong(6, value.getCreationDateTime());
        if (value.getProductTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getProductTitle());
        }
        if (value.getAuthorsString() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAuthorsString());
        }
        // relativeId is stored as an integer; getBookmarkPageNumber sorts on it and
        // getBookmarksInChapter matches it with LIKE against its text form.
        stmt.bindLong(9, value.getRelativeId());
        if (value.getUserId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getUserId());
        }
        final ReaderBookmarkData _tmpReaderBookmarkData;
        // The reader data object must not be null: its getters are called without a check, so a
        // null here throws NullPointerException before anything is written.
        _tmpReaderBookmarkData = value.getReaderBookmarkData();
        if (_tmpReaderBookmarkData.getHref() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, _tmpReaderBookmarkData.getHref());
        }
        stmt.bindLong(12, _tmpReaderBookmarkData.getActualPageInChapter());
        stmt.bindLong(13, _tmpReaderBookmarkData.getActualPageInBook());
        final int _tmp_1;
        // Booleans are stored as 1 or 0; the read methods turn any nonzero integer back into true.
        _tmp_1 = _tmpReaderBookmarkData.getWithTextNode() ? 1 : 0;
        stmt.bindLong(14, _tmp_1);
        final int _tmp_2;
        _tmp_2 = _tmpReaderBookmarkData.getTagBefore() ? 1 : 0;
        stmt.bindLong(15, _tmp_2);
        if (_tmpReaderBookmarkData.getBookmarkedTextNodeString() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, _tmpReaderBookmarkData.getBookmarkedTextNodeString());
        }
        stmt.bindLong(17, _tmpReaderBookmarkData.getTextNodeOrder());
        if (_tmpReaderBookmarkData.getXPath() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, _tmpReaderBookmarkData.getXPath());
        }
        final PlayerBookmarkData _tmpPlayerBookmarkData;
        // The player data object must not be null either, for the same reason as the reader data
        // above.
        _tmpPlayerBookmarkData = value.getPlayerBookmarkData();
        // The chapter number is an int while both positions and totalTime are longs; all of them
        // go through bindLong, and the read methods use getInt for the chapter number and getLong
        // for the other three.
        stmt.bindLong(19, _tmpPlayerBookmarkData.getCurrentChapterNumber());
        stmt.bindLong(20, _tmpPlayerBookmarkData.getCurrentChapterPosition());
        stmt.bindLong(21, _tmpPlayerBookmarkData.getGlobalTrackPosition());
        if (_tmpPlayerBookmarkData.getCurrentChapterTitle() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, _tmpPlayerBookmarkData.getCurrentChapterTitle());
        }
        stmt.bindLong(23, _tmpPlayerBookmarkData.getTotalTime());
      }
    };
    this.deleteBookmarkStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is bookmarkId, productId, userId, and updateBookmarkPage binds its
        // arguments in exactly that order.
        final String _query = "DELETE FROM product_bookmarks WHERE bookmarkId=? AND productId=? AND userId=?";
        return _query;
      }
    };
    this.deleteByProductStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM product_bookmarks WHERE productId=? AND userId=?";
        return _query;
      }
    };
    this.updateBookmarkStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholders 1 to 7 carry the new values and 8 to 10 the key, so bookmarkId appears
        // twice: placeholder 1 is the value written and placeholder 9 is the value searched for,
        // which lets a bookmark take a new id in place.
        final String _query = "UPDATE product_bookmarks SET bookmarkId=?, content=?, stateInfoText=?, bookmarkedTextNodeString=?, textNodeOrder=?, actualPageInChapter=?, actualPageInBook=? WHERE productId=? AND bookmarkId=? AND userId=?";
        return _query;
      }
    };
    this.deleteDuplicatesByPageStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The WHERE clause limits deletion to one product and user, while the subquery takes its
        // MIN(bookmarkId) per actualPageInBook over the rows it selects.
        final String _query = "DELETE FROM product_bookmarks WHERE productId=? AND userId=? AND bookmarkId NOT IN ( SELECT MIN(bookmarkId)  FROM product_bookmarks GROUP BY actualPageInBook)";
        return _query;
      }
    };
    this.deleteDuplicatesByXPathStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The placeholder order here is userId first, then productId, which is the reverse of most
        // other statements. The binding in deleteProductBookmarks follows this order. For each
        // (actualPageInBook, xPath) pair, the row with the smallest bookmarkId among this product
        // and user's rows survives. Rows of this product and user outside that set are deleted. Because NULL
        // xPath values fall into one group in GROUP BY, all rows with a NULL xPath on the same
        // page count as duplicates of each other.
        final String _query = "DELETE FROM product_bookmarks WHERE userId=?1 AND productId=?2 AND bookmarkId NOT IN (SELECT MIN(bookmarkId) FROM product_bookmarks WHERE userId=?1 AND productId=?2 GROUP BY actualPageInBook, xPath)";
        return _query;
      }
    };
    this.updatePositionStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // New values come first (xPath, page in chapter, page in book) and the key last
        // (productId, bookmarkId, userId); updateBookmarkTagToXPath binds in this same order.
        final String _query = "UPDATE product_bookmarks SET xPath=?, actualPageInChapter=?, actualPageInBook=? WHERE productId=? AND bookmarkId=? AND userId=?";
        return _query;
      }
    };
    this.updateStateInfoStatement = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder 1 is the new text and 2 to 4 the key in product, bookmark, user order, which
        // differs from the parameter order of updateBookmarkStateText.
        final String _query = "UPDATE product_bookmarks SET stateInfoText=? WHERE productId=? AND bookmarkId=? AND userId=?";
        return _query;
      }
    };
  }

  // This DAO needs no type converters supplied by the database.
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  /**
   * Returns how many bookmarks one user has for one product. COUNT(*) without GROUP BY yields
   * exactly one row, so the else branch returning 0 only covers an empty cursor. A null argument
   * is bound as NULL, and because NULL=NULL is not true in SQL the count is then 0.
   */
  @Override
  public int countBookmarks(String productId, String userId) {
    final String _sql = "SELECT COUNT(*) FROM product_bookmarks WHERE productId=? AND userId=?";
    // The second argument is the placeholder count, 2 here, and must equal the number of ? in the
    // SQL; the query object comes from Room's pool and is handed back by release in the finally
    // block.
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
    // Room's guard that throws when this blocking query is called from a coroutine context
    // inherited from a suspending transaction that the current thread does not hold.
    database.assertNotSuspendingTransaction();
    // false tells DBUtil not to copy the result into memory and null passes no cancellation
    // signal, so the live cursor is read directly and has to be closed below.
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _result;
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      // The cursor is closed before the pooled query is released; the finally block runs even when
      // reading a value throws.
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public BookmarkEntity getBookmark(String productId, String bookmarkId, String userId) {
    final String _sql = "SELECT * FROM product_bookmarks WHERE bookmarkId=? AND productId=? AND userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (bookmarkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookmarkId);
    }
    _argIndex = 2;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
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
      // Each column index is looked up by name once, so the mapping does not depend on the table's
      // physical column order; a column missing from the result makes getColumnIndexOrThrow throw
      // IllegalArgumentException.
      final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfStateInfoText = CursorUtil.getColumnIndexOrThrow(_cursor, "stateInfoText");
      final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDateTime");
      final int _cursorIndexOfProductTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "productTitle");
      final int _cursorIndexOfAuthorsString = CursorUtil.getColumnIndexOrThrow(_cursor, "authorsString");
      final int _cursorIndexOfRelativeId = CursorUtil.getColumnIndexOrThrow(_cursor, "relativeId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
      final int _cursorIndexOfActualPageInChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPageInChapter");
      final int _cursorIndexOfActualPageInBook = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPageInBook");
      final int _cursorIndexOfWithTextNode = CursorUtil.getColumnIndexOrThrow(_cursor, "withTextNode");
      final int _cursorIndexOfTagBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "tagBefore");
      final int _cursorIndexOfBookmarkedTextNodeString = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkedTextNodeString");
      final int _cursorIndexOfTextNodeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "textNodeOrder");
      final int _cursorIndexOfXPath = CursorUtil.getColumnIndexOrThrow(_cursor, "xPath");
      final int _cursorIndexOfCurrentChapterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapterNumber");
      final int _cursorIndexOfCurrentChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapterPosition");
      final int _cursorIndexOfGlobalTrackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "globalTrackPosition");
      final int _cursorIndexOfCurrentChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapterTitle");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final BookmarkEntity _result;
      // The two nested objects are built first from their own column groups and only attached to
      // the entity at the end through its setters.
      if (_cursor.moveToFirst()) {
        final ReaderBookmarkData _tmpReaderBookmarkData;
        final String _tmpHref;
        // Nullable text columns are tested with isNull first, so SQL NULL becomes a Java null
        // instead of depending on what getString returns for NULL.
        if (_cursor.isNull(_cursorIndexOfHref)) {
          _tmpHref = null;
        } else {
          _tmpHref = _cursor.getString(_cursorIndexOfHref);
        }
        final int _tmpActualPageInChapter;
        _tmpActualPageInChapter = _cursor.getInt(_cursorIndexOfActualPageInChapter);
        final int _tmpActualPageInBook;
        _tmpActualPageInBook = _cursor.getInt(_cursorIndexOfActualPageInBook);
        final boolean _tmpWithTextNode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWithTextNode);
        // Any nonzero stored integer reads as true, matching the 1 or 0 written by the insertion
        // adapter.
        _tmpWithTextNode = _tmp != 0;
        final boolean _tmpTagBefore;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTagBefore);
        _tmpTagBefore = _tmp_1 != 0;
        final String _tmpBookmarkedTextNodeString;
        if (_cursor.isNull(_cursorIndexOfBookmarkedTextNodeString)) {
          _tmpBookmarkedTextNodeString = null;
        } else {
          _tmpBookmarkedTextNodeString = _cursor.getString(_cursorIndexOfBookmarkedTextNodeString);
        }
        final int _tmpTextNodeOrder;
        _tmpTextNodeOrder = _cursor.getInt(_cursorIndexOfTextNodeOrder);
        final String _tmpXPath;
        if (_cursor.isNull(_cursorIndexOfXPath)) {
          _tmpXPath = null;
        } else {
          _tmpXPath = _cursor.getString(_cursorIndexOfXPath);
        }
        // Constructor argument order must follow ReaderBookmarkData's constructor: href, page in
        // chapter, page in book, the two flags, text node string, text node order, xPath.
        _tmpReaderBookmarkData = new ReaderBookmarkData(_tmpHref,_tmpActualPageInChapter,_tmpActualPageInBook,_tmpWithTextNode,_tmpTagBefore,_tmpBookmarkedTextNodeString,_tmpTextNodeOrder,_tmpXPath);
        final PlayerBookmarkData _tmpPlayerBookmarkData;
        final int _tmpCurrentChapterNumber;
        _tmpCurrentChapterNumber = _cursor.getInt(_cursorIndexOfCurrentChapterNumber);
        final long _tmpCurrentChapterPosition;
        _tmpCurrentChapterPosition = _cursor.getLong(_cursorIndexOfCurrentChapterPosition);
        final long _tmpGlobalTrackPosition;
        _tmpGlobalTrackPosition = _cursor.getLong(_cursorIndexOfGlobalTrackPosition);
        final String _tmpCurrentChapterTitle;
        if (_cursor.isNull(_cursorIndexOfCurrentChapterTitle)) {
          _tmpCurrentChapterTitle = null;
        } else {
          _tmpCurrentChapterTitle = _cursor.getString(_cursorIndexOfCurrentChapterTitle);
        }
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        // Constructor argument order must follow PlayerBookmarkData's constructor: chapter number,
        // chapter position, global position, chapter title, total time.
        _tmpPlayerBookmarkData = new PlayerBookmarkData(_tmpCurrentChapterNumber,_tmpCurrentChapterPosition,_tmpGlobalTrackPosition,_tmpCurrentChapterTitle,_tmpTotalTime);
        // bookmarkId, productId, format, content and stateInfoText are assigned as fields; the
        // remaining values go through setters.
        _result = new BookmarkEntity();
        if (_cursor.isNull(_cursorIndexOfBookmarkId)) {
          _result.bookmarkId = null;
        } else {
          _result.bookmarkId = _cursor.getString(_cursorIndexOfBookmarkId);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _result.productId = null;
        } else {
          _result.productId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFormat);
        }
        // The stored format text, or null for a NULL column, is passed to the converter's a, and
        // its result becomes the entity's format.
        _result.format = mediaFormatConverter.a(_tmp_2);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _result.content = null;
        } else {
          _result.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfStateInfoText)) {
          _result.stateInfoText = null;
        } else {
          _result.stateInfoText = _cursor.getString(_cursorIndexOfStateInfoText);
        }
        final long _tmpCreationDateTime;
        _tmpCreationDateTime = _cursor.getLong(_cursorIndexOfCreationDateTime);
        _result.setCreationDateTime(_tmpCreationDateTime);
        final String _tmpProductTitle;
        if (_cursor.isNull(_cursorIndexOfProductTitle)) {
          _tmpProductTitle = null;
        } else {
          _tmpProductTitle = _cursor.getString(_cursorIndexOfProductTitle);
        }
        _result.setProductTitle(_tmpProductTitle);
        final String _tmpAuthorsString;
        if (_cursor.isNull(_cursorIndexOfAuthorsString)) {
          _tmpAuthorsString = null;
        } else {
          _tmpAuthorsString = _cursor.getString(_cursorIndexOfAuthorsString);
        }
        _result.setAuthorsString(_tmpAuthorsString);
        final int _tmpRelativeId;
        _tmpRelativeId = _cursor.getInt(_cursorIndexOfRelativeId);
        _result.setRelativeId(_tmpRelativeId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _result.setUserId(_tmpUserId);
        _result.setReaderBookmarkData(_tmpReaderBookmarkData);
        _result.setPlayerBookmarkData(_tmpPlayerBookmarkData);
      } else {
        // An empty result yields null rather than an exception, so callers have to check before
        // using the bookmark.
        _result = null;
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List getUserBookmarks(String userId) {
    final String _sql = "SELECT * FROM product_bookmarks WHERE userId=? ORDER BY creationDateTime DESC";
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
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfStateInfoText = CursorUtil.getColumnIndexOrThrow(_cursor, "stateInfoText");
      final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDateTime");
      final int _cursorIndexOfProductTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "productTitle");
      final int _cursorIndexOfAuthorsString = CursorUtil.getColumnIndexOrThrow(_cursor, "authorsString");
      final int _cursorIndexOfRelativeId = CursorUtil.getColumnIndexOrThrow(_cursor, "relativeId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
      final int _cursorIndexOfActualPageInChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPageInChapter");
      final int _cursorIndexOfActualPageInBook = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPageInBook");
      final int _cursorIndexOfWithTextNode = CursorUtil.getColumnIndexOrThrow(_cursor, "withTextNode");
      final int _cursorIndexOfTagBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "tagBefore");
      final int _cursorIndexOfBookmarkedTextNodeString = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkedTextNodeString");
      final int _cursorIndexOfTextNodeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "textNodeOrder");
      final int _cursorIndexOfXPath = CursorUtil.getColumnIndexOrThrow(_cursor, "xPath");
      final int _cursorIndexOfCurrentChapterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapterNumber");
      final int _cursorIndexOfCurrentChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapterPosition");
      final int _cursorIndexOfGlobalTrackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "globalTrackPosition");
      final int _cursorIndexOfCurrentChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapterTitle");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      // getCount sizes the list to the number of rows up front, so adding items does not grow it.
      final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>(_cursor.getCount());
      // A fresh cursor sits before the first row, so moveToNext visits each row once; every row
      // gets its own entity and nested objects, mapped the same way as in getBookmark.
      while (_cursor.moveToNext()) {
        final BookmarkEntity _item;
        final ReaderBookmarkData _tmpReaderBookmarkData;
        final String _tmpHref;
        if (_cursor.isNull(_cursorIndexOfHref)) {
          _tmpHref = null;
        } else {
          _tmpHref = _cursor.getString(_cursorIndexOfHref);
        }
        final int _tmpActualPageInChapter;
        _tmpActualPageInChapter = _cursor.getInt(_cursorIndexOfActualPageInChapter);
        final int _tmpActualPageInBook;
        _tmpActualPageInBook = _cursor.getInt(_cursorIndexOfActualPageInBook);
        final boolean _tmpWithTextNode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWithTextNode);
        _tmpWithTextNode = _tmp != 0;
        final boolean _tmpTagBefore;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTagBefore);
        _tmpTagBefore = _tmp_1 != 0;
        final String _tmpBookmarkedTextNodeString;
        if (_cursor.isNull(_cursorIndexOfBookmarkedTextNodeString)) {
          _tmpBookmarkedTextNodeString = null;
        } else {
          _tmpBookmarkedTextNodeString = _cursor.getString(_cursorIndexOfBookmarkedTextNodeString);
        }
        final int _tmpTextNodeOrder;
        _tmpTextNodeOrder = _cursor.getInt(_cursorIndexOfTextNodeOrder);
        final String _tmpXPath;
        if (_cursor.isNull(_cursorIndexOfXPath)) {
          _tmpXPath = null;
        } else {
          _tmpXPath = _cursor.getString(_cursorIndexOfXPath);
        }
        _tmpReaderBookmarkData = new ReaderBookmarkData(_tmpHref,_tmpActualPageInChapter,_tmpActualPageInBook,_tmpWithTextNode,_tmpTagBefore,_tmpBookmarkedTextNodeString,_tmpTextNodeOrder,_tmpXPath);
        final PlayerBookmarkData _tmpPlayerBookmarkData;
        final int _tmpCurrentChapterNumber;
        _tmpCurrentChapterNumber = _cursor.getInt(_cursorIndexOfCurrentChapterNumber);
        final long _tmpCurrentChapterPosition;
        _tmpCurrentChapterPosition = _cursor.getLong(_cursorIndexOfCurrentChapterPosition);
        final long _tmpGlobalTrackPosition;
        _tmpGlobalTrackPosition = _cursor.getLong(_cursorIndexOfGlobalTrackPosition);
        final String _tmpCurrentChapterTitle;
        if (_cursor.isNull(_cursorIndexOfCurrentChapterTitle)) {
          _tmpCurrentChapterTitle = null;
        } else {
          _tmpCurrentChapterTitle = _cursor.getString(_cursorIndexOfCurrentChapterTitle);
        }
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _tmpPlayerBookmarkData = new PlayerBookmarkData(_tmpCurrentChapterNumber,_tmpCurrentChapterPosition,_tmpGlobalTrackPosition,_tmpCurrentChapterTitle,_tmpTotalTime);
        _item = new BookmarkEntity();
        if (_cursor.isNull(_cursorIndexOfBookmarkId)) {
          _item.bookmarkId = null;
        } else {
          _item.bookmarkId = _cursor.getString(_cursorIndexOfBookmarkId);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.productId = null;
        } else {
          _item.productId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFormat);
        }
        _item.format = mediaFormatConverter.a(_tmp_2);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfStateInfoText)) {
          _item.stateInfoText = null;
        } else {
          _item.stateInfoText = _cursor.getString(_cursorIndexOfStateInfoText);
        }
        final long _tmpCreationDateTime;
        _tmpCreationDateTime = _cursor.getLong(_cursorIndexOfCreationDateTime);
        _item.setCreationDateTime(_tmpCreationDateTime);
        final String _tmpProductTitle;
        if (_cursor.isNull(_cursorIndexOfProductTitle)) {
          _tmpProductTitle = null;
        } else {
          _tmpProductTitle = _cursor.getString(_cursorIndexOfProductTitle);
        }
        _item.setProductTitle(_tmpProductTitle);
        final String _tmpAuthorsString;
        if (_cursor.isNull(_cursorIndexOfAuthorsString)) {
          _tmpAuthorsString = null;
        } else {
          _tmpAuthorsString = _cursor.getString(_cursorIndexOfAuthorsString);
        }
        _item.setAuthorsString(_tmpAuthorsString);
        final int _tmpRelativeId;
        _tmpRelativeId = _cursor.getInt(_cursorIndexOfRelativeId);
        _item.setRelativeId(_tmpRelativeId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        _item.setReaderBookmarkData(_tmpReaderBookmarkData);
        _item.setPlayerBookmarkData(_tmpPlayerBookmarkData);
        // Rows are added in cursor order, which keeps the descending creationDateTime order of the
        // SQL.
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List getBookmarksForProduct(String productId, String userId) {
    final String _sql = "SELECT * FROM product_bookmarks WHERE productId=? AND userId=? ORDER BY creationDateTime DESC";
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
      final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfStateInfoText = CursorUtil.getColumnIndexOrThrow(_cursor, "stateInfoText");
      final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDateTime");
      final int _cursorIndexOfProductTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "productTitle");
      final int _cursorIndexOfAuthorsString = CursorUtil.getColumnIndexOrThrow(_cursor, "authorsString");
      final int _cursorIndexOfRelativeId = CursorUtil.getColumnIndexOrThrow(_cursor, "relativeId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
      final int _cursorIndexOfActualPageInChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPageInChapter");
      final int _cursorIndexOfActualPageInBook = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPageInBook");
      final int _cursorIndexOfWithTextNode = CursorUtil.getColumnIndexOrThrow(_cursor, "withTextNode");
      final int _cursorIndexOfTagBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "tagBefore");
      final int _cursorIndexOfBookmarkedTextNodeString = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkedTextNodeString");
      final int _cursorIndexOfTextNodeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "textNodeOrder");
      final int _cursorIndexOfXPath = CursorUtil.getColumnIndexOrThrow(_cursor, "xPath");
      final int _cursorIndexOfCurrentChapterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapterNumber");
      final int _cursorIndexOfCurrentChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapterPosition");
      final int _cursorIndexOfGlobalTrackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "globalTrackPosition");
      final int _cursorIndexOfCurrentChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapterTitle");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      // The list is sized from the cursor's row count and filled in the SQL's descending
      // creationDateTime order.
      final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookmarkEntity _item;
        final ReaderBookmarkData _tmpReaderBookmarkData;
        final String _tmpHref;
        if (_cursor.isNull(_cursorIndexOfHref)) {
          _tmpHref = null;
        } else {
          _tmpHref = _cursor.getString(_cursorIndexOfHref);
        }
        final int _tmpActualPageInChapter;
        _tmpActualPageInChapter = _cursor.getInt(_cursorIndexOfActualPageInChapter);
        final int _tmpActualPageInBook;
        _tmpActualPageInBook = _cursor.getInt(_cursorIndexOfActualPageInBook);
        final boolean _tmpWithTextNode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWithTextNode);
        _tmpWithTextNode = _tmp != 0;
        final boolean _tmpTagBefore;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTagBefore);
        _tmpTagBefore = _tmp_1 != 0;
        final String _tmpBookmarkedTextNodeString;
        if (_cursor.isNull(_cursorIndexOfBookmarkedTextNodeString)) {
          _tmpBookmarkedTextNodeString = null;
        } else {
          _tmpBookmarkedTextNodeString = _cursor.getString(_cursorIndexOfBookmarkedTextNodeString);
        }
        final int _tmpTextNodeOrder;
        _tmpTextNodeOrder = _cursor.getInt(_cursorIndexOfTextNodeOrder);
        final String _tmpXPath;
        if (_cursor.isNull(_cursorIndexOfXPath)) {
          _tmpXPath = null;
        } else {
          _tmpXPath = _cursor.getString(_cursorIndexOfXPath);
        }
        _tmpReaderBookmarkData = new ReaderBookmarkData(_tmpHref,_tmpActualPageInChapter,_tmpActualPageInBook,_tmpWithTextNode,_tmpTagBefore,_tmpBookmarkedTextNodeString,_tmpTextNodeOrder,_tmpXPath);
        final PlayerBookmarkData _tmpPlayerBookmarkData;
        final int _tmpCurrentChapterNumber;
        _tmpCurrentChapterNumber = _cursor.getInt(_cursorIndexOfCurrentChapterNumber);
        final long _tmpCurrentChapterPosition;
        _tmpCurrentChapterPosition = _cursor.getLong(_cursorIndexOfCurrentChapterPosition);
        final long _tmpGlobalTrackPosition;
        _tmpGlobalTrackPosition = _cursor.getLong(_cursorIndexOfGlobalTrackPosition);
        final String _tmpCurrentChapterTitle;
        if (_cursor.isNull(_cursorIndexOfCurrentChapterTitle)) {
          _tmpCurrentChapterTitle = null;
        } else {
          _tmpCurrentChapterTitle = _cursor.getString(_cursorIndexOfCurrentChapterTitle);
        }
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _tmpPlayerBookmarkData = new PlayerBookmarkData(_tmpCurrentChapterNumber,_tmpCurrentChapterPosition,_tmpGlobalTrackPosition,_tmpCurrentChapterTitle,_tmpTotalTime);
        _item = new BookmarkEntity();
        if (_cursor.isNull(_cursorIndexOfBookmarkId)) {
          _item.bookmarkId = null;
        } else {
          _item.bookmarkId = _cursor.getString(_cursorIndexOfBookmarkId);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.productId = null;
        } else {
          _item.productId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFormat);
        }
        _item.format = mediaFormatConverter.a(_tmp_2);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfStateInfoText)) {
          _item.stateInfoText = null;
        } else {
          _item.stateInfoText = _cursor.getString(_cursorIndexOfStateInfoText);
        }
        final long _tmpCreationDateTime;
        _tmpCreationDateTime = _cursor.getLong(_cursorIndexOfCreationDateTime);
        _item.setCreationDateTime(_tmpCreationDateTime);
        final String _tmpProductTitle;
        if (_cursor.isNull(_cursorIndexOfProductTitle)) {
          _tmpProductTitle = null;
        } else {
          _tmpProductTitle = _cursor.getString(_cursorIndexOfProductTitle);
        }
        _item.setProductTitle(_tmpProductTitle);
        final String _tmpAuthorsString;
        if (_cursor.isNull(_cursorIndexOfAuthorsString)) {
          _tmpAuthorsString = null;
        } else {
          _tmpAuthorsString = _cursor.getString(_cursorIndexOfAuthorsString);
        }
        _item.setAuthorsString(_tmpAuthorsString);
        final int _tmpRelativeId;
        _tmpRelativeId = _cursor.getInt(_cursorIndexOfRelativeId);
        _item.setRelativeId(_tmpRelativeId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        _item.setReaderBookmarkData(_tmpReaderBookmarkData);
        _item.setPlayerBookmarkData(_tmpPlayerBookmarkData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List getBookmarkProductIds(String userId) {
    final String _sql = "SELECT DISTINCT productId FROM product_bookmarks WHERE userId=? ORDER BY creationDateTime DESC";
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
      // The only selected column is productId, so it is read at index 0 without a name lookup.
      final List<String> _result = new ArrayList<String>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final String _item;
        // A NULL productId in the table becomes a null element of the list.
        if (_cursor.isNull(0)) {
          _item = null;
        } else {
          _item = _cursor.getString(0);
        }
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public List getBookmarksInChapter(String searchText, int chapterNum, String productId,
      String userId) {
    // Each match uses LIKE with the argument as the pattern and adds no % itself, so a pattern
    // without wildcards matches only a whole value, ignoring letter case: "poem" matches the
    // content "Poem" but not "A poem", while "%poem%" matches both. SQLite's built-in LOWER folds
    // only ASCII letters, so accented letters still compare by case.
    final String _sql = "SELECT * FROM product_bookmarks WHERE productId=? AND userId=? AND (LOWER(content) LIKE LOWER(?) OR LOWER(productTitle) LIKE LOWER(?) OR LOWER(authorsString) LIKE LOWER(?) OR LOWER(relativeId) LIKE LOWER(?)) ORDER BY creationDateTime DESC";
    // Six placeholders: productId and userId, then one pattern for each of the four LIKE tests.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 6);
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
    // Placeholders 3, 4 and 5 all receive searchText, as the patterns for content, productTitle
    // and authorsString. A null searchText binds NULL, and LIKE NULL is never true, so those three
    // tests then match nothing.
    _argIndex = 3;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 4;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    _argIndex = 5;
    if (searchText == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, searchText);
    }
    // The sixth placeholder, the pattern tested against LOWER(relativeId), gets chapterNum as an
    // integer, which SQLite compares as text: chapterNum 7 matches a row whose relativeId is 7,
    // but not 17 or 70.
    _argIndex = 6;
    _statement.bindLong(_argIndex, chapterNum);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      final int _cursorIndexOfBookmarkId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkId");
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "format");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "content");
      final int _cursorIndexOfStateInfoText = CursorUtil.getColumnIndexOrThrow(_cursor, "stateInfoText");
      final int _cursorIndexOfCreationDateTime = CursorUtil.getColumnIndexOrThrow(_cursor, "creationDateTime");
      final int _cursorIndexOfProductTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "productTitle");
      final int _cursorIndexOfAuthorsString = CursorUtil.getColumnIndexOrThrow(_cursor, "authorsString");
      final int _cursorIndexOfRelativeId = CursorUtil.getColumnIndexOrThrow(_cursor, "relativeId");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
      final int _cursorIndexOfActualPageInChapter = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPageInChapter");
      final int _cursorIndexOfActualPageInBook = CursorUtil.getColumnIndexOrThrow(_cursor, "actualPageInBook");
      final int _cursorIndexOfWithTextNode = CursorUtil.getColumnIndexOrThrow(_cursor, "withTextNode");
      final int _cursorIndexOfTagBefore = CursorUtil.getColumnIndexOrThrow(_cursor, "tagBefore");
      final int _cursorIndexOfBookmarkedTextNodeString = CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkedTextNodeString");
      final int _cursorIndexOfTextNodeOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "textNodeOrder");
      final int _cursorIndexOfXPath = CursorUtil.getColumnIndexOrThrow(_cursor, "xPath");
      final int _cursorIndexOfCurrentChapterNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapterNumber");
      final int _cursorIndexOfCurrentChapterPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapterPosition");
      final int _cursorIndexOfGlobalTrackPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "globalTrackPosition");
      final int _cursorIndexOfCurrentChapterTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "currentChapterTitle");
      final int _cursorIndexOfTotalTime = CursorUtil.getColumnIndexOrThrow(_cursor, "totalTime");
      final List<BookmarkEntity> _result = new ArrayList<BookmarkEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookmarkEntity _item;
        final ReaderBookmarkData _tmpReaderBookmarkData;
        final String _tmpHref;
        if (_cursor.isNull(_cursorIndexOfHref)) {
          _tmpHref = null;
        } else {
          _tmpHref = _cursor.getString(_cursorIndexOfHref);
        }
        final int _tmpActualPageInChapter;
        _tmpActualPageInChapter = _cursor.getInt(_cursorIndexOfActualPageInChapter);
        final int _tmpActualPageInBook;
        _tmpActualPageInBook = _cursor.getInt(_cursorIndexOfActualPageInBook);
        final boolean _tmpWithTextNode;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfWithTextNode);
        _tmpWithTextNode = _tmp != 0;
        final boolean _tmpTagBefore;
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfTagBefore);
        _tmpTagBefore = _tmp_1 != 0;
        final String _tmpBookmarkedTextNodeString;
        if (_cursor.isNull(_cursorIndexOfBookmarkedTextNodeString)) {
          _tmpBookmarkedTextNodeString = null;
        } else {
          _tmpBookmarkedTextNodeString = _cursor.getString(_cursorIndexOfBookmarkedTextNodeString);
        }
        final int _tmpTextNodeOrder;
        _tmpTextNodeOrder = _cursor.getInt(_cursorIndexOfTextNodeOrder);
        final String _tmpXPath;
        if (_cursor.isNull(_cursorIndexOfXPath)) {
          _tmpXPath = null;
        } else {
          _tmpXPath = _cursor.getString(_cursorIndexOfXPath);
        }
        _tmpReaderBookmarkData = new ReaderBookmarkData(_tmpHref,_tmpActualPageInChapter,_tmpActualPageInBook,_tmpWithTextNode,_tmpTagBefore,_tmpBookmarkedTextNodeString,_tmpTextNodeOrder,_tmpXPath);
        final PlayerBookmarkData _tmpPlayerBookmarkData;
        final int _tmpCurrentChapterNumber;
        _tmpCurrentChapterNumber = _cursor.getInt(_cursorIndexOfCurrentChapterNumber);
        final long _tmpCurrentChapterPosition;
        _tmpCurrentChapterPosition = _cursor.getLong(_cursorIndexOfCurrentChapterPosition);
        final long _tmpGlobalTrackPosition;
        _tmpGlobalTrackPosition = _cursor.getLong(_cursorIndexOfGlobalTrackPosition);
        final String _tmpCurrentChapterTitle;
        if (_cursor.isNull(_cursorIndexOfCurrentChapterTitle)) {
          _tmpCurrentChapterTitle = null;
        } else {
          _tmpCurrentChapterTitle = _cursor.getString(_cursorIndexOfCurrentChapterTitle);
        }
        final long _tmpTotalTime;
        _tmpTotalTime = _cursor.getLong(_cursorIndexOfTotalTime);
        _tmpPlayerBookmarkData = new PlayerBookmarkData(_tmpCurrentChapterNumber,_tmpCurrentChapterPosition,_tmpGlobalTrackPosition,_tmpCurrentChapterTitle,_tmpTotalTime);
        _item = new BookmarkEntity();
        if (_cursor.isNull(_cursorIndexOfBookmarkId)) {
          _item.bookmarkId = null;
        } else {
          _item.bookmarkId = _cursor.getString(_cursorIndexOfBookmarkId);
        }
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _item.productId = null;
        } else {
          _item.productId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFormat)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFormat);
        }
        _item.format = mediaFormatConverter.a(_tmp_2);
        if (_cursor.isNull(_cursorIndexOfContent)) {
          _item.content = null;
        } else {
          _item.content = _cursor.getString(_cursorIndexOfContent);
        }
        if (_cursor.isNull(_cursorIndexOfStateInfoText)) {
          _item.stateInfoText = null;
        } else {
          _item.stateInfoText = _cursor.getString(_cursorIndexOfStateInfoText);
        }
        final long _tmpCreationDateTime;
        _tmpCreationDateTime = _cursor.getLong(_cursorIndexOfCreationDateTime);
        _item.setCreationDateTime(_tmpCreationDateTime);
        final String _tmpProductTitle;
        if (_cursor.isNull(_cursorIndexOfProductTitle)) {
          _tmpProductTitle = null;
        } else {
          _tmpProductTitle = _cursor.getString(_cursorIndexOfProductTitle);
        }
        _item.setProductTitle(_tmpProductTitle);
        final String _tmpAuthorsString;
        if (_cursor.isNull(_cursorIndexOfAuthorsString)) {
          _tmpAuthorsString = null;
        } else {
          _tmpAuthorsString = _cursor.getString(_cursorIndexOfAuthorsString);
        }
        _item.setAuthorsString(_tmpAuthorsString);
        final int _tmpRelativeId;
        _tmpRelativeId = _cursor.getInt(_cursorIndexOfRelativeId);
        _item.setRelativeId(_tmpRelativeId);
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        _item.setUserId(_tmpUserId);
        _item.setReaderBookmarkData(_tmpReaderBookmarkData);
        _item.setPlayerBookmarkData(_tmpPlayerBookmarkData);
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public Integer getBookmarkPageNumber(String productId, String userId) {
    final String _sql = "SELECT relativeId FROM product_bookmarks WHERE productId=? AND userId=? ORDER BY relativeId DESC";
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
      final Integer _result;
      // SQLite sorts NULL below every other value, so in descending order a NULL relativeId comes
      // first only when every matching row holds NULL; the isNull check then maps it to null.
      if (_cursor.moveToFirst()) {
        final Integer _tmp;
        if (_cursor.isNull(0)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(0);
        }
        _result = _tmp;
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
  public void insertBookmark(BookmarkEntity bookmark) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(bookmark);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public int countBookmarksByTag(String productId, String bookmarkId, String userId) {
    final String _sql = "SELECT COUNT(*) FROM product_bookmarks WHERE (bookmarkId=? AND productId=? AND userId=?) LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (bookmarkId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, bookmarkId);
    }
    _argIndex = 2;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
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
      final int _result;
      if (_cursor.moveToFirst()) {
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

  @Override
  public void updateBookmarkPage(String bookmarkId, String productId, String userId) {
    database.assertNotSuspendingTransaction();
    // The shared statement is acquired before binding and released in the outer finally, after the
    // transaction has ended, so the compiled statement is free for the next call even when
    // execution throws.
    final SupportSQLiteStatement _stmt = deleteBookmarkStatement.acquire();
    int _argIndex = 1;
    if (bookmarkId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookmarkId);
    }
    _argIndex = 2;
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productId);
    }
    _argIndex = 3;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    // beginTransaction sits inside the outer try so the statement is released even if opening the
    // transaction fails; the inner finally always ends the transaction, which commits only if
    // executeUpdateDelete returned normally.
    try {
      database.beginTransaction();
      try {
        // The number of deleted rows that executeUpdateDelete returns is not used, so callers
        // cannot tell whether anything was removed.
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteBookmarkStatement.release(_stmt);
    }
  }

  @Override
  public void deleteUserBookmarks(String productId, String userId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteByProductStatement.acquire();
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
      deleteByProductStatement.release(_stmt);
    }
  }

  @Override
  public void deleteProductBookmarks(String productId, String userId) {
    database.assertNotSuspendingTransaction();
    // The two numbered placeholders ?1 and ?2 each appear twice in the SQL but are bound only
    // once, since a numbered parameter carries the same value wherever it is used.
    final SupportSQLiteStatement _stmt = deleteDuplicatesByXPathStatement.acquire();
    int _argIndex = 1;
    if (userId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productId);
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
      deleteDuplicatesByXPathStatement.release(_stmt);
    }
  }

  @Override
  public void updateBookmarkTagToXPath(String xPath, int actualPageInChapter, int actualPageInBook,
      String productId, String bookmarkId, String userId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updatePositionStatement.acquire();
    int _argIndex = 1;
    if (xPath == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, xPath);
    }
    _argIndex = 2;
    // Placeholders 2 and 3 are the page in chapter and the page in book, in that order; swapping
    // the two arguments would store each page in the other's column without any error.
    _stmt.bindLong(_argIndex, actualPageInChapter);
    _argIndex = 3;
    _stmt.bindLong(_argIndex, actualPageInBook);
    _argIndex = 4;
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productId);
    }
    _argIndex = 5;
    if (bookmarkId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookmarkId);
    }
    _argIndex = 6;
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
      updatePositionStatement.release(_stmt);
    }
  }

  @Override
  public void replaceBookmarkTags(String productId, List bookmarks, String userId) {
    // beginTransaction comes before the try so endTransaction only runs for a transaction that was
    // actually begun.
    database.beginTransaction();
    try {
      // If the inherited code calls other methods of this class, their own beginTransaction calls
      // nest inside this one and their changes commit only when this outer transaction does; an
      // exception skips setTransactionSuccessful and rolls all of them back.
      super.replaceBookmarkTags(productId, bookmarks, userId);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void updateBookmarkStateText(String productId, String bookmarkId, String stateInfoText,
      String userId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = updateStateInfoStatement.acquire();
    int _argIndex = 1;
    // A null stateInfoText is stored as SQL NULL, which clears the text; it is not skipped.
    if (stateInfoText == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, stateInfoText);
    }
    _argIndex = 2;
    if (productId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, productId);
    }
    _argIndex = 3;
    if (bookmarkId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, bookmarkId);
    }
    _argIndex = 4;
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
      updateStateInfoStatement.release(_stmt);
    }
  }

  @Override
  public void updateBookmarkStateInfo(String stateInfoText, String productId) {
    database.beginTransaction();
    try {
      // If the inherited method throws, setTransactionSuccessful is skipped and endTransaction in
      // the finally block rolls back whatever it wrote through this database.
      super.updateBookmarkStateInfo(stateInfoText, productId);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }
}
