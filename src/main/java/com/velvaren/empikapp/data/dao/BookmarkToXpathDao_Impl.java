/*
 * Saves, lists and deletes the positions recorded for an e-book bookmark, keyed by user, product
 * and bookmark id. Each row holds the section href, the page numbers within the chapter and within
 * the book, an XPath, and a TagPlace stored by its enum name. Saves and deletes each commit in
 * their own transaction. The list query can return several rows for one bookmark.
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

import com.melsavia.empikebookreader.loader.data.BookmarkToXpathEntity;
import com.velvaren.empikapp.model.BookmarkTagModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Room DAO for `bookmark_to_xpath`: where each bookmark sits in a section of an e-book. The tag
 * place is stored by name.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BookmarkToXpathDao_Impl implements BookmarkToXpathDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<BookmarkToXpathEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public BookmarkToXpathDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<BookmarkToXpathEntity>(database) {
      @Override
      protected String createQuery() {
        // A save whose key matches a stored row replaces that row, so saving a bookmark position
        // again overwrites it.
        return "INSERT OR REPLACE INTO `bookmark_to_xpath` (`productId`,`href`,`bookmarkId`,`actualPageInChapter`,`actualPageInBook`,`tagType`,`xPath`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, BookmarkToXpathEntity entity) {
        statement.bindString(1, entity.getProductId());
        statement.bindString(2, entity.getHref());
        statement.bindString(3, entity.getBookmarkId());
        // Page numbers are written as integers and read back with getInt.
        statement.bindLong(4, entity.getActualPageInChapter());
        statement.bindLong(5, entity.getActualPageInBook());
        // Stored as the name of the TagPlace constant; renaming a constant leaves old rows that
        // valueOf can no longer read.
        statement.bindString(6, entity.getTagType().name());
        statement.bindString(7, entity.getXPath());
        statement.bindString(8, entity.getUserId());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM bookmark_to_xpath WHERE userId = ? AND productId = ? AND bookmarkId = ?";
      }
    };
  }

  @Override
  public void saveBookmarkToXpath(final BookmarkToXpathEntity bookmarkToXpath) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(bookmarkToXpath);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public List<BookmarkToXpathEntity> getBookmarkToXpaths(final String productId, final String bookmarkId, final String userId) {
    // The placeholders run userId, productId, bookmarkId, which is why the binds below do not
    // follow the parameter order.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM bookmark_to_xpath WHERE userId = ? AND productId = ? AND bookmarkId = ?", 3);
    _statement.bindString(1, userId);
    _statement.bindString(2, productId);
    _statement.bindString(3, bookmarkId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // Gives an empty list, not null, when the bookmark has no stored positions.
      final List<BookmarkToXpathEntity> _result = new ArrayList<BookmarkToXpathEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        // Each column index is looked up again for every row; TagPlace.valueOf throws
        // IllegalArgumentException for a stored name with no matching constant.
        _result.add(new BookmarkToXpathEntity(
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "productId")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "href")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "bookmarkId")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "actualPageInChapter")),
            _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "actualPageInBook")),
            BookmarkTagModel.TagPlace.valueOf(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "tagType"))),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "xPath")),
            _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userId"))));
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  @Override
  public void deleteBookmarkToXpath(final String productId, final String bookmarkId, final String userId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    // Bound in the same order as the query: userId, productId, bookmarkId.
    _stmt.bindString(1, userId);
    _stmt.bindString(2, productId);
    _stmt.bindString(3, bookmarkId);
    try {
      database.beginTransaction();
      try {
        // Removes every stored position of that bookmark at once, not just a single one.
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // Released even if the delete throws, so the next call can reuse the compiled statement.
      deleteStatement.release(_stmt);
    }
  }

  // Empty, because the tag place is converted inline by its name and no converter class is
  // required.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
