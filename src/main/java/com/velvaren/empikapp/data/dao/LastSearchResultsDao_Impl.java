/*
 * Records which products a user clicked from search results, per search context, and rebuilds the
 * matching book rows. saveLastSearchResult upserts one click into last_search_result,
 * deleteLastSearchResults removes all of a user's clicks, and getLastSearchResults joins the
 * clicks with the book table to return up to four BookEntity objects, most recently clicked first.
 * The converter fields turn SearchContext, author lists, purchases and subscription availabilities
 * to and from their stored string form. SearchContext goes through the same converter instance on
 * write and on query, so stored and queried values match. Only clicks whose product has a book row
 * for the same user come back.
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

import com.velvaren.empikapp.data.converters.DatabaseAllSubscriptionAvailabilityConverter;
import com.velvaren.empikapp.data.converters.MediaFormatListConverter;
import com.velvaren.empikapp.data.converters.PurchaseConverter;
import com.velvaren.empikapp.data.converters.SearchContextConverter;
import com.velvaren.empikapp.data.converters.StringListConverter;
import com.velvaren.empikapp.enums.SearchContext;
import com.velvaren.empikapp.model.common.BookEntity;
import com.velvaren.empikapp.ui.search.data.LastSearchResultEntity;
import com.melsavia.empikebookreader.data.FreeSampleModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastSearchResultsDao_Impl implements LastSearchResultsDao {
  private final RoomDatabase database;

  // Built in the constructor and reused for every save; it holds the upsert SQL and the binding of
  // a LastSearchResultEntity's four fields.
  private final EntityInsertionAdapter<LastSearchResultEntity> insertionAdapter;

  // Shared by the insert binding and the query binding, so the same SearchContext always becomes
  // the same stored string.
  private final SearchContextConverter searchContextConverter = new SearchContextConverter();

  // Reused statement that deletes by userId, acquired and released in each call to
  // deleteLastSearchResults.
  private final SharedSQLiteStatement deleteStatement;

  // Used only when reading, to turn the stored authors string back into a list.
  private final StringListConverter stringListConverter = new StringListConverter();

  // Used only when reading, to rebuild the purchase value from its stored string.
  private final PurchaseConverter purchaseConverter = new PurchaseConverter();

  // Used only when reading, to rebuild the special subscription availabilities from their stored
  // string.
  private final DatabaseAllSubscriptionAvailabilityConverter subscriptionAvailabilityConverter = new DatabaseAllSubscriptionAvailabilityConverter();

  public LastSearchResultsDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<LastSearchResultEntity>(database) {
      @Override
      protected String createQuery() {
        // A click that clashes with an existing row's key replaces that row. A later lastClickTime
        // can therefore move an already-clicked product to the top of the query results.
        return "INSERT OR REPLACE INTO `last_search_result` (`productId`,`searchContext`,`lastClickTime`,`userId`) VALUES (?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          LastSearchResultEntity entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        // The context is converted before binding. If the converter returns null, the column is
        // bound as NULL.
        final String _tmp = searchContextConverter.convertToString(entity.getSearchContext());
        if (_tmp == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, _tmp);
        }
        // lastClickTime is a primitive long and is always bound as a value. It is the sort key
        // used by getLastSearchResults.
        statement.bindLong(3, entity.getLastClickTime());
        if (entity.getUserId() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, entity.getUserId());
        }
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Deletes the user's clicks in every search context at once. Rows in the book table are
        // not touched.
        final String query = "DELETE FROM last_search_result WHERE userId=?";
        return query;
      }
    };
  }

  @Override
  public void saveLastSearchResult(LastSearchResultEntity entity) {
    database.assertNotSuspendingTransaction();
    // The upsert runs in its own transaction. It commits only if setTransactionSuccessful is
    // reached; an exception from insert leads endTransaction to roll back.
    database.beginTransaction();
    try {
      insertionAdapter.insert(entity);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteLastSearchResults(String userId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteStatement.acquire();
    // A null userId binds NULL, and userId=NULL matches no row, so nothing is deleted.
    if (userId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, userId);
    }
    try {
      database.beginTransaction();
      try {
        stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      // Returns the shared statement in a finally block, even if the delete throws, so later calls
      // can reuse it.
      deleteStatement.release(stmt);
    }
  }

  @Override
  public List<BookEntity> getLastSearchResults(SearchContext searchContext, String userId) {
    // The inner join drops any click whose productId and userId have no row in book. The WHERE
    // clause limits rows to one context and one user, and the ordering by lastClickTime with LIMIT
    // 4 yields at most four books, newest click first. SELECT * returns both tables' columns, so
    // productId and userId appear twice, but the join forces the two copies to be equal, so either
    // copy reads the same value.
    final String sql = "SELECT * FROM book JOIN last_search_result ON book.productId = last_search_result.productId AND book.userId = last_search_result.userId WHERE last_search_result.searchContext = ? AND last_search_result.userId=? ORDER BY last_search_result.lastClickTime DESC LIMIT 4";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 2);
    // The argument goes through the same converter as the insert, so it matches the stored text.
    // If the converter returns null, NULL is bound and no row can match.
    final String _tmpSearchContext = searchContextConverter.convertToString(searchContext);
    if (_tmpSearchContext == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, _tmpSearchContext);
    }
    if (userId == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, userId);
    }
    database.assertNotSuspendingTransaction();
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      // Each column index is resolved by name once, before the loop. Every name must exist in the
      // joined result or the lookup throws.
      final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "productId");
      final int columnIndexOrThrow_1 = CursorUtil.getColumnIndexOrThrow(cursor, "cover");
      final int columnIndexOrThrow_2 = CursorUtil.getColumnIndexOrThrow(cursor, "title");
      final int columnIndexOrThrow_3 = CursorUtil.getColumnIndexOrThrow(cursor, "discountValue");
      final int columnIndexOrThrow_4 = CursorUtil.getColumnIndexOrThrow(cursor, "novelty");
      final int columnIndexOrThrow_5 = CursorUtil.getColumnIndexOrThrow(cursor, "formats");
      final int columnIndexOrThrow_6 = CursorUtil.getColumnIndexOrThrow(cursor, "bestseller");
      final int columnIndexOrThrow_7 = CursorUtil.getColumnIndexOrThrow(cursor, "premium");
      final int columnIndexOrThrow_8 = CursorUtil.getColumnIndexOrThrow(cursor, "premiumFree");
      final int columnIndexOrThrow_9 = CursorUtil.getColumnIndexOrThrow(cursor, "authors");
      final int columnIndexOrThrow_10 = CursorUtil.getColumnIndexOrThrow(cursor, "lector");
      final int columnIndexOrThrow_11 = CursorUtil.getColumnIndexOrThrow(cursor, "rating");
      final int columnIndexOrThrow_12 = CursorUtil.getColumnIndexOrThrow(cursor, "lineId");
      final int columnIndexOrThrow_13 = CursorUtil.getColumnIndexOrThrow(cursor, "purchase");
      final int columnIndexOrThrow_14 = CursorUtil.getColumnIndexOrThrow(cursor, "kidsContent");
      final int columnIndexOrThrow_15 = CursorUtil.getColumnIndexOrThrow(cursor, "isPodcast");
      final int columnIndexOrThrow_16 = CursorUtil.getColumnIndexOrThrow(cursor, "completed");
      final int columnIndexOrThrow_17 = CursorUtil.getColumnIndexOrThrow(cursor, "archived");
      final int columnIndexOrThrow_18 = CursorUtil.getColumnIndexOrThrow(cursor, "lastOpened");
      final int columnIndexOrThrow_19 = CursorUtil.getColumnIndexOrThrow(cursor, "fileFormat");
      final int columnIndexOrThrow_20 = CursorUtil.getColumnIndexOrThrow(cursor, "freeSampleFormat");
      final int columnIndexOrThrow_21 = CursorUtil.getColumnIndexOrThrow(cursor, "productInAnySubscription");
      final int columnIndexOrThrow_22 = CursorUtil.getColumnIndexOrThrow(cursor, "specialSubscriptionAvailabilities");
      final int columnIndexOrThrow_23 = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
      final int columnIndexOrThrow_24 = CursorUtil.getColumnIndexOrThrow(cursor, "freeSampleUrl");
      final int columnIndexOrThrow_25 = CursorUtil.getColumnIndexOrThrow(cursor, "freeSampleFileSize");
      // Pre-sized to the row count, which the LIMIT caps at four.
      final List<BookEntity> _result = new ArrayList<BookEntity>(cursor.getCount());
      while (cursor.moveToNext()) {
        final BookEntity _item;
        final String _tmpProductId;
        if (cursor.isNull(columnIndexOrThrow)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = cursor.getString(columnIndexOrThrow);
        }
        final String _tmpUserId;
        if (cursor.isNull(columnIndexOrThrow_23)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = cursor.getString(columnIndexOrThrow_23);
        }
        final FreeSampleModel _tmpFreeSampleModel;
        // A FreeSampleModel is built when at least one of freeSampleUrl and freeSampleFileSize is
        // non-null. If both are NULL, the book gets a null model rather than an empty one. For
        // example, a URL with a NULL size gives FreeSampleModel(url, null).
        if (cursor.isNull(columnIndexOrThrow_24) && cursor.isNull(columnIndexOrThrow_25)) {
          _tmpFreeSampleModel = null;
        } else {
          final String _tmpUrl;
          if (cursor.isNull(columnIndexOrThrow_24)) {
            _tmpUrl = null;
          } else {
            _tmpUrl = cursor.getString(columnIndexOrThrow_24);
          }
          final Long _tmpFileSize;
          if (cursor.isNull(columnIndexOrThrow_25)) {
            _tmpFileSize = null;
          } else {
            _tmpFileSize = cursor.getLong(columnIndexOrThrow_25);
          }
          _tmpFreeSampleModel = new FreeSampleModel(_tmpUrl,_tmpFileSize);
        }
        // Only productId and userId go through the constructor. The remaining columns are applied
        // through setters below, and the free-sample model is set last.
        _item = new BookEntity(_tmpProductId,_tmpUserId);
        final String _tmpCover;
        if (cursor.isNull(columnIndexOrThrow_1)) {
          _tmpCover = null;
        } else {
          _tmpCover = cursor.getString(columnIndexOrThrow_1);
        }
        _item.setCover(_tmpCover);
        final String _tmpTitle;
        if (cursor.isNull(columnIndexOrThrow_2)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = cursor.getString(columnIndexOrThrow_2);
        }
        _item.setTitle(_tmpTitle);
        final Integer _tmpDiscountValue;
        if (cursor.isNull(columnIndexOrThrow_3)) {
          _tmpDiscountValue = null;
        } else {
          // Read as Integer, so a NULL discount stays null instead of becoming 0.
          _tmpDiscountValue = cursor.getInt(columnIndexOrThrow_3);
        }
        _item.setDiscountValue(_tmpDiscountValue);
        final Boolean _tmpNovelty;
        final Integer _tmp;
        if (cursor.isNull(columnIndexOrThrow_4)) {
          _tmp = null;
        } else {
          _tmp = cursor.getInt(columnIndexOrThrow_4);
        }
        // Booleans are stored as integers. NULL stays null, 0 becomes false, and any other value,
        // such as 1 or 2, becomes true. The same mapping is repeated for the other nullable flags
        // below.
        _tmpNovelty = _tmp == null ? null : _tmp != 0;
        _item.setNovelty(_tmpNovelty);
        final String _tmp_1;
        if (cursor.isNull(columnIndexOrThrow_5)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = cursor.getString(columnIndexOrThrow_5);
        }
        // formats is assigned straight to the field through a static converter method, while the
        // other columns use setters and instance converters.
        _item.formats = MediaFormatListConverter.convertToFormats(_tmp_1);
        final Boolean _tmpBestseller;
        final Integer _tmp_2;
        if (cursor.isNull(columnIndexOrThrow_6)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = cursor.getInt(columnIndexOrThrow_6);
        }
        _tmpBestseller = _tmp_2 == null ? null : _tmp_2 != 0;
        _item.setBestseller(_tmpBestseller);
        final Boolean _tmpPremium;
        final Integer _tmp_3;
        if (cursor.isNull(columnIndexOrThrow_7)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = cursor.getInt(columnIndexOrThrow_7);
        }
        _tmpPremium = _tmp_3 == null ? null : _tmp_3 != 0;
        _item.setPremium(_tmpPremium);
        final Boolean _tmpPremiumFree;
        final Integer _tmp_4;
        if (cursor.isNull(columnIndexOrThrow_8)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = cursor.getInt(columnIndexOrThrow_8);
        }
        _tmpPremiumFree = _tmp_4 == null ? null : _tmp_4 != 0;
        _item.setPremiumFree(_tmpPremiumFree);
        final String _tmp_5;
        if (cursor.isNull(columnIndexOrThrow_9)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = cursor.getString(columnIndexOrThrow_9);
        }
        // Authors are stored as one string and handed to the converter to become a list. A NULL
        // column passes null to the converter.
        _item.setAuthors(stringListConverter.convertToList(_tmp_5));
        final String _tmpLector;
        if (cursor.isNull(columnIndexOrThrow_10)) {
          _tmpLector = null;
        } else {
          _tmpLector = cursor.getString(columnIndexOrThrow_10);
        }
        _item.setLector(_tmpLector);
        final Float _tmpRating;
        if (cursor.isNull(columnIndexOrThrow_11)) {
          _tmpRating = null;
        } else {
          // Rating is read as a float, so it is held at float precision.
          _tmpRating = cursor.getFloat(columnIndexOrThrow_11);
        }
        _item.setRating(_tmpRating);
        final String _tmpLineId;
        if (cursor.isNull(columnIndexOrThrow_12)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = cursor.getString(columnIndexOrThrow_12);
        }
        _item.setLineId(_tmpLineId);
        final String _tmp_6;
        if (cursor.isNull(columnIndexOrThrow_13)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = cursor.getString(columnIndexOrThrow_13);
        }
        // The stored purchase string, or null when the column is NULL, is turned into the purchase
        // value by the converter.
        _item.setPurchase(purchaseConverter.convertToPurchase(_tmp_6));
        final Boolean _tmpKidsContent;
        final Integer _tmp_7;
        if (cursor.isNull(columnIndexOrThrow_14)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = cursor.getInt(columnIndexOrThrow_14);
        }
        _tmpKidsContent = _tmp_7 == null ? null : _tmp_7 != 0;
        _item.setKidsContent(_tmpKidsContent);
        final Boolean _tmpIsPodcast;
        final Integer _tmp_8;
        if (cursor.isNull(columnIndexOrThrow_15)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = cursor.getInt(columnIndexOrThrow_15);
        }
        _tmpIsPodcast = _tmp_8 == null ? null : _tmp_8 != 0;
        _item.setPodcast(_tmpIsPodcast);
        final Boolean _tmpCompleted;
        final Integer _tmp_9;
        if (cursor.isNull(columnIndexOrThrow_16)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = cursor.getInt(columnIndexOrThrow_16);
        }
        _tmpCompleted = _tmp_9 == null ? null : _tmp_9 != 0;
        _item.setCompleted(_tmpCompleted);
        final boolean _tmpArchived;
        final int _tmp_10;
        // archived has no null check and maps to a primitive boolean, so unlike novelty it is
        // never null; any nonzero value is true.
        _tmp_10 = cursor.getInt(columnIndexOrThrow_17);
        _tmpArchived = _tmp_10 != 0;
        _item.setArchived(_tmpArchived);
        final Long _tmpLastOpened;
        if (cursor.isNull(columnIndexOrThrow_18)) {
          _tmpLastOpened = null;
        } else {
          _tmpLastOpened = cursor.getLong(columnIndexOrThrow_18);
        }
        _item.setLastOpened(_tmpLastOpened);
        final String _tmpFileFormat;
        if (cursor.isNull(columnIndexOrThrow_19)) {
          _tmpFileFormat = null;
        } else {
          _tmpFileFormat = cursor.getString(columnIndexOrThrow_19);
        }
        _item.setFileFormat(_tmpFileFormat);
        final String _tmpFreeSampleFormat;
        if (cursor.isNull(columnIndexOrThrow_20)) {
          _tmpFreeSampleFormat = null;
        } else {
          _tmpFreeSampleFormat = cursor.getString(columnIndexOrThrow_20);
        }
        _item.setFreeSampleFormat(_tmpFreeSampleFormat);
        final boolean _tmpProductInAnySubscription;
        final int _tmp_11;
        // Like archived, this flag is read without a null check into a primitive boolean, where
        // nonzero means true.
        _tmp_11 = cursor.getInt(columnIndexOrThrow_21);
        _tmpProductInAnySubscription = _tmp_11 != 0;
        _item.setProductInAnySubscription(_tmpProductInAnySubscription);
        final String _tmp_12;
        if (cursor.isNull(columnIndexOrThrow_22)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = cursor.getString(columnIndexOrThrow_22);
        }
        // The stored availabilities string, or null when the column is NULL, is passed to the
        // converter.
        _item.setSpecialSubscriptionAvailabilities(subscriptionAvailabilityConverter.convertToAvailabilities(_tmp_12));
        _item.setFreeSampleModel(_tmpFreeSampleModel);
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing the cursor and releasing the pooled query happen in the finally block, so both
      // occur even when mapping a row throws.
      cursor.close();
      statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Lists no type converter classes for this DAO, even though it uses converter instances of its
    // own.
    return Collections.emptyList();
  }
}
