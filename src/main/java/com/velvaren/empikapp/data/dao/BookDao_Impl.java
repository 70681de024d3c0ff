/*
 * Stores and loads book rows for one Room database, turning each row of the book table into a
 * BookEntity and back. Writes go through insertion adapters whose bind method fills 26 columns in
 * a fixed order. Reads run SQL, resolve column positions by name and rebuild an entity from every
 * row, or from the first row for single lookups. Lists, purchases and subscription availabilities
 * are stored as text through converter objects held in fields, nullable booleans are stored as 1,
 * 0 or NULL, and the free-sample object is flattened into two columns. Every query and the delete
 * filter on userId, so books of different users never mix. Each method opens and closes its own
 * cursor or pooled statement, and every write runs inside its own transaction on the shared
 * database.
 */
package com.velvaren.empikapp.data.dao;

import android.database.Cursor;

import androidx.annotation.NonNull;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvaren.empikapp.data.converters.DatabaseAllSubscriptionAvailabilityConverter;
import com.velvaren.empikapp.data.converters.MediaFormatConverter;
import com.velvaren.empikapp.data.converters.MediaFormatListConverter;
import com.velvaren.empikapp.data.converters.PurchaseConverter;
import com.velvaren.empikapp.data.converters.StringListConverter;
import com.velvaren.empikapp.enums.MediaFormat;
import com.velvaren.empikapp.model.common.BookEntity;
import com.melsavia.empikebookreader.data.FreeSampleModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;

/**
 * All fields are final and set once at construction. Each method runs its SQL synchronously on the
 * calling thread and returns plain objects rather than observable streams, so callers must keep
 * these calls off any thread that must not block on disk access.
 */
public final class BookDao_Impl implements BookDao {
  /**
   * This is the database that every adapter, shared statement and query in the class runs against.
   * It also owns the transactions that the write methods open and close around each insert or
   * delete.
   */
  private final RoomDatabase __db;

  /**
   * Writer used by updateBook. Its INSERT OR REPLACE statement makes SQLite delete any existing
   * row that conflicts on a primary key or unique constraint and insert the new one. The stored
   * row therefore ends up with exactly the entity's values, and a field that is null on the entity
   * overwrites the old value with NULL.
   */
  private final EntityInsertionAdapter<BookEntity> __insertionAdapterOfBookEntity;

  private final EntityInsertionAdapter<BookEntity> __insertionAdapterOfBookEntity_1;

  /**
   * Turns the authors list into a single text column on write and back into a list on read. The
   * same instance is used by the insertion adapters and by the row mapping of every query, so the
   * write format and the read format stay the same.
   */
  private final StringListConverter __stringListConverter = new StringListConverter();

  /**
   * Serializes the purchase value to text for column 14 on write and parses it back on every read.
   * When this converter returns null, the adapters store SQL NULL.
   */
  private final PurchaseConverter __purchaseConverter = new PurchaseConverter();

  /**
   * Converts the special subscription availabilities to and from the text stored in the
   * specialSubscriptionAvailabilities column, which is bind index 23 in the writers.
   */
  private final DatabaseAllSubscriptionAvailabilityConverter __databaseAllSubscriptionAvailabilityConverter = new DatabaseAllSubscriptionAvailabilityConverter();

  /**
   * Writer used by saveIgnoreBook. Its INSERT OR IGNORE statement leaves an existing conflicting
   * row untouched and skips the new row without raising an error. Through this path a book can
   * only be added, never updated.
   */
  private final EntityInsertionAdapter<BookEntity> __insertionAdapterOfBookEntity_2;

  /**
   * Converts single MediaFormat values into the strings bound into the formats IN (...) lists of
   * the filtering queries. Unlike MediaFormatListConverter, it is used only for query arguments
   * and never for writing or reading the formats column.
   */
  private final MediaFormatConverter __mediaFormatConverter = new MediaFormatConverter();

  /**
   * Compiled DELETE shared between calls to deleteBook. Each acquire must be paired with a release
   * so that the statement is handed back for the next caller.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteBook;

  /**
   * The anonymous adapters created below are inner classes that keep a reference to this object
   * before the constructor has finished, and that is what the suppressed warning reports. The
   * converter fields their bind methods read are set by field initializers, which run before this
   * constructor body, so they already exist when the adapters are created.
   */
  @SuppressWarnings("this-escape")
  public BookDao_Impl(@NonNull final RoomDatabase __db) {
    // Assigned first because each adapter and shared statement below is constructed against this
    // database.
    this.__db = __db;
    // This is the REPLACE writer. Its bind method fixes the column order and the Java-to-SQL type
    // mapping that the IGNORE writer further down repeats column for column.
    this.__insertionAdapterOfBookEntity = new EntityInsertionAdapter<BookEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // The 26 column names and the 26 placeholders must stay in the same order as bind indexes
        // 1 to 26 below. Adding a column means extending the name list, the placeholder list and
        // the bind calls together, or values will land in the wrong columns.
        return "INSERT OR REPLACE INTO `book` (`productId`,`cover`,`title`,`discountValue`,`novelty`,`formats`,`bestseller`,`premium`,`premiumFree`,`authors`,`lector`,`rating`,`lineId`,`purchase`,`kidsContent`,`isPodcast`,`completed`,`archived`,`lastOpened`,`fileFormat`,`freeSampleFormat`,`productInAnySubscription`,`specialSubscriptionAvailabilities`,`userId`,`freeSampleUrl`,`freeSampleFileSize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 26 placeholders for one entity. Every index is bound on every path, either with
      // a value or with NULL, so no value left over from an earlier use of the reused statement
      // can leak into this row.
      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BookEntity entity) {
        // productId and the other plain string fields map directly to TEXT. A null field becomes
        // SQL NULL, not an empty string.
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        if (entity.getCover() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCover());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        // discountValue is a nullable Integer, so the null check has to come first; unboxing a
        // null for bindLong would throw NullPointerException.
        if (entity.getDiscountValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getDiscountValue());
        }
        // Nullable Boolean fields are stored three ways: true as 1, false as 0 and null as NULL,
        // which lets reads tell an unknown value apart from false. For example, getNovelty()
        // returning Boolean.FALSE binds 0 at index 5, and returning null binds NULL.
        final Integer _tmp;
        if (entity.getNovelty() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getNovelty() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        // formats is read as a public field, not through a getter, and the static
        // MediaFormatListConverter turns it into one text value. A null result is written as NULL.
        // The filtering queries compare this whole stored text against single-format strings.
        final String _tmp_1 = MediaFormatListConverter.formatsToString(entity.formats);
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getBestseller() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getBestseller() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getPremium() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getPremium() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.getPremiumFree() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getPremiumFree() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        // The whole authors list becomes one string. The search queries run LIKE against this
        // stored text as a whole, not against separate author names.
        final String _tmp_5 = __stringListConverter.stringListToString(entity.getAuthors());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        if (entity.getLector() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLector());
        }
        // rating is the one column bound with bindDouble. The read side fetches it with getFloat
        // to fit the Float setter.
        if (entity.getRating() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getRating());
        }
        if (entity.getLineId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLineId());
        }
        // The purchase object is serialized to text by the shared PurchaseConverter before
        // binding, and a null result is stored as NULL.
        final String _tmp_6 = __purchaseConverter.purchaseToString(entity.getPurchase());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_6);
        }
        final Integer _tmp_7;
        if (entity.getKidsContent() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.getKidsContent() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_7);
        }
        final Integer _tmp_8;
        if (entity.isPodcast() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.isPodcast() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_8);
        }
        final Integer _tmp_9;
        if (entity.getCompleted() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = entity.getCompleted() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_9);
        }
        // archived is a primitive boolean, so there is no null branch: it is always stored as 1 or
        // 0, and the reads decode it without an isNull check.
        statement.bindLong(18, entity.getArchived() ? 1L : 0L);
        // lastOpened is a nullable Long. The two queries that pick recently opened books filter on
        // lastOpened IS NOT NULL and sort it in descending order, so a null here keeps the book
        // out of both results.
        if (entity.getLastOpened() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getLastOpened());
        }
        if (entity.getFileFormat() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getFileFormat());
        }
        if (entity.getFreeSampleFormat() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getFreeSampleFormat());
        }
        // productInAnySubscription is also a primitive boolean and is always stored as 1 or 0,
        // never NULL.
        statement.bindLong(22, entity.getProductInAnySubscription() ? 1L : 0L);
        // The availabilities are flattened to text by the converter instance held in a field, and
        // NULL is stored when the converter returns null.
        final String _tmp_10 = __databaseAllSubscriptionAvailabilityConverter.availabilitiesToString(entity.getSpecialSubscriptionAvailabilities());
        if (_tmp_10 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_10);
        }
        if (entity.getUserId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getUserId());
        }
        // The free-sample object fills the last two columns. Its sample name is bound to
        // freeSampleUrl at index 25 and its expiration time to freeSampleFileSize at index 26. The
        // reads pass these two columns back to the FreeSampleModel constructor in that same order.
        final FreeSampleModel _tmpFreeSampleModel = entity.getFreeSampleModel();
        // A null model stores NULL in both columns. The read side builds a model only when at
        // least one of the two columns is non-null, so a null model comes back as null.
        if (_tmpFreeSampleModel != null) {
          if (_tmpFreeSampleModel.getSampleName() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpFreeSampleModel.getSampleName());
          }
          if (_tmpFreeSampleModel.getExpirationTime() == null) {
            statement.bindNull(26);
          } else {
            statement.bindLong(26, _tmpFreeSampleModel.getExpirationTime());
          }
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
        }
      }
    };
    this.__insertionAdapterOfBookEntity_1 = new EntityInsertionAdapter<BookEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        return "INSERT OR ABORT INTO `book` (`productId`,`cover`,`title`,`discountValue`,`novelty`,`formats`,`bestseller`,`premium`,`premiumFree`,`authors`,`lector`,`rating`,`lineId`,`purchase`,`kidsContent`,`isPodcast`,`completed`,`archived`,`lastOpened`,`fileFormat`,`freeSampleFormat`,`productInAnySubscription`,`specialSubscriptionAvailabilities`,`userId`,`freeSampleUrl`,`freeSampleFileSize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BookEntity entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        if (entity.getCover() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCover());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getDiscountValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getDiscountValue());
        }
        final Integer _tmp;
        if (entity.getNovelty() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getNovelty() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final String _tmp_1 = MediaFormatListConverter.formatsToString(entity.formats);
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getBestseller() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getBestseller() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getPremium() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getPremium() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.getPremiumFree() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getPremiumFree() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        final String _tmp_5 = __stringListConverter.stringListToString(entity.getAuthors());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        if (entity.getLector() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLector());
        }
        if (entity.getRating() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getRating());
        }
        if (entity.getLineId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLineId());
        }
        final String _tmp_6 = __purchaseConverter.purchaseToString(entity.getPurchase());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_6);
        }
        final Integer _tmp_7;
        if (entity.getKidsContent() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.getKidsContent() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_7);
        }
        final Integer _tmp_8;
        if (entity.isPodcast() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.isPodcast() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_8);
        }
        final Integer _tmp_9;
        if (entity.getCompleted() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = entity.getCompleted() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_9);
        }
        statement.bindLong(18, entity.getArchived() ? 1L : 0L);
        if (entity.getLastOpened() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getLastOpened());
        }
        if (entity.getFileFormat() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getFileFormat());
        }
        if (entity.getFreeSampleFormat() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getFreeSampleFormat());
        }
        statement.bindLong(22, entity.getProductInAnySubscription() ? 1L : 0L);
        final String _tmp_10 = __databaseAllSubscriptionAvailabilityConverter.availabilitiesToString(entity.getSpecialSubscriptionAvailabilities());
        if (_tmp_10 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_10);
        }
        if (entity.getUserId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getUserId());
        }
        final FreeSampleModel _tmpFreeSampleModel = entity.getFreeSampleModel();
        if (_tmpFreeSampleModel != null) {
          if (_tmpFreeSampleModel.getSampleName() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpFreeSampleModel.getSampleName());
          }
          if (_tmpFreeSampleModel.getExpirationTime() == null) {
            statement.bindNull(26);
          } else {
            statement.bindLong(26, _tmpFreeSampleModel.getExpirationTime());
          }
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
        }
      }
    };
    // This is the IGNORE writer used by saveIgnoreBook. Its binding mirrors the REPLACE writer
    // column for column, so any change to one bind method has to be copied into the other, or rows
    // saved through the two paths will differ.
    this.__insertionAdapterOfBookEntity_2 = new EntityInsertionAdapter<BookEntity>(__db) {
      @Override
      @NonNull
      protected String createQuery() {
        // Same column list and placeholders as the REPLACE statement; only the conflict clause
        // differs.
        return "INSERT OR IGNORE INTO `book` (`productId`,`cover`,`title`,`discountValue`,`novelty`,`formats`,`bestseller`,`premium`,`premiumFree`,`authors`,`lector`,`rating`,`lineId`,`purchase`,`kidsContent`,`isPodcast`,`completed`,`archived`,`lastOpened`,`fileFormat`,`freeSampleFormat`,`productInAnySubscription`,`specialSubscriptionAvailabilities`,`userId`,`freeSampleUrl`,`freeSampleFileSize`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(@NonNull final SupportSQLiteStatement statement,
          @NonNull final BookEntity entity) {
        if (entity.getProductId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getProductId());
        }
        if (entity.getCover() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCover());
        }
        if (entity.getTitle() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getTitle());
        }
        if (entity.getDiscountValue() == null) {
          statement.bindNull(4);
        } else {
          statement.bindLong(4, entity.getDiscountValue());
        }
        final Integer _tmp;
        if (entity.getNovelty() == null) {
          _tmp = null;
        } else {
          _tmp = entity.getNovelty() ? 1 : 0;
        }
        if (_tmp == null) {
          statement.bindNull(5);
        } else {
          statement.bindLong(5, _tmp);
        }
        final String _tmp_1 = MediaFormatListConverter.formatsToString(entity.formats);
        if (_tmp_1 == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, _tmp_1);
        }
        final Integer _tmp_2;
        if (entity.getBestseller() == null) {
          _tmp_2 = null;
        } else {
          _tmp_2 = entity.getBestseller() ? 1 : 0;
        }
        if (_tmp_2 == null) {
          statement.bindNull(7);
        } else {
          statement.bindLong(7, _tmp_2);
        }
        final Integer _tmp_3;
        if (entity.getPremium() == null) {
          _tmp_3 = null;
        } else {
          _tmp_3 = entity.getPremium() ? 1 : 0;
        }
        if (_tmp_3 == null) {
          statement.bindNull(8);
        } else {
          statement.bindLong(8, _tmp_3);
        }
        final Integer _tmp_4;
        if (entity.getPremiumFree() == null) {
          _tmp_4 = null;
        } else {
          _tmp_4 = entity.getPremiumFree() ? 1 : 0;
        }
        if (_tmp_4 == null) {
          statement.bindNull(9);
        } else {
          statement.bindLong(9, _tmp_4);
        }
        final String _tmp_5 = __stringListConverter.stringListToString(entity.getAuthors());
        if (_tmp_5 == null) {
          statement.bindNull(10);
        } else {
          statement.bindString(10, _tmp_5);
        }
        if (entity.getLector() == null) {
          statement.bindNull(11);
        } else {
          statement.bindString(11, entity.getLector());
        }
        if (entity.getRating() == null) {
          statement.bindNull(12);
        } else {
          statement.bindDouble(12, entity.getRating());
        }
        if (entity.getLineId() == null) {
          statement.bindNull(13);
        } else {
          statement.bindString(13, entity.getLineId());
        }
        final String _tmp_6 = __purchaseConverter.purchaseToString(entity.getPurchase());
        if (_tmp_6 == null) {
          statement.bindNull(14);
        } else {
          statement.bindString(14, _tmp_6);
        }
        final Integer _tmp_7;
        if (entity.getKidsContent() == null) {
          _tmp_7 = null;
        } else {
          _tmp_7 = entity.getKidsContent() ? 1 : 0;
        }
        if (_tmp_7 == null) {
          statement.bindNull(15);
        } else {
          statement.bindLong(15, _tmp_7);
        }
        final Integer _tmp_8;
        if (entity.isPodcast() == null) {
          _tmp_8 = null;
        } else {
          _tmp_8 = entity.isPodcast() ? 1 : 0;
        }
        if (_tmp_8 == null) {
          statement.bindNull(16);
        } else {
          statement.bindLong(16, _tmp_8);
        }
        final Integer _tmp_9;
        if (entity.getCompleted() == null) {
          _tmp_9 = null;
        } else {
          _tmp_9 = entity.getCompleted() ? 1 : 0;
        }
        if (_tmp_9 == null) {
          statement.bindNull(17);
        } else {
          statement.bindLong(17, _tmp_9);
        }
        statement.bindLong(18, entity.getArchived() ? 1L : 0L);
        if (entity.getLastOpened() == null) {
          statement.bindNull(19);
        } else {
          statement.bindLong(19, entity.getLastOpened());
        }
        if (entity.getFileFormat() == null) {
          statement.bindNull(20);
        } else {
          statement.bindString(20, entity.getFileFormat());
        }
        if (entity.getFreeSampleFormat() == null) {
          statement.bindNull(21);
        } else {
          statement.bindString(21, entity.getFreeSampleFormat());
        }
        statement.bindLong(22, entity.getProductInAnySubscription() ? 1L : 0L);
        final String _tmp_10 = __databaseAllSubscriptionAvailabilityConverter.availabilitiesToString(entity.getSpecialSubscriptionAvailabilities());
        if (_tmp_10 == null) {
          statement.bindNull(23);
        } else {
          statement.bindString(23, _tmp_10);
        }
        if (entity.getUserId() == null) {
          statement.bindNull(24);
        } else {
          statement.bindString(24, entity.getUserId());
        }
        // The free-sample pair is bound exactly as in the REPLACE writer, so rows written through
        // either writer read back the same way.
        final FreeSampleModel _tmpFreeSampleModel = entity.getFreeSampleModel();
        if (_tmpFreeSampleModel != null) {
          if (_tmpFreeSampleModel.getSampleName() == null) {
            statement.bindNull(25);
          } else {
            statement.bindString(25, _tmpFreeSampleModel.getSampleName());
          }
          if (_tmpFreeSampleModel.getExpirationTime() == null) {
            statement.bindNull(26);
          } else {
            statement.bindLong(26, _tmpFreeSampleModel.getExpirationTime());
          }
        } else {
          statement.bindNull(25);
          statement.bindNull(26);
        }
      }
    };
    // Deletes only rows whose productId and userId both equal the arguments. A null argument is
    // bound as NULL, and because NULL never compares equal, such a call removes nothing.
    this.__preparedStmtOfDeleteBook = new SharedSQLiteStatement(__db) {
      @Override
      @NonNull
      public String createQuery() {
        // The placeholders are positional: deleteBook binds productId at 1 and userId at 2, and
        // this order must match the WHERE clause.
        final String _query = "DELETE FROM book WHERE productId=? AND userId=?";
        return _query;
      }
    };
  }

  // This DAO needs no additional type converters.
  public static List<Class<?>> getRequiredConverters() {
    // Collections.emptyList() returns an immutable list, so callers can read it but cannot add to
    // it.
    return Collections.emptyList();
  }

  /**
   * Writes the entity with INSERT OR REPLACE inside its own transaction. A book with the same key
   * is overwritten in full: fields left null on the entity become NULL in the table instead of
   * keeping their old values.
   */
  @Override
  public void updateBook(final BookEntity book) {
    // Room throws here if this blocking call is made while a suspending Room transaction is active
    // on this thread, because blocking DAO calls are not allowed inside such a transaction.
    this.__db.assertNotSuspendingTransaction();
    // begin, setTransactionSuccessful and end form the standard pattern. The insert is committed
    // only if setTransactionSuccessful runs, and if insert throws, endTransaction in the finally
    // block rolls the work back.
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfBookEntity.insert(book);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Looks up one book by productId and userId and rebuilds it field by field from the cursor.
   * Returns null when no row matches. Only the first row is read, so any further matching rows are
   * ignored.
   */
  @Override
  public BookEntity getBook(final String productId, final String userId) {
    final String _sql = "SELECT * FROM book WHERE productId = ? AND userId=?";
    // Takes a query object from Room's shared pool, sized for two arguments. The finally block at
    // the end releases it back to the pool, so it must not be used after this method returns.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // A null productId is bound as NULL. Because productId = NULL is never true in SQL, that
    // lookup finds no row and the method returns null.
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
    this.__db.assertNotSuspendingTransaction();
    // Passing false means Room does not copy the cursor before use, and null means no cancellation
    // signal. The cursor is read directly and closed in the finally block.
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column positions are resolved by name once, before any row is read. getColumnIndexOrThrow
      // throws if a name is missing, so a mismatch between the table and this mapping shows up at
      // once instead of reading wrong data.
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
      final int _cursorIndexOfNovelty = CursorUtil.getColumnIndexOrThrow(_cursor, "novelty");
      final int _cursorIndexOfFormats = CursorUtil.getColumnIndexOrThrow(_cursor, "formats");
      final int _cursorIndexOfBestseller = CursorUtil.getColumnIndexOrThrow(_cursor, "bestseller");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
      final int _cursorIndexOfPremiumFree = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumFree");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfLector = CursorUtil.getColumnIndexOrThrow(_cursor, "lector");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
      final int _cursorIndexOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase");
      final int _cursorIndexOfKidsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "kidsContent");
      final int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPodcast");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpened");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "fileFormat");
      final int _cursorIndexOfFreeSampleFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFormat");
      final int _cursorIndexOfProductInAnySubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "productInAnySubscription");
      final int _cursorIndexOfSpecialSubscriptionAvailabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "specialSubscriptionAvailabilities");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFreeSampleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleUrl");
      final int _cursorIndexOfFreeSampleFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFileSize");
      final BookEntity _result;
      // moveToFirst returns false on an empty result, which leads to the null return further down.
      if (_cursor.moveToFirst()) {
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        // userId is read before the entity exists because the BookEntity constructor takes it
        // together with productId. Every other stored column is applied afterwards through setters
        // or a direct field write.
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final FreeSampleModel _tmpFreeSampleModel;
        // A FreeSampleModel is built only when at least one of its two columns holds a value. For
        // example, freeSampleUrl set to 'x' with freeSampleFileSize NULL gives a model whose
        // second value is null, while two NULLs give a null model.
        if (!(_cursor.isNull(_cursorIndexOfFreeSampleUrl) && _cursor.isNull(_cursorIndexOfFreeSampleFileSize))) {
          final String _tmpFreeSampleUrl;
          if (_cursor.isNull(_cursorIndexOfFreeSampleUrl)) {
            _tmpFreeSampleUrl = null;
          } else {
            _tmpFreeSampleUrl = _cursor.getString(_cursorIndexOfFreeSampleUrl);
          }
          final Long _tmpFreeSampleFileSize;
          if (_cursor.isNull(_cursorIndexOfFreeSampleFileSize)) {
            _tmpFreeSampleFileSize = null;
          } else {
            // getLong matches the bindLong used on write, so the full 64-bit value comes back
            // unchanged.
            _tmpFreeSampleFileSize = _cursor.getLong(_cursorIndexOfFreeSampleFileSize);
          }
          _tmpFreeSampleModel = new FreeSampleModel(_tmpFreeSampleUrl,_tmpFreeSampleFileSize);
        } else {
          _tmpFreeSampleModel = null;
        }
        // Only productId and userId go through the constructor. Every other column is copied in
        // below, by a setter or, for formats, by a direct field write.
        _result = new BookEntity(_tmpProductId,_tmpUserId);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _result.setCover(_tmpCover);
        // A NULL title is kept as null rather than turned into an empty string, just as the writer
        // stores a null title as NULL.
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final Integer _tmpDiscountValue;
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _tmpDiscountValue = null;
        } else {
          // getInt fits here because discountValue was written with bindLong from an Integer, so
          // the stored value lies within the int range.
          _tmpDiscountValue = _cursor.getInt(_cursorIndexOfDiscountValue);
        }
        _result.setDiscountValue(_tmpDiscountValue);
        // This undoes the three-way boolean encoding: NULL stays null, 0 becomes false and any
        // other integer becomes true. For example, a stored 2 reads as true.
        final Boolean _tmpNovelty;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfNovelty)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfNovelty);
        }
        if (_tmp == null) {
          _tmpNovelty = null;
        } else {
          _tmpNovelty = _tmp != 0;
        }
        _result.setNovelty(_tmpNovelty);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFormats)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFormats);
        }
        // formats is assigned directly to the public field, mirroring how the writers read it. The
        // static list converter receives null when the column is NULL.
        _result.formats = MediaFormatListConverter.stringToFormats(_tmp_1);
        final Boolean _tmpBestseller;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBestseller)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfBestseller);
        }
        if (_tmp_2 == null) {
          _tmpBestseller = null;
        } else {
          _tmpBestseller = _tmp_2 != 0;
        }
        _result.setBestseller(_tmpBestseller);
        final Boolean _tmpPremium;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPremium)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPremium);
        }
        if (_tmp_3 == null) {
          _tmpPremium = null;
        } else {
          _tmpPremium = _tmp_3 != 0;
        }
        _result.setPremium(_tmpPremium);
        final Boolean _tmpPremiumFree;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPremiumFree)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPremiumFree);
        }
        if (_tmp_4 == null) {
          _tmpPremiumFree = null;
        } else {
          _tmpPremiumFree = _tmp_4 != 0;
        }
        _result.setPremiumFree(_tmpPremiumFree);
        final List<String> _tmpAuthors;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfAuthors)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfAuthors);
        }
        // The converter is called even when the column is NULL, so what setAuthors receives in
        // that case depends on how stringToStringList handles null.
        _tmpAuthors = __stringListConverter.stringToStringList(_tmp_5);
        _result.setAuthors(_tmpAuthors);
        final String _tmpLector;
        if (_cursor.isNull(_cursorIndexOfLector)) {
          _tmpLector = null;
        } else {
          _tmpLector = _cursor.getString(_cursorIndexOfLector);
        }
        _result.setLector(_tmpLector);
        final Float _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          // rating is read with getFloat to fit the Float setter; it was written with bindDouble.
          _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        }
        _result.setRating(_tmpRating);
        // lineId is the column matched by getBooksByIdsForUser and getBooksByAuthor, so it is
        // restored here for callers that group or look up books by it.
        final String _tmpLineId;
        if (_cursor.isNull(_cursorIndexOfLineId)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
        }
        _result.setLineId(_tmpLineId);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPurchase)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPurchase);
        }
        // The purchase text is parsed back by the same converter instance that serialized it on
        // write.
        _result.setPurchase(__purchaseConverter.stringToPurchase(_tmp_6));
        final Boolean _tmpKidsContent;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfKidsContent)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfKidsContent);
        }
        if (_tmp_7 == null) {
          _tmpKidsContent = null;
        } else {
          _tmpKidsContent = _tmp_7 != 0;
        }
        _result.setKidsContent(_tmpKidsContent);
        final Boolean _tmpIsPodcast;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsPodcast)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsPodcast);
        }
        if (_tmp_8 == null) {
          _tmpIsPodcast = null;
        } else {
          _tmpIsPodcast = _tmp_8 != 0;
        }
        _result.setPodcast(_tmpIsPodcast);
        final Boolean _tmpCompleted;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCompleted)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfCompleted);
        }
        if (_tmp_9 == null) {
          _tmpCompleted = null;
        } else {
          _tmpCompleted = _tmp_9 != 0;
        }
        _result.setCompleted(_tmpCompleted);
        // archived has no isNull check: the writers always store 1 or 0, and the decoded value
        // goes to a primitive setter.
        final boolean _tmpArchived;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_10 != 0;
        _result.setArchived(_tmpArchived);
        // Read as a nullable Long, so the NULL that marks a book never opened is kept as null and
        // not turned into 0.
        final Long _tmpLastOpened;
        if (_cursor.isNull(_cursorIndexOfLastOpened)) {
          _tmpLastOpened = null;
        } else {
          _tmpLastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
        }
        _result.setLastOpened(_tmpLastOpened);
        final String _tmpFileFormat;
        if (_cursor.isNull(_cursorIndexOfFileFormat)) {
          _tmpFileFormat = null;
        } else {
          _tmpFileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        }
        _result.setFileFormat(_tmpFileFormat);
        final String _tmpFreeSampleFormat;
        if (_cursor.isNull(_cursorIndexOfFreeSampleFormat)) {
          _tmpFreeSampleFormat = null;
        } else {
          _tmpFreeSampleFormat = _cursor.getString(_cursorIndexOfFreeSampleFormat);
        }
        _result.setFreeSampleFormat(_tmpFreeSampleFormat);
        final boolean _tmpProductInAnySubscription;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfProductInAnySubscription);
        _tmpProductInAnySubscription = _tmp_11 != 0;
        _result.setProductInAnySubscription(_tmpProductInAnySubscription);
        final String _tmp_12;
        // The availabilities text is decoded by the same converter instance that produced it on
        // write.
        if (_cursor.isNull(_cursorIndexOfSpecialSubscriptionAvailabilities)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfSpecialSubscriptionAvailabilities);
        }
        _result.setSpecialSubscriptionAvailabilities(__databaseAllSubscriptionAvailabilityConverter.stringToAvailabilities(_tmp_12));
        // The free-sample model prepared before construction is attached last, once all the plain
        // columns are set.
        _result.setFreeSampleModel(_tmpFreeSampleModel);
      } else {
        _result = null;
      }
      // The result is either a fully populated entity or null, and the caller has to handle the
      // null case.
      return _result;
    } finally {
      // The cursor is closed and the pooled query released even when mapping throws, so neither is
      // leaked. The cursor is closed first, then the query goes back to the pool.
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Adds a book only when no conflicting row exists. If one exists, the stored row stays as it is
   * and the call still returns normally. Use updateBook when the new values must replace the old
   * ones.
   */
  @Override
  public void saveIgnoreBook(final BookEntity book) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // Runs in its own transaction like updateBook, so an exception during binding or insert
      // leaves the table unchanged.
      this.__insertionAdapterOfBookEntity_2.insert(book);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  /**
   * Removes the book row for one product and one user through the shared DELETE statement. Rows
   * for the same product under other users are left in place, and the number of deleted rows is
   * not reported.
   */
  @Override
  public void deleteBook(final String productId, final String userId) {
    this.__db.assertNotSuspendingTransaction();
    // acquire hands out the shared compiled statement. The outer finally block releases it even if
    // the delete or the transaction handling throws.
    final SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteBook.acquire();
    int _argIndex = 1;
    // Both arguments are bound before the transaction starts; binding only fills placeholders and
    // does not touch any stored data.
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
      this.__db.beginTransaction();
      try {
        // executeUpdateDelete returns the number of affected rows, which this method discards.
        _stmt.executeUpdateDelete();
        this.__db.setTransactionSuccessful();
      } finally {
        this.__db.endTransaction();
      }
    } finally {
      this.__preparedStmtOfDeleteBook.release(_stmt);
    }
  }

  /**
   * Counts the rows for this product and user across four other tables and returns their sum; the
   * book table itself is not counted. For example, one offline_book row, none in
   * last_search_result, two in product_quotes and none in product_bookmarks give 1 + 0 + 2 + 0 =
   * 3.
   */
  @Override
  public int countBooks(final String productId, final String userId) {
    // Each scalar subquery needs its own productId and userId pair, so the same two values are
    // bound four times: at 1 and 2, 3 and 4, 5 and 6, and 7 and 8. The pairs must follow the
    // subqueries from left to right.
    final String _sql = "SELECT (SELECT COUNT(*) FROM offline_book WHERE productId=? AND userId=?) + (SELECT COUNT(*) FROM last_search_result WHERE productId=? AND userId=?) + (SELECT COUNT(*) FROM product_quotes WHERE productId=? AND userId=?) + (SELECT COUNT(*) FROM product_bookmarks WHERE productId=? AND userId=?)";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 8);
    int _argIndex = 1;
    // A null productId or userId makes every subquery compare against NULL, so all four counts are
    // 0 and the method returns 0.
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
    _argIndex = 3;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 4;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 5;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 6;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 7;
    if (productId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, productId);
    }
    _argIndex = 8;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // A SELECT of an expression with no FROM clause returns exactly one row, so this first
      // branch is the normal path; the 0 fallback only covers an empty cursor.
      if (_cursor.moveToFirst()) {
        // Column 0 is the only column, and it holds the summed count.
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

  /**
   * Returns the user's books whose stored formats text equals one of the given formats and whose
   * title or authors match the search pattern. The query string is used as the LIKE pattern as
   * given, so the caller must add any % wildcards; LOWER on both sides makes the match ignore
   * case.
   */
  @Override
  public List<BookEntity> getBooksByStatus(final String query, final List<MediaFormat> formats,
                                           final String userId) {
    // The SQL is built at call time because the number of placeholders in the IN list depends on
    // formats.size().
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM book WHERE userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND formats IN (");
    // formats must not be null, because size() is called on it. An empty list produces formats IN
    // (), which SQLite accepts and which matches no row, so the result is an empty list.
    final int _inputSize = formats.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND (LOWER(title) LIKE LOWER(");
    _stringBuilder.append("?");
    _stringBuilder.append(") OR LOWER(authors) LIKE LOWER(");
    _stringBuilder.append("?");
    _stringBuilder.append("))");
    final String _sql = _stringBuilder.toString();
    // The arguments are one userId, one per format and two for the search pattern. For example,
    // with three formats there are 1 + 3 + 2 = 6 placeholders: userId at 1, formats at 2 to 4 and
    // the pattern at 5 and 6.
    final int _argCount = 1 + _inputSize + 2;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // Each MediaFormat becomes a string through the single-value converter and is compared for
    // equality with the whole stored formats text. A row therefore matches only when that text
    // equals one of these strings exactly.
    for (MediaFormat _item : formats) {
      final String _tmp = this.__mediaFormatConverter.mediaFormatToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    // The index is recomputed from the list size instead of taken from the loop, so it is right
    // even when formats is empty and the loop never runs.
    _argIndex = 1 + _inputSize + 1;
    // The same pattern is bound twice, once for the title test and once for the authors test. A
    // null query binds NULL; LIKE NULL yields NULL, so no row matches.
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 1 + _inputSize + 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
      final int _cursorIndexOfNovelty = CursorUtil.getColumnIndexOrThrow(_cursor, "novelty");
      final int _cursorIndexOfFormats = CursorUtil.getColumnIndexOrThrow(_cursor, "formats");
      final int _cursorIndexOfBestseller = CursorUtil.getColumnIndexOrThrow(_cursor, "bestseller");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
      final int _cursorIndexOfPremiumFree = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumFree");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfLector = CursorUtil.getColumnIndexOrThrow(_cursor, "lector");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
      final int _cursorIndexOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase");
      final int _cursorIndexOfKidsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "kidsContent");
      final int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPodcast");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpened");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "fileFormat");
      final int _cursorIndexOfFreeSampleFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFormat");
      final int _cursorIndexOfProductInAnySubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "productInAnySubscription");
      final int _cursorIndexOfSpecialSubscriptionAvailabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "specialSubscriptionAvailabilities");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFreeSampleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleUrl");
      final int _cursorIndexOfFreeSampleFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFileSize");
      // The list is presized to the cursor's row count. Rows are appended in the order the cursor
      // returns them, and that order is unspecified because the SQL has no ORDER BY.
      final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
      // moveToNext starts before the first row, so the loop visits every row and ends at once on
      // an empty result, giving an empty list rather than null.
      while (_cursor.moveToNext()) {
        final BookEntity _item_1;
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final FreeSampleModel _tmpFreeSampleModel;
        if (!(_cursor.isNull(_cursorIndexOfFreeSampleUrl) && _cursor.isNull(_cursorIndexOfFreeSampleFileSize))) {
          final String _tmpFreeSampleUrl;
          if (_cursor.isNull(_cursorIndexOfFreeSampleUrl)) {
            _tmpFreeSampleUrl = null;
          } else {
            _tmpFreeSampleUrl = _cursor.getString(_cursorIndexOfFreeSampleUrl);
          }
          final Long _tmpFreeSampleFileSize;
          if (_cursor.isNull(_cursorIndexOfFreeSampleFileSize)) {
            _tmpFreeSampleFileSize = null;
          } else {
            _tmpFreeSampleFileSize = _cursor.getLong(_cursorIndexOfFreeSampleFileSize);
          }
          _tmpFreeSampleModel = new FreeSampleModel(_tmpFreeSampleUrl,_tmpFreeSampleFileSize);
        } else {
          _tmpFreeSampleModel = null;
        }
        // Each row gets a new BookEntity, built the same way as in getBook.
        _item_1 = new BookEntity(_tmpProductId,_tmpUserId);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item_1.setCover(_tmpCover);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1.setTitle(_tmpTitle);
        final Integer _tmpDiscountValue;
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _tmpDiscountValue = null;
        } else {
          _tmpDiscountValue = _cursor.getInt(_cursorIndexOfDiscountValue);
        }
        _item_1.setDiscountValue(_tmpDiscountValue);
        final Boolean _tmpNovelty;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNovelty)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfNovelty);
        }
        if (_tmp_1 == null) {
          _tmpNovelty = null;
        } else {
          _tmpNovelty = _tmp_1 != 0;
        }
        _item_1.setNovelty(_tmpNovelty);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFormats)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFormats);
        }
        _item_1.formats = MediaFormatListConverter.stringToFormats(_tmp_2);
        final Boolean _tmpBestseller;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfBestseller)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfBestseller);
        }
        if (_tmp_3 == null) {
          _tmpBestseller = null;
        } else {
          _tmpBestseller = _tmp_3 != 0;
        }
        _item_1.setBestseller(_tmpBestseller);
        final Boolean _tmpPremium;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPremium)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPremium);
        }
        if (_tmp_4 == null) {
          _tmpPremium = null;
        } else {
          _tmpPremium = _tmp_4 != 0;
        }
        _item_1.setPremium(_tmpPremium);
        final Boolean _tmpPremiumFree;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPremiumFree)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPremiumFree);
        }
        if (_tmp_5 == null) {
          _tmpPremiumFree = null;
        } else {
          _tmpPremiumFree = _tmp_5 != 0;
        }
        _item_1.setPremiumFree(_tmpPremiumFree);
        final List<String> _tmpAuthors;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAuthors)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfAuthors);
        }
        _tmpAuthors = __stringListConverter.stringToStringList(_tmp_6);
        _item_1.setAuthors(_tmpAuthors);
        final String _tmpLector;
        if (_cursor.isNull(_cursorIndexOfLector)) {
          _tmpLector = null;
        } else {
          _tmpLector = _cursor.getString(_cursorIndexOfLector);
        }
        _item_1.setLector(_tmpLector);
        final Float _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        }
        _item_1.setRating(_tmpRating);
        final String _tmpLineId;
        if (_cursor.isNull(_cursorIndexOfLineId)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
        }
        _item_1.setLineId(_tmpLineId);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPurchase)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPurchase);
        }
        _item_1.setPurchase(__purchaseConverter.stringToPurchase(_tmp_7));
        final Boolean _tmpKidsContent;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfKidsContent)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfKidsContent);
        }
        if (_tmp_8 == null) {
          _tmpKidsContent = null;
        } else {
          _tmpKidsContent = _tmp_8 != 0;
        }
        _item_1.setKidsContent(_tmpKidsContent);
        final Boolean _tmpIsPodcast;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsPodcast)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsPodcast);
        }
        if (_tmp_9 == null) {
          _tmpIsPodcast = null;
        } else {
          _tmpIsPodcast = _tmp_9 != 0;
        }
        _item_1.setPodcast(_tmpIsPodcast);
        final Boolean _tmpCompleted;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfCompleted)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfCompleted);
        }
        if (_tmp_10 == null) {
          _tmpCompleted = null;
        } else {
          _tmpCompleted = _tmp_10 != 0;
        }
        _item_1.setCompleted(_tmpCompleted);
        final boolean _tmpArchived;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_11 != 0;
        _item_1.setArchived(_tmpArchived);
        final Long _tmpLastOpened;
        if (_cursor.isNull(_cursorIndexOfLastOpened)) {
          _tmpLastOpened = null;
        } else {
          _tmpLastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
        }
        _item_1.setLastOpened(_tmpLastOpened);
        final String _tmpFileFormat;
        if (_cursor.isNull(_cursorIndexOfFileFormat)) {
          _tmpFileFormat = null;
        } else {
          _tmpFileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        }
        _item_1.setFileFormat(_tmpFileFormat);
        final String _tmpFreeSampleFormat;
        if (_cursor.isNull(_cursorIndexOfFreeSampleFormat)) {
          _tmpFreeSampleFormat = null;
        } else {
          _tmpFreeSampleFormat = _cursor.getString(_cursorIndexOfFreeSampleFormat);
        }
        _item_1.setFreeSampleFormat(_tmpFreeSampleFormat);
        final boolean _tmpProductInAnySubscription;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfProductInAnySubscription);
        _tmpProductInAnySubscription = _tmp_12 != 0;
        _item_1.setProductInAnySubscription(_tmpProductInAnySubscription);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfSpecialSubscriptionAvailabilities)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfSpecialSubscriptionAvailabilities);
        }
        _item_1.setSpecialSubscriptionAvailabilities(__databaseAllSubscriptionAvailabilityConverter.stringToAvailabilities(_tmp_13));
        _item_1.setFreeSampleModel(_tmpFreeSampleModel);
        _result.add(_item_1);
      }
      // Never null: the list is empty when nothing matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Lists the user's books that have a matching offline_book row whose state is not
   * NOT_DOWNLOADED, whose formats text equals one of the given formats, whose isPodcast is 0, and
   * whose title or authors match the pattern. The result is ordered by the key given in
   * sortOption.
   */
  @Override
  public List<BookEntity> getBooksByFormats(final String query, final List<MediaFormat> formats,
                                            final String userId, final String sortOption) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // Only book rows with a matching offline_book row survive the join. If one productId has
    // several offline_book rows that pass the filter, the book appears once for each of them.
    _stringBuilder.append("SELECT * FROM book JOIN offline_book ON book.productId=offline_book.productId WHERE offline_book.state!=\"NOT_DOWNLOADED\" AND book.userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND (formats IN (");
    final int _inputSize = formats.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // isPodcast=0 keeps only rows stored as false. Rows with NULL or 1 are dropped, because NULL =
    // 0 is not true.
    _stringBuilder.append(") AND isPodcast=0) AND (LOWER(book.title) LIKE LOWER(");
    _stringBuilder.append("?");
    _stringBuilder.append(") OR LOWER(book.authors) LIKE LOWER(");
    _stringBuilder.append("?");
    // The ORDER BY has four CASE terms keyed on sortOption. Each term is NULL for every row unless
    // sortOption equals its key, so only the matching term orders the rows and the rest tie. For
    // example, 'date_desc' leaves the first three terms NULL and sorts by
    // offline_book.purchaseDate with the newest first. Any other value, or null, makes all four
    // terms NULL and leaves the order unspecified.
    _stringBuilder.append(")) ORDER BY CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append("='title' THEN book.title END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append("='author' THEN book.authors END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append("='date_asc' THEN offline_book.purchaseDate END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append("='date_desc' THEN offline_book.purchaseDate END DESC ");
    final String _sql = _stringBuilder.toString();
    // The arguments are one userId, one per format, two pattern values and four sort values. For
    // example, with two formats userId binds at 1, the formats at 2 and 3, the pattern at 4 and 5
    // and sortOption at 6 to 9, which makes 1 + 2 + 6 = 9.
    final int _argCount = 1 + _inputSize + 6;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    for (MediaFormat _item : formats) {
      final String _tmp = this.__mediaFormatConverter.mediaFormatToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize + 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 1 + _inputSize + 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // sortOption is bound four times, once for each CASE term, because every placeholder takes its
    // own value.
    _argIndex = 1 + _inputSize + 3;
    if (sortOption == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortOption);
    }
    _argIndex = 1 + _inputSize + 4;
    if (sortOption == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortOption);
    }
    _argIndex = 1 + _inputSize + 5;
    if (sortOption == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortOption);
    }
    _argIndex = 1 + _inputSize + 6;
    if (sortOption == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortOption);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // SELECT * over the join also returns offline_book's columns. They are present in the
      // cursor, but only the names looked up here are read.
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
      final int _cursorIndexOfNovelty = CursorUtil.getColumnIndexOrThrow(_cursor, "novelty");
      final int _cursorIndexOfFormats = CursorUtil.getColumnIndexOrThrow(_cursor, "formats");
      final int _cursorIndexOfBestseller = CursorUtil.getColumnIndexOrThrow(_cursor, "bestseller");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
      final int _cursorIndexOfPremiumFree = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumFree");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfLector = CursorUtil.getColumnIndexOrThrow(_cursor, "lector");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
      final int _cursorIndexOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase");
      final int _cursorIndexOfKidsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "kidsContent");
      final int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPodcast");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpened");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "fileFormat");
      final int _cursorIndexOfFreeSampleFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFormat");
      final int _cursorIndexOfProductInAnySubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "productInAnySubscription");
      final int _cursorIndexOfSpecialSubscriptionAvailabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "specialSubscriptionAvailabilities");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFreeSampleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleUrl");
      final int _cursorIndexOfFreeSampleFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFileSize");
      // Rows keep the order set by the ORDER BY, so the list is already sorted by the chosen key.
      final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookEntity _item_1;
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final FreeSampleModel _tmpFreeSampleModel;
        if (!(_cursor.isNull(_cursorIndexOfFreeSampleUrl) && _cursor.isNull(_cursorIndexOfFreeSampleFileSize))) {
          final String _tmpFreeSampleUrl;
          if (_cursor.isNull(_cursorIndexOfFreeSampleUrl)) {
            _tmpFreeSampleUrl = null;
          } else {
            _tmpFreeSampleUrl = _cursor.getString(_cursorIndexOfFreeSampleUrl);
          }
          final Long _tmpFreeSampleFileSize;
          if (_cursor.isNull(_cursorIndexOfFreeSampleFileSize)) {
            _tmpFreeSampleFileSize = null;
          } else {
            _tmpFreeSampleFileSize = _cursor.getLong(_cursorIndexOfFreeSampleFileSize);
          }
          _tmpFreeSampleModel = new FreeSampleModel(_tmpFreeSampleUrl,_tmpFreeSampleFileSize);
        } else {
          _tmpFreeSampleModel = null;
        }
        _item_1 = new BookEntity(_tmpProductId,_tmpUserId);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item_1.setCover(_tmpCover);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1.setTitle(_tmpTitle);
        final Integer _tmpDiscountValue;
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _tmpDiscountValue = null;
        } else {
          _tmpDiscountValue = _cursor.getInt(_cursorIndexOfDiscountValue);
        }
        _item_1.setDiscountValue(_tmpDiscountValue);
        final Boolean _tmpNovelty;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNovelty)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfNovelty);
        }
        if (_tmp_1 == null) {
          _tmpNovelty = null;
        } else {
          _tmpNovelty = _tmp_1 != 0;
        }
        _item_1.setNovelty(_tmpNovelty);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFormats)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFormats);
        }
        _item_1.formats = MediaFormatListConverter.stringToFormats(_tmp_2);
        final Boolean _tmpBestseller;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfBestseller)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfBestseller);
        }
        if (_tmp_3 == null) {
          _tmpBestseller = null;
        } else {
          _tmpBestseller = _tmp_3 != 0;
        }
        _item_1.setBestseller(_tmpBestseller);
        final Boolean _tmpPremium;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPremium)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPremium);
        }
        if (_tmp_4 == null) {
          _tmpPremium = null;
        } else {
          _tmpPremium = _tmp_4 != 0;
        }
        _item_1.setPremium(_tmpPremium);
        final Boolean _tmpPremiumFree;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPremiumFree)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPremiumFree);
        }
        if (_tmp_5 == null) {
          _tmpPremiumFree = null;
        } else {
          _tmpPremiumFree = _tmp_5 != 0;
        }
        _item_1.setPremiumFree(_tmpPremiumFree);
        final List<String> _tmpAuthors;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAuthors)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfAuthors);
        }
        _tmpAuthors = __stringListConverter.stringToStringList(_tmp_6);
        _item_1.setAuthors(_tmpAuthors);
        final String _tmpLector;
        if (_cursor.isNull(_cursorIndexOfLector)) {
          _tmpLector = null;
        } else {
          _tmpLector = _cursor.getString(_cursorIndexOfLector);
        }
        _item_1.setLector(_tmpLector);
        final Float _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        }
        _item_1.setRating(_tmpRating);
        final String _tmpLineId;
        if (_cursor.isNull(_cursorIndexOfLineId)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
        }
        _item_1.setLineId(_tmpLineId);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPurchase)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPurchase);
        }
        _item_1.setPurchase(__purchaseConverter.stringToPurchase(_tmp_7));
        final Boolean _tmpKidsContent;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfKidsContent)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfKidsContent);
        }
        if (_tmp_8 == null) {
          _tmpKidsContent = null;
        } else {
          _tmpKidsContent = _tmp_8 != 0;
        }
        _item_1.setKidsContent(_tmpKidsContent);
        final Boolean _tmpIsPodcast;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsPodcast)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsPodcast);
        }
        if (_tmp_9 == null) {
          _tmpIsPodcast = null;
        } else {
          _tmpIsPodcast = _tmp_9 != 0;
        }
        _item_1.setPodcast(_tmpIsPodcast);
        final Boolean _tmpCompleted;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfCompleted)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfCompleted);
        }
        if (_tmp_10 == null) {
          _tmpCompleted = null;
        } else {
          _tmpCompleted = _tmp_10 != 0;
        }
        _item_1.setCompleted(_tmpCompleted);
        final boolean _tmpArchived;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_11 != 0;
        _item_1.setArchived(_tmpArchived);
        final Long _tmpLastOpened;
        if (_cursor.isNull(_cursorIndexOfLastOpened)) {
          _tmpLastOpened = null;
        } else {
          _tmpLastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
        }
        _item_1.setLastOpened(_tmpLastOpened);
        final String _tmpFileFormat;
        if (_cursor.isNull(_cursorIndexOfFileFormat)) {
          _tmpFileFormat = null;
        } else {
          _tmpFileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        }
        _item_1.setFileFormat(_tmpFileFormat);
        final String _tmpFreeSampleFormat;
        if (_cursor.isNull(_cursorIndexOfFreeSampleFormat)) {
          _tmpFreeSampleFormat = null;
        } else {
          _tmpFreeSampleFormat = _cursor.getString(_cursorIndexOfFreeSampleFormat);
        }
        _item_1.setFreeSampleFormat(_tmpFreeSampleFormat);
        final boolean _tmpProductInAnySubscription;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfProductInAnySubscription);
        _tmpProductInAnySubscription = _tmp_12 != 0;
        _item_1.setProductInAnySubscription(_tmpProductInAnySubscription);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfSpecialSubscriptionAvailabilities)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfSpecialSubscriptionAvailabilities);
        }
        _item_1.setSpecialSubscriptionAvailabilities(__databaseAllSubscriptionAvailabilityConverter.stringToAvailabilities(_tmp_13));
        _item_1.setFreeSampleModel(_tmpFreeSampleModel);
        _result.add(_item_1);
      }
      // Never null: the list is empty when no downloaded book matches.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same join, search and sort as getBooksByFormats, but with a wider format test: a row passes if
   * its formats text equals one of the given formats or its isPodcast is 1. Podcasts are therefore
   * included whatever their stored formats, whereas getBooksByFormats excludes them.
   */
  @Override
  public List<BookEntity> getBooksByFormatsAndQuery(final String query,
                                                    final List<MediaFormat> formats,
                                                    final String userId,
                                                    final String sortOption) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM book JOIN offline_book ON book.productId=offline_book.productId WHERE offline_book.state!=\"NOT_DOWNLOADED\" AND book.userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND (formats IN (");
    final int _inputSize = formats.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // With an empty formats list the IN part is false, yet rows with isPodcast = 1 still pass, so
    // the result holds only the matching downloaded podcasts.
    _stringBuilder.append(") OR isPodcast=1) AND (LOWER(book.title) LIKE LOWER(");
    _stringBuilder.append("?");
    _stringBuilder.append(") OR LOWER(book.authors) LIKE LOWER(");
    _stringBuilder.append("?");
    _stringBuilder.append(")) ORDER BY CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append("='title' THEN book.title END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append("='author' THEN book.authors END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append("='date_asc' THEN offline_book.purchaseDate END ASC, CASE WHEN ");
    _stringBuilder.append("?");
    _stringBuilder.append("='date_desc' THEN offline_book.purchaseDate END DESC ");
    final String _sql = _stringBuilder.toString();
    // The argument layout is the same as in getBooksByFormats: 1 + formats.size() + 6.
    final int _argCount = 1 + _inputSize + 6;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    for (MediaFormat _item : formats) {
      final String _tmp = this.__mediaFormatConverter.mediaFormatToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize + 1;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    _argIndex = 1 + _inputSize + 2;
    if (query == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, query);
    }
    // The four sortOption binds start right after the second pattern value, at 1 + formats.size()
    // + 3.
    _argIndex = 1 + _inputSize + 3;
    if (sortOption == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortOption);
    }
    _argIndex = 1 + _inputSize + 4;
    if (sortOption == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortOption);
    }
    _argIndex = 1 + _inputSize + 5;
    if (sortOption == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortOption);
    }
    _argIndex = 1 + _inputSize + 6;
    if (sortOption == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, sortOption);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
      final int _cursorIndexOfNovelty = CursorUtil.getColumnIndexOrThrow(_cursor, "novelty");
      final int _cursorIndexOfFormats = CursorUtil.getColumnIndexOrThrow(_cursor, "formats");
      final int _cursorIndexOfBestseller = CursorUtil.getColumnIndexOrThrow(_cursor, "bestseller");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
      final int _cursorIndexOfPremiumFree = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumFree");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfLector = CursorUtil.getColumnIndexOrThrow(_cursor, "lector");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
      final int _cursorIndexOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase");
      final int _cursorIndexOfKidsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "kidsContent");
      final int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPodcast");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpened");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "fileFormat");
      final int _cursorIndexOfFreeSampleFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFormat");
      final int _cursorIndexOfProductInAnySubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "productInAnySubscription");
      final int _cursorIndexOfSpecialSubscriptionAvailabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "specialSubscriptionAvailabilities");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFreeSampleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleUrl");
      final int _cursorIndexOfFreeSampleFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFileSize");
      final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookEntity _item_1;
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final FreeSampleModel _tmpFreeSampleModel;
        if (!(_cursor.isNull(_cursorIndexOfFreeSampleUrl) && _cursor.isNull(_cursorIndexOfFreeSampleFileSize))) {
          final String _tmpFreeSampleUrl;
          if (_cursor.isNull(_cursorIndexOfFreeSampleUrl)) {
            _tmpFreeSampleUrl = null;
          } else {
            _tmpFreeSampleUrl = _cursor.getString(_cursorIndexOfFreeSampleUrl);
          }
          final Long _tmpFreeSampleFileSize;
          if (_cursor.isNull(_cursorIndexOfFreeSampleFileSize)) {
            _tmpFreeSampleFileSize = null;
          } else {
            _tmpFreeSampleFileSize = _cursor.getLong(_cursorIndexOfFreeSampleFileSize);
          }
          _tmpFreeSampleModel = new FreeSampleModel(_tmpFreeSampleUrl,_tmpFreeSampleFileSize);
        } else {
          _tmpFreeSampleModel = null;
        }
        // The row mapping matches the other list queries; only the SQL and its arguments above
        // differ.
        _item_1 = new BookEntity(_tmpProductId,_tmpUserId);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item_1.setCover(_tmpCover);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1.setTitle(_tmpTitle);
        final Integer _tmpDiscountValue;
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _tmpDiscountValue = null;
        } else {
          _tmpDiscountValue = _cursor.getInt(_cursorIndexOfDiscountValue);
        }
        _item_1.setDiscountValue(_tmpDiscountValue);
        final Boolean _tmpNovelty;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNovelty)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfNovelty);
        }
        if (_tmp_1 == null) {
          _tmpNovelty = null;
        } else {
          _tmpNovelty = _tmp_1 != 0;
        }
        _item_1.setNovelty(_tmpNovelty);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFormats)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFormats);
        }
        _item_1.formats = MediaFormatListConverter.stringToFormats(_tmp_2);
        final Boolean _tmpBestseller;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfBestseller)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfBestseller);
        }
        if (_tmp_3 == null) {
          _tmpBestseller = null;
        } else {
          _tmpBestseller = _tmp_3 != 0;
        }
        _item_1.setBestseller(_tmpBestseller);
        final Boolean _tmpPremium;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPremium)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPremium);
        }
        if (_tmp_4 == null) {
          _tmpPremium = null;
        } else {
          _tmpPremium = _tmp_4 != 0;
        }
        _item_1.setPremium(_tmpPremium);
        final Boolean _tmpPremiumFree;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPremiumFree)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPremiumFree);
        }
        if (_tmp_5 == null) {
          _tmpPremiumFree = null;
        } else {
          _tmpPremiumFree = _tmp_5 != 0;
        }
        _item_1.setPremiumFree(_tmpPremiumFree);
        final List<String> _tmpAuthors;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAuthors)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfAuthors);
        }
        _tmpAuthors = __stringListConverter.stringToStringList(_tmp_6);
        _item_1.setAuthors(_tmpAuthors);
        final String _tmpLector;
        if (_cursor.isNull(_cursorIndexOfLector)) {
          _tmpLector = null;
        } else {
          _tmpLector = _cursor.getString(_cursorIndexOfLector);
        }
        _item_1.setLector(_tmpLector);
        final Float _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        }
        _item_1.setRating(_tmpRating);
        final String _tmpLineId;
        if (_cursor.isNull(_cursorIndexOfLineId)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
        }
        _item_1.setLineId(_tmpLineId);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPurchase)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPurchase);
        }
        _item_1.setPurchase(__purchaseConverter.stringToPurchase(_tmp_7));
        final Boolean _tmpKidsContent;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfKidsContent)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfKidsContent);
        }
        if (_tmp_8 == null) {
          _tmpKidsContent = null;
        } else {
          _tmpKidsContent = _tmp_8 != 0;
        }
        _item_1.setKidsContent(_tmpKidsContent);
        final Boolean _tmpIsPodcast;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsPodcast)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsPodcast);
        }
        if (_tmp_9 == null) {
          _tmpIsPodcast = null;
        } else {
          _tmpIsPodcast = _tmp_9 != 0;
        }
        _item_1.setPodcast(_tmpIsPodcast);
        final Boolean _tmpCompleted;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfCompleted)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfCompleted);
        }
        if (_tmp_10 == null) {
          _tmpCompleted = null;
        } else {
          _tmpCompleted = _tmp_10 != 0;
        }
        _item_1.setCompleted(_tmpCompleted);
        final boolean _tmpArchived;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_11 != 0;
        _item_1.setArchived(_tmpArchived);
        final Long _tmpLastOpened;
        if (_cursor.isNull(_cursorIndexOfLastOpened)) {
          _tmpLastOpened = null;
        } else {
          _tmpLastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
        }
        _item_1.setLastOpened(_tmpLastOpened);
        final String _tmpFileFormat;
        if (_cursor.isNull(_cursorIndexOfFileFormat)) {
          _tmpFileFormat = null;
        } else {
          _tmpFileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        }
        _item_1.setFileFormat(_tmpFileFormat);
        final String _tmpFreeSampleFormat;
        if (_cursor.isNull(_cursorIndexOfFreeSampleFormat)) {
          _tmpFreeSampleFormat = null;
        } else {
          _tmpFreeSampleFormat = _cursor.getString(_cursorIndexOfFreeSampleFormat);
        }
        _item_1.setFreeSampleFormat(_tmpFreeSampleFormat);
        final boolean _tmpProductInAnySubscription;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfProductInAnySubscription);
        _tmpProductInAnySubscription = _tmp_12 != 0;
        _item_1.setProductInAnySubscription(_tmpProductInAnySubscription);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfSpecialSubscriptionAvailabilities)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfSpecialSubscriptionAvailabilities);
        }
        _item_1.setSpecialSubscriptionAvailabilities(__databaseAllSubscriptionAvailabilityConverter.stringToAvailabilities(_tmp_13));
        _item_1.setFreeSampleModel(_tmpFreeSampleModel);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the user's books whose productId is in productIds. Duplicate ids do not produce
   * duplicate rows, because IN only tests membership. Ids with no row are simply absent, so the
   * list can be shorter than the input.
   */
  @Override
  public List<BookEntity> getBooksByIds(final List<String> productIds, final String userId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM book WHERE productId IN (");
    final int _inputSize = productIds.size();
    // Unlike the format queries, the IN list comes first in this SQL, so the product ids bind from
    // index 1 and userId binds last.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND userId=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // For example, three ids bind at 1 to 3 and userId at 1 + 3 = 4.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    for (String _item : productIds) {
      // A null id is bound as NULL, which IN never matches, so it adds nothing to the result.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // With an empty productIds list, the IN list is empty, userId binds at 1 and the result is
    // empty.
    _argIndex = 1 + _inputSize;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
      final int _cursorIndexOfNovelty = CursorUtil.getColumnIndexOrThrow(_cursor, "novelty");
      final int _cursorIndexOfFormats = CursorUtil.getColumnIndexOrThrow(_cursor, "formats");
      final int _cursorIndexOfBestseller = CursorUtil.getColumnIndexOrThrow(_cursor, "bestseller");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
      final int _cursorIndexOfPremiumFree = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumFree");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfLector = CursorUtil.getColumnIndexOrThrow(_cursor, "lector");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
      final int _cursorIndexOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase");
      final int _cursorIndexOfKidsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "kidsContent");
      final int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPodcast");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpened");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "fileFormat");
      final int _cursorIndexOfFreeSampleFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFormat");
      final int _cursorIndexOfProductInAnySubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "productInAnySubscription");
      final int _cursorIndexOfSpecialSubscriptionAvailabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "specialSubscriptionAvailabilities");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFreeSampleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleUrl");
      final int _cursorIndexOfFreeSampleFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFileSize");
      // Rows come back in cursor order, not in the order of productIds, because the SQL has no
      // ORDER BY.
      final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookEntity _item_1;
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final FreeSampleModel _tmpFreeSampleModel;
        if (!(_cursor.isNull(_cursorIndexOfFreeSampleUrl) && _cursor.isNull(_cursorIndexOfFreeSampleFileSize))) {
          final String _tmpFreeSampleUrl;
          if (_cursor.isNull(_cursorIndexOfFreeSampleUrl)) {
            _tmpFreeSampleUrl = null;
          } else {
            _tmpFreeSampleUrl = _cursor.getString(_cursorIndexOfFreeSampleUrl);
          }
          final Long _tmpFreeSampleFileSize;
          if (_cursor.isNull(_cursorIndexOfFreeSampleFileSize)) {
            _tmpFreeSampleFileSize = null;
          } else {
            _tmpFreeSampleFileSize = _cursor.getLong(_cursorIndexOfFreeSampleFileSize);
          }
          _tmpFreeSampleModel = new FreeSampleModel(_tmpFreeSampleUrl,_tmpFreeSampleFileSize);
        } else {
          _tmpFreeSampleModel = null;
        }
        _item_1 = new BookEntity(_tmpProductId,_tmpUserId);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item_1.setCover(_tmpCover);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1.setTitle(_tmpTitle);
        final Integer _tmpDiscountValue;
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _tmpDiscountValue = null;
        } else {
          _tmpDiscountValue = _cursor.getInt(_cursorIndexOfDiscountValue);
        }
        _item_1.setDiscountValue(_tmpDiscountValue);
        final Boolean _tmpNovelty;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfNovelty)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfNovelty);
        }
        if (_tmp == null) {
          _tmpNovelty = null;
        } else {
          _tmpNovelty = _tmp != 0;
        }
        _item_1.setNovelty(_tmpNovelty);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFormats)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFormats);
        }
        _item_1.formats = MediaFormatListConverter.stringToFormats(_tmp_1);
        final Boolean _tmpBestseller;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBestseller)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfBestseller);
        }
        if (_tmp_2 == null) {
          _tmpBestseller = null;
        } else {
          _tmpBestseller = _tmp_2 != 0;
        }
        _item_1.setBestseller(_tmpBestseller);
        final Boolean _tmpPremium;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPremium)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPremium);
        }
        if (_tmp_3 == null) {
          _tmpPremium = null;
        } else {
          _tmpPremium = _tmp_3 != 0;
        }
        _item_1.setPremium(_tmpPremium);
        final Boolean _tmpPremiumFree;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPremiumFree)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPremiumFree);
        }
        if (_tmp_4 == null) {
          _tmpPremiumFree = null;
        } else {
          _tmpPremiumFree = _tmp_4 != 0;
        }
        _item_1.setPremiumFree(_tmpPremiumFree);
        final List<String> _tmpAuthors;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfAuthors)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfAuthors);
        }
        _tmpAuthors = __stringListConverter.stringToStringList(_tmp_5);
        _item_1.setAuthors(_tmpAuthors);
        final String _tmpLector;
        if (_cursor.isNull(_cursorIndexOfLector)) {
          _tmpLector = null;
        } else {
          _tmpLector = _cursor.getString(_cursorIndexOfLector);
        }
        _item_1.setLector(_tmpLector);
        final Float _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        }
        _item_1.setRating(_tmpRating);
        final String _tmpLineId;
        if (_cursor.isNull(_cursorIndexOfLineId)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
        }
        _item_1.setLineId(_tmpLineId);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPurchase)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPurchase);
        }
        _item_1.setPurchase(__purchaseConverter.stringToPurchase(_tmp_6));
        final Boolean _tmpKidsContent;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfKidsContent)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfKidsContent);
        }
        if (_tmp_7 == null) {
          _tmpKidsContent = null;
        } else {
          _tmpKidsContent = _tmp_7 != 0;
        }
        _item_1.setKidsContent(_tmpKidsContent);
        final Boolean _tmpIsPodcast;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsPodcast)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsPodcast);
        }
        if (_tmp_8 == null) {
          _tmpIsPodcast = null;
        } else {
          _tmpIsPodcast = _tmp_8 != 0;
        }
        _item_1.setPodcast(_tmpIsPodcast);
        final Boolean _tmpCompleted;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCompleted)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfCompleted);
        }
        if (_tmp_9 == null) {
          _tmpCompleted = null;
        } else {
          _tmpCompleted = _tmp_9 != 0;
        }
        _item_1.setCompleted(_tmpCompleted);
        final boolean _tmpArchived;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_10 != 0;
        _item_1.setArchived(_tmpArchived);
        final Long _tmpLastOpened;
        if (_cursor.isNull(_cursorIndexOfLastOpened)) {
          _tmpLastOpened = null;
        } else {
          _tmpLastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
        }
        _item_1.setLastOpened(_tmpLastOpened);
        final String _tmpFileFormat;
        if (_cursor.isNull(_cursorIndexOfFileFormat)) {
          _tmpFileFormat = null;
        } else {
          _tmpFileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        }
        _item_1.setFileFormat(_tmpFileFormat);
        final String _tmpFreeSampleFormat;
        if (_cursor.isNull(_cursorIndexOfFreeSampleFormat)) {
          _tmpFreeSampleFormat = null;
        } else {
          _tmpFreeSampleFormat = _cursor.getString(_cursorIndexOfFreeSampleFormat);
        }
        _item_1.setFreeSampleFormat(_tmpFreeSampleFormat);
        final boolean _tmpProductInAnySubscription;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfProductInAnySubscription);
        _tmpProductInAnySubscription = _tmp_11 != 0;
        _item_1.setProductInAnySubscription(_tmpProductInAnySubscription);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfSpecialSubscriptionAvailabilities)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfSpecialSubscriptionAvailabilities);
        }
        _item_1.setSpecialSubscriptionAvailabilities(__databaseAllSubscriptionAvailabilityConverter.stringToAvailabilities(_tmp_12));
        _item_1.setFreeSampleModel(_tmpFreeSampleModel);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Finds the user's most recently opened book among the given formats. Rows with a NULL
   * lastOpened are skipped, the rest are sorted by lastOpened in descending order and only the
   * first is kept. Returns null when no row qualifies. The filter uses only userId and formats.
   */
  @Override
  public BookEntity getBookByIdAndFormats(final String userId, final List<MediaFormat> formats) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM book WHERE lastOpened IS NOT NULL AND userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND formats IN (");
    final int _inputSize = formats.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // LIMIT 1 leaves at most one row, which moveToFirst then reads. For example, lastOpened values
    // of 100, 250 and NULL for the user yield the row with 250.
    _stringBuilder.append(") ORDER BY lastOpened DESC LIMIT 1");
    final String _sql = _stringBuilder.toString();
    // The arguments are one userId plus one per format, with the formats binding from index 2.
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    for (MediaFormat _item : formats) {
      final String _tmp = this.__mediaFormatConverter.mediaFormatToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
      final int _cursorIndexOfNovelty = CursorUtil.getColumnIndexOrThrow(_cursor, "novelty");
      final int _cursorIndexOfFormats = CursorUtil.getColumnIndexOrThrow(_cursor, "formats");
      final int _cursorIndexOfBestseller = CursorUtil.getColumnIndexOrThrow(_cursor, "bestseller");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
      final int _cursorIndexOfPremiumFree = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumFree");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfLector = CursorUtil.getColumnIndexOrThrow(_cursor, "lector");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
      final int _cursorIndexOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase");
      final int _cursorIndexOfKidsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "kidsContent");
      final int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPodcast");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpened");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "fileFormat");
      final int _cursorIndexOfFreeSampleFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFormat");
      final int _cursorIndexOfProductInAnySubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "productInAnySubscription");
      final int _cursorIndexOfSpecialSubscriptionAvailabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "specialSubscriptionAvailabilities");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFreeSampleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleUrl");
      final int _cursorIndexOfFreeSampleFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFileSize");
      final BookEntity _result;
      // An empty cursor means the user has no opened book in these formats, and the method returns
      // null.
      if (_cursor.moveToFirst()) {
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final FreeSampleModel _tmpFreeSampleModel;
        if (!(_cursor.isNull(_cursorIndexOfFreeSampleUrl) && _cursor.isNull(_cursorIndexOfFreeSampleFileSize))) {
          final String _tmpFreeSampleUrl;
          if (_cursor.isNull(_cursorIndexOfFreeSampleUrl)) {
            _tmpFreeSampleUrl = null;
          } else {
            _tmpFreeSampleUrl = _cursor.getString(_cursorIndexOfFreeSampleUrl);
          }
          final Long _tmpFreeSampleFileSize;
          if (_cursor.isNull(_cursorIndexOfFreeSampleFileSize)) {
            _tmpFreeSampleFileSize = null;
          } else {
            _tmpFreeSampleFileSize = _cursor.getLong(_cursorIndexOfFreeSampleFileSize);
          }
          _tmpFreeSampleModel = new FreeSampleModel(_tmpFreeSampleUrl,_tmpFreeSampleFileSize);
        } else {
          _tmpFreeSampleModel = null;
        }
        _result = new BookEntity(_tmpProductId,_tmpUserId);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _result.setCover(_tmpCover);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _result.setTitle(_tmpTitle);
        final Integer _tmpDiscountValue;
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _tmpDiscountValue = null;
        } else {
          _tmpDiscountValue = _cursor.getInt(_cursorIndexOfDiscountValue);
        }
        _result.setDiscountValue(_tmpDiscountValue);
        final Boolean _tmpNovelty;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNovelty)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfNovelty);
        }
        if (_tmp_1 == null) {
          _tmpNovelty = null;
        } else {
          _tmpNovelty = _tmp_1 != 0;
        }
        _result.setNovelty(_tmpNovelty);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFormats)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFormats);
        }
        _result.formats = MediaFormatListConverter.stringToFormats(_tmp_2);
        final Boolean _tmpBestseller;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfBestseller)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfBestseller);
        }
        if (_tmp_3 == null) {
          _tmpBestseller = null;
        } else {
          _tmpBestseller = _tmp_3 != 0;
        }
        _result.setBestseller(_tmpBestseller);
        final Boolean _tmpPremium;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPremium)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPremium);
        }
        if (_tmp_4 == null) {
          _tmpPremium = null;
        } else {
          _tmpPremium = _tmp_4 != 0;
        }
        _result.setPremium(_tmpPremium);
        final Boolean _tmpPremiumFree;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPremiumFree)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPremiumFree);
        }
        if (_tmp_5 == null) {
          _tmpPremiumFree = null;
        } else {
          _tmpPremiumFree = _tmp_5 != 0;
        }
        _result.setPremiumFree(_tmpPremiumFree);
        final List<String> _tmpAuthors;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAuthors)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfAuthors);
        }
        _tmpAuthors = __stringListConverter.stringToStringList(_tmp_6);
        _result.setAuthors(_tmpAuthors);
        final String _tmpLector;
        if (_cursor.isNull(_cursorIndexOfLector)) {
          _tmpLector = null;
        } else {
          _tmpLector = _cursor.getString(_cursorIndexOfLector);
        }
        _result.setLector(_tmpLector);
        final Float _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        }
        _result.setRating(_tmpRating);
        final String _tmpLineId;
        if (_cursor.isNull(_cursorIndexOfLineId)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
        }
        _result.setLineId(_tmpLineId);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPurchase)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPurchase);
        }
        _result.setPurchase(__purchaseConverter.stringToPurchase(_tmp_7));
        final Boolean _tmpKidsContent;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfKidsContent)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfKidsContent);
        }
        if (_tmp_8 == null) {
          _tmpKidsContent = null;
        } else {
          _tmpKidsContent = _tmp_8 != 0;
        }
        _result.setKidsContent(_tmpKidsContent);
        final Boolean _tmpIsPodcast;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsPodcast)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsPodcast);
        }
        if (_tmp_9 == null) {
          _tmpIsPodcast = null;
        } else {
          _tmpIsPodcast = _tmp_9 != 0;
        }
        _result.setPodcast(_tmpIsPodcast);
        final Boolean _tmpCompleted;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfCompleted)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfCompleted);
        }
        if (_tmp_10 == null) {
          _tmpCompleted = null;
        } else {
          _tmpCompleted = _tmp_10 != 0;
        }
        _result.setCompleted(_tmpCompleted);
        final boolean _tmpArchived;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_11 != 0;
        _result.setArchived(_tmpArchived);
        final Long _tmpLastOpened;
        if (_cursor.isNull(_cursorIndexOfLastOpened)) {
          _tmpLastOpened = null;
        } else {
          _tmpLastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
        }
        _result.setLastOpened(_tmpLastOpened);
        final String _tmpFileFormat;
        if (_cursor.isNull(_cursorIndexOfFileFormat)) {
          _tmpFileFormat = null;
        } else {
          _tmpFileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        }
        _result.setFileFormat(_tmpFileFormat);
        final String _tmpFreeSampleFormat;
        if (_cursor.isNull(_cursorIndexOfFreeSampleFormat)) {
          _tmpFreeSampleFormat = null;
        } else {
          _tmpFreeSampleFormat = _cursor.getString(_cursorIndexOfFreeSampleFormat);
        }
        _result.setFreeSampleFormat(_tmpFreeSampleFormat);
        final boolean _tmpProductInAnySubscription;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfProductInAnySubscription);
        _tmpProductInAnySubscription = _tmp_12 != 0;
        _result.setProductInAnySubscription(_tmpProductInAnySubscription);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfSpecialSubscriptionAvailabilities)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfSpecialSubscriptionAvailabilities);
        }
        _result.setSpecialSubscriptionAvailabilities(__databaseAllSubscriptionAvailabilityConverter.stringToAvailabilities(_tmp_13));
        _result.setFreeSampleModel(_tmpFreeSampleModel);
      } else {
        _result = null;
      }
      // Returns null or the most recently opened matching entity.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Same shape as getBooksByIds, but matches on the lineId column instead of productId, so every
   * book of the user that shares a listed lineId comes back.
   */
  @Override
  public List<BookEntity> getBooksByIdsForUser(final List<String> lineIds, final String userId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // lineIds bind from index 1 and userId at lineIds.size() + 1. An empty list gives an empty IN
    // and an empty result.
    _stringBuilder.append("SELECT * FROM book WHERE lineId IN (");
    final int _inputSize = lineIds.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND userId=");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    final int _argCount = 1 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    // A null entry is bound as NULL and never matches, because IN does not treat NULL as equal to
    // anything.
    int _argIndex = 1;
    for (String _item : lineIds) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    _argIndex = 1 + _inputSize;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
      final int _cursorIndexOfNovelty = CursorUtil.getColumnIndexOrThrow(_cursor, "novelty");
      final int _cursorIndexOfFormats = CursorUtil.getColumnIndexOrThrow(_cursor, "formats");
      final int _cursorIndexOfBestseller = CursorUtil.getColumnIndexOrThrow(_cursor, "bestseller");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
      final int _cursorIndexOfPremiumFree = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumFree");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfLector = CursorUtil.getColumnIndexOrThrow(_cursor, "lector");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
      final int _cursorIndexOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase");
      final int _cursorIndexOfKidsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "kidsContent");
      final int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPodcast");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpened");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "fileFormat");
      final int _cursorIndexOfFreeSampleFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFormat");
      final int _cursorIndexOfProductInAnySubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "productInAnySubscription");
      final int _cursorIndexOfSpecialSubscriptionAvailabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "specialSubscriptionAvailabilities");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFreeSampleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleUrl");
      final int _cursorIndexOfFreeSampleFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFileSize");
      // Rows come back in cursor order; the SQL sets no ordering.
      final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookEntity _item_1;
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final FreeSampleModel _tmpFreeSampleModel;
        if (!(_cursor.isNull(_cursorIndexOfFreeSampleUrl) && _cursor.isNull(_cursorIndexOfFreeSampleFileSize))) {
          final String _tmpFreeSampleUrl;
          if (_cursor.isNull(_cursorIndexOfFreeSampleUrl)) {
            _tmpFreeSampleUrl = null;
          } else {
            _tmpFreeSampleUrl = _cursor.getString(_cursorIndexOfFreeSampleUrl);
          }
          final Long _tmpFreeSampleFileSize;
          if (_cursor.isNull(_cursorIndexOfFreeSampleFileSize)) {
            _tmpFreeSampleFileSize = null;
          } else {
            _tmpFreeSampleFileSize = _cursor.getLong(_cursorIndexOfFreeSampleFileSize);
          }
          _tmpFreeSampleModel = new FreeSampleModel(_tmpFreeSampleUrl,_tmpFreeSampleFileSize);
        } else {
          _tmpFreeSampleModel = null;
        }
        _item_1 = new BookEntity(_tmpProductId,_tmpUserId);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item_1.setCover(_tmpCover);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1.setTitle(_tmpTitle);
        final Integer _tmpDiscountValue;
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _tmpDiscountValue = null;
        } else {
          _tmpDiscountValue = _cursor.getInt(_cursorIndexOfDiscountValue);
        }
        _item_1.setDiscountValue(_tmpDiscountValue);
        final Boolean _tmpNovelty;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfNovelty)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfNovelty);
        }
        if (_tmp == null) {
          _tmpNovelty = null;
        } else {
          _tmpNovelty = _tmp != 0;
        }
        _item_1.setNovelty(_tmpNovelty);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFormats)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFormats);
        }
        _item_1.formats = MediaFormatListConverter.stringToFormats(_tmp_1);
        final Boolean _tmpBestseller;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBestseller)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfBestseller);
        }
        if (_tmp_2 == null) {
          _tmpBestseller = null;
        } else {
          _tmpBestseller = _tmp_2 != 0;
        }
        _item_1.setBestseller(_tmpBestseller);
        final Boolean _tmpPremium;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPremium)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPremium);
        }
        if (_tmp_3 == null) {
          _tmpPremium = null;
        } else {
          _tmpPremium = _tmp_3 != 0;
        }
        _item_1.setPremium(_tmpPremium);
        final Boolean _tmpPremiumFree;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPremiumFree)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPremiumFree);
        }
        if (_tmp_4 == null) {
          _tmpPremiumFree = null;
        } else {
          _tmpPremiumFree = _tmp_4 != 0;
        }
        _item_1.setPremiumFree(_tmpPremiumFree);
        final List<String> _tmpAuthors;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfAuthors)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfAuthors);
        }
        _tmpAuthors = __stringListConverter.stringToStringList(_tmp_5);
        _item_1.setAuthors(_tmpAuthors);
        final String _tmpLector;
        if (_cursor.isNull(_cursorIndexOfLector)) {
          _tmpLector = null;
        } else {
          _tmpLector = _cursor.getString(_cursorIndexOfLector);
        }
        _item_1.setLector(_tmpLector);
        final Float _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        }
        _item_1.setRating(_tmpRating);
        final String _tmpLineId;
        if (_cursor.isNull(_cursorIndexOfLineId)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
        }
        _item_1.setLineId(_tmpLineId);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPurchase)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPurchase);
        }
        _item_1.setPurchase(__purchaseConverter.stringToPurchase(_tmp_6));
        final Boolean _tmpKidsContent;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfKidsContent)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfKidsContent);
        }
        if (_tmp_7 == null) {
          _tmpKidsContent = null;
        } else {
          _tmpKidsContent = _tmp_7 != 0;
        }
        _item_1.setKidsContent(_tmpKidsContent);
        final Boolean _tmpIsPodcast;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsPodcast)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsPodcast);
        }
        if (_tmp_8 == null) {
          _tmpIsPodcast = null;
        } else {
          _tmpIsPodcast = _tmp_8 != 0;
        }
        _item_1.setPodcast(_tmpIsPodcast);
        final Boolean _tmpCompleted;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCompleted)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfCompleted);
        }
        if (_tmp_9 == null) {
          _tmpCompleted = null;
        } else {
          _tmpCompleted = _tmp_9 != 0;
        }
        _item_1.setCompleted(_tmpCompleted);
        final boolean _tmpArchived;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_10 != 0;
        _item_1.setArchived(_tmpArchived);
        final Long _tmpLastOpened;
        if (_cursor.isNull(_cursorIndexOfLastOpened)) {
          _tmpLastOpened = null;
        } else {
          _tmpLastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
        }
        _item_1.setLastOpened(_tmpLastOpened);
        final String _tmpFileFormat;
        if (_cursor.isNull(_cursorIndexOfFileFormat)) {
          _tmpFileFormat = null;
        } else {
          _tmpFileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        }
        _item_1.setFileFormat(_tmpFileFormat);
        final String _tmpFreeSampleFormat;
        if (_cursor.isNull(_cursorIndexOfFreeSampleFormat)) {
          _tmpFreeSampleFormat = null;
        } else {
          _tmpFreeSampleFormat = _cursor.getString(_cursorIndexOfFreeSampleFormat);
        }
        _item_1.setFreeSampleFormat(_tmpFreeSampleFormat);
        final boolean _tmpProductInAnySubscription;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfProductInAnySubscription);
        _tmpProductInAnySubscription = _tmp_11 != 0;
        _item_1.setProductInAnySubscription(_tmpProductInAnySubscription);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfSpecialSubscriptionAvailabilities)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfSpecialSubscriptionAvailabilities);
        }
        _item_1.setSpecialSubscriptionAvailabilities(__databaseAllSubscriptionAvailabilityConverter.stringToAvailabilities(_tmp_12));
        _item_1.setFreeSampleModel(_tmpFreeSampleModel);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns every book of the user whose lineId equals the argument. The match is exact, not LIKE,
   * and a null lineId gives an empty list because lineId = NULL is never true.
   */
  @Override
  public List<BookEntity> getBooksByAuthor(final String lineId, final String userId) {
    // Fixed SQL with two placeholders: lineId at 1 and userId at 2.
    final String _sql = "SELECT * FROM book WHERE lineId = ? AND userId=?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // Like userId, a null lineId is bound as NULL instead of being rejected, so the call simply
    // finds nothing.
    if (lineId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, lineId);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
      final int _cursorIndexOfNovelty = CursorUtil.getColumnIndexOrThrow(_cursor, "novelty");
      final int _cursorIndexOfFormats = CursorUtil.getColumnIndexOrThrow(_cursor, "formats");
      final int _cursorIndexOfBestseller = CursorUtil.getColumnIndexOrThrow(_cursor, "bestseller");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
      final int _cursorIndexOfPremiumFree = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumFree");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfLector = CursorUtil.getColumnIndexOrThrow(_cursor, "lector");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
      final int _cursorIndexOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase");
      final int _cursorIndexOfKidsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "kidsContent");
      final int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPodcast");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpened");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "fileFormat");
      final int _cursorIndexOfFreeSampleFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFormat");
      final int _cursorIndexOfProductInAnySubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "productInAnySubscription");
      final int _cursorIndexOfSpecialSubscriptionAvailabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "specialSubscriptionAvailabilities");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFreeSampleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleUrl");
      final int _cursorIndexOfFreeSampleFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFileSize");
      // The list is presized to the row count, and rows follow cursor order because no ORDER BY is
      // given.
      final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookEntity _item_1;
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final FreeSampleModel _tmpFreeSampleModel;
        if (!(_cursor.isNull(_cursorIndexOfFreeSampleUrl) && _cursor.isNull(_cursorIndexOfFreeSampleFileSize))) {
          final String _tmpFreeSampleUrl;
          if (_cursor.isNull(_cursorIndexOfFreeSampleUrl)) {
            _tmpFreeSampleUrl = null;
          } else {
            _tmpFreeSampleUrl = _cursor.getString(_cursorIndexOfFreeSampleUrl);
          }
          final Long _tmpFreeSampleFileSize;
          if (_cursor.isNull(_cursorIndexOfFreeSampleFileSize)) {
            _tmpFreeSampleFileSize = null;
          } else {
            _tmpFreeSampleFileSize = _cursor.getLong(_cursorIndexOfFreeSampleFileSize);
          }
          _tmpFreeSampleModel = new FreeSampleModel(_tmpFreeSampleUrl,_tmpFreeSampleFileSize);
        } else {
          _tmpFreeSampleModel = null;
        }
        _item_1 = new BookEntity(_tmpProductId,_tmpUserId);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item_1.setCover(_tmpCover);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1.setTitle(_tmpTitle);
        final Integer _tmpDiscountValue;
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _tmpDiscountValue = null;
        } else {
          _tmpDiscountValue = _cursor.getInt(_cursorIndexOfDiscountValue);
        }
        _item_1.setDiscountValue(_tmpDiscountValue);
        final Boolean _tmpNovelty;
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfNovelty)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfNovelty);
        }
        if (_tmp == null) {
          _tmpNovelty = null;
        } else {
          _tmpNovelty = _tmp != 0;
        }
        _item_1.setNovelty(_tmpNovelty);
        final String _tmp_1;
        if (_cursor.isNull(_cursorIndexOfFormats)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getString(_cursorIndexOfFormats);
        }
        _item_1.formats = MediaFormatListConverter.stringToFormats(_tmp_1);
        final Boolean _tmpBestseller;
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfBestseller)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfBestseller);
        }
        if (_tmp_2 == null) {
          _tmpBestseller = null;
        } else {
          _tmpBestseller = _tmp_2 != 0;
        }
        _item_1.setBestseller(_tmpBestseller);
        final Boolean _tmpPremium;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfPremium)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfPremium);
        }
        if (_tmp_3 == null) {
          _tmpPremium = null;
        } else {
          _tmpPremium = _tmp_3 != 0;
        }
        _item_1.setPremium(_tmpPremium);
        final Boolean _tmpPremiumFree;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPremiumFree)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPremiumFree);
        }
        if (_tmp_4 == null) {
          _tmpPremiumFree = null;
        } else {
          _tmpPremiumFree = _tmp_4 != 0;
        }
        _item_1.setPremiumFree(_tmpPremiumFree);
        final List<String> _tmpAuthors;
        final String _tmp_5;
        if (_cursor.isNull(_cursorIndexOfAuthors)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getString(_cursorIndexOfAuthors);
        }
        _tmpAuthors = __stringListConverter.stringToStringList(_tmp_5);
        _item_1.setAuthors(_tmpAuthors);
        final String _tmpLector;
        if (_cursor.isNull(_cursorIndexOfLector)) {
          _tmpLector = null;
        } else {
          _tmpLector = _cursor.getString(_cursorIndexOfLector);
        }
        _item_1.setLector(_tmpLector);
        final Float _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        }
        _item_1.setRating(_tmpRating);
        final String _tmpLineId;
        if (_cursor.isNull(_cursorIndexOfLineId)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
        }
        _item_1.setLineId(_tmpLineId);
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPurchase)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfPurchase);
        }
        _item_1.setPurchase(__purchaseConverter.stringToPurchase(_tmp_6));
        final Boolean _tmpKidsContent;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfKidsContent)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfKidsContent);
        }
        if (_tmp_7 == null) {
          _tmpKidsContent = null;
        } else {
          _tmpKidsContent = _tmp_7 != 0;
        }
        _item_1.setKidsContent(_tmpKidsContent);
        final Boolean _tmpIsPodcast;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfIsPodcast)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfIsPodcast);
        }
        if (_tmp_8 == null) {
          _tmpIsPodcast = null;
        } else {
          _tmpIsPodcast = _tmp_8 != 0;
        }
        _item_1.setPodcast(_tmpIsPodcast);
        final Boolean _tmpCompleted;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfCompleted)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfCompleted);
        }
        if (_tmp_9 == null) {
          _tmpCompleted = null;
        } else {
          _tmpCompleted = _tmp_9 != 0;
        }
        _item_1.setCompleted(_tmpCompleted);
        final boolean _tmpArchived;
        final int _tmp_10;
        _tmp_10 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_10 != 0;
        _item_1.setArchived(_tmpArchived);
        final Long _tmpLastOpened;
        if (_cursor.isNull(_cursorIndexOfLastOpened)) {
          _tmpLastOpened = null;
        } else {
          _tmpLastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
        }
        _item_1.setLastOpened(_tmpLastOpened);
        final String _tmpFileFormat;
        if (_cursor.isNull(_cursorIndexOfFileFormat)) {
          _tmpFileFormat = null;
        } else {
          _tmpFileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        }
        _item_1.setFileFormat(_tmpFileFormat);
        final String _tmpFreeSampleFormat;
        if (_cursor.isNull(_cursorIndexOfFreeSampleFormat)) {
          _tmpFreeSampleFormat = null;
        } else {
          _tmpFreeSampleFormat = _cursor.getString(_cursorIndexOfFreeSampleFormat);
        }
        _item_1.setFreeSampleFormat(_tmpFreeSampleFormat);
        final boolean _tmpProductInAnySubscription;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfProductInAnySubscription);
        _tmpProductInAnySubscription = _tmp_11 != 0;
        _item_1.setProductInAnySubscription(_tmpProductInAnySubscription);
        final String _tmp_12;
        if (_cursor.isNull(_cursorIndexOfSpecialSubscriptionAvailabilities)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getString(_cursorIndexOfSpecialSubscriptionAvailabilities);
        }
        _item_1.setSpecialSubscriptionAvailabilities(__databaseAllSubscriptionAvailabilityConverter.stringToAvailabilities(_tmp_12));
        _item_1.setFreeSampleModel(_tmpFreeSampleModel);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns up to limit books of the user, newest lastOpened first. It excludes product ids that
   * match a pattern and filters by format, by the archived flag and by completion.
   */
  @Override
  public List<BookEntity> getBooksForRecentlyReadModule(final int limit,
      final String userId, final boolean fileAvailable, final boolean completed,
      final String audioBookPrefix, final List<MediaFormat> formats) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    // productId NOT LIKE ? excludes ids matching the audioBookPrefix argument, which is used as
    // the whole pattern, so it must end in % to match by prefix. A null argument makes NOT LIKE
    // evaluate to NULL, and then no row passes.
    _stringBuilder.append("SELECT * FROM book WHERE productId NOT LIKE ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND lastOpened IS NOT NULL AND userId = ");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND formats IN (");
    final int _inputSize = formats.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    // archived is compared with the fileAvailable flag: true requires archived = 1 and false
    // requires archived = 0.
    _stringBuilder.append(") AND archived = ");
    _stringBuilder.append("?");
    // Books with a NULL completed value are always kept; otherwise completed must equal the flag.
    // For example, completed = false keeps rows where completed is NULL or 0 and drops rows with
    // 1.
    _stringBuilder.append(" AND (completed IS NULL OR completed = ");
    _stringBuilder.append("?");
    // LIMIT takes a bound value. In SQLite a negative limit means no limit, and 0 returns no rows.
    _stringBuilder.append(") ORDER BY lastOpened DESC LIMIT ");
    _stringBuilder.append("?");
    final String _sql = _stringBuilder.toString();
    // Two leading values (the pattern and userId), one per format, then the archived flag, the
    // completed flag and the limit. For example, with two formats the pattern binds at 1, userId
    // at 2, the formats at 3 and 4, archived at 5, completed at 6 and the limit at 2 + 2 + 3 = 7.
    final int _argCount = 2 + _inputSize + 3;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (audioBookPrefix == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, audioBookPrefix);
    }
    _argIndex = 2;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 3;
    for (MediaFormat _item : formats) {
      final String _tmp = this.__mediaFormatConverter.mediaFormatToString(_item);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    _argIndex = 2 + _inputSize + 1;
    // Both flags are bound as 1 or 0, the same encoding the writers use for archived and
    // completed.
    final int _tmp_1 = fileAvailable ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_1);
    _argIndex = 2 + _inputSize + 2;
    final int _tmp_2 = completed ? 1 : 0;
    _statement.bindLong(_argIndex, _tmp_2);
    _argIndex = 2 + _inputSize + 3;
    // limit is an int and is widened to long for bindLong.
    _statement.bindLong(_argIndex, limit);
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
      final int _cursorIndexOfNovelty = CursorUtil.getColumnIndexOrThrow(_cursor, "novelty");
      final int _cursorIndexOfFormats = CursorUtil.getColumnIndexOrThrow(_cursor, "formats");
      final int _cursorIndexOfBestseller = CursorUtil.getColumnIndexOrThrow(_cursor, "bestseller");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
      final int _cursorIndexOfPremiumFree = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumFree");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfLector = CursorUtil.getColumnIndexOrThrow(_cursor, "lector");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
      final int _cursorIndexOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase");
      final int _cursorIndexOfKidsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "kidsContent");
      final int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPodcast");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpened");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "fileFormat");
      final int _cursorIndexOfFreeSampleFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFormat");
      final int _cursorIndexOfProductInAnySubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "productInAnySubscription");
      final int _cursorIndexOfSpecialSubscriptionAvailabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "specialSubscriptionAvailabilities");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFreeSampleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleUrl");
      final int _cursorIndexOfFreeSampleFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFileSize");
      final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
      // Rows arrive newest-first and are capped by LIMIT, so the list keeps that order and never
      // holds more than limit entries when limit is positive.
      while (_cursor.moveToNext()) {
        final BookEntity _item_1;
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final FreeSampleModel _tmpFreeSampleModel;
        if (!(_cursor.isNull(_cursorIndexOfFreeSampleUrl) && _cursor.isNull(_cursorIndexOfFreeSampleFileSize))) {
          final String _tmpFreeSampleUrl;
          if (_cursor.isNull(_cursorIndexOfFreeSampleUrl)) {
            _tmpFreeSampleUrl = null;
          } else {
            _tmpFreeSampleUrl = _cursor.getString(_cursorIndexOfFreeSampleUrl);
          }
          final Long _tmpFreeSampleFileSize;
          if (_cursor.isNull(_cursorIndexOfFreeSampleFileSize)) {
            _tmpFreeSampleFileSize = null;
          } else {
            _tmpFreeSampleFileSize = _cursor.getLong(_cursorIndexOfFreeSampleFileSize);
          }
          _tmpFreeSampleModel = new FreeSampleModel(_tmpFreeSampleUrl,_tmpFreeSampleFileSize);
        } else {
          _tmpFreeSampleModel = null;
        }
        _item_1 = new BookEntity(_tmpProductId,_tmpUserId);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item_1.setCover(_tmpCover);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_1.setTitle(_tmpTitle);
        final Integer _tmpDiscountValue;
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _tmpDiscountValue = null;
        } else {
          _tmpDiscountValue = _cursor.getInt(_cursorIndexOfDiscountValue);
        }
        _item_1.setDiscountValue(_tmpDiscountValue);
        final Boolean _tmpNovelty;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfNovelty)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfNovelty);
        }
        if (_tmp_3 == null) {
          _tmpNovelty = null;
        } else {
          _tmpNovelty = _tmp_3 != 0;
        }
        _item_1.setNovelty(_tmpNovelty);
        final String _tmp_4;
        if (_cursor.isNull(_cursorIndexOfFormats)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getString(_cursorIndexOfFormats);
        }
        _item_1.formats = MediaFormatListConverter.stringToFormats(_tmp_4);
        final Boolean _tmpBestseller;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfBestseller)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfBestseller);
        }
        if (_tmp_5 == null) {
          _tmpBestseller = null;
        } else {
          _tmpBestseller = _tmp_5 != 0;
        }
        _item_1.setBestseller(_tmpBestseller);
        final Boolean _tmpPremium;
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfPremium)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfPremium);
        }
        if (_tmp_6 == null) {
          _tmpPremium = null;
        } else {
          _tmpPremium = _tmp_6 != 0;
        }
        _item_1.setPremium(_tmpPremium);
        final Boolean _tmpPremiumFree;
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPremiumFree)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfPremiumFree);
        }
        if (_tmp_7 == null) {
          _tmpPremiumFree = null;
        } else {
          _tmpPremiumFree = _tmp_7 != 0;
        }
        _item_1.setPremiumFree(_tmpPremiumFree);
        final List<String> _tmpAuthors;
        final String _tmp_8;
        if (_cursor.isNull(_cursorIndexOfAuthors)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getString(_cursorIndexOfAuthors);
        }
        _tmpAuthors = __stringListConverter.stringToStringList(_tmp_8);
        _item_1.setAuthors(_tmpAuthors);
        final String _tmpLector;
        if (_cursor.isNull(_cursorIndexOfLector)) {
          _tmpLector = null;
        } else {
          _tmpLector = _cursor.getString(_cursorIndexOfLector);
        }
        _item_1.setLector(_tmpLector);
        final Float _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        }
        _item_1.setRating(_tmpRating);
        final String _tmpLineId;
        if (_cursor.isNull(_cursorIndexOfLineId)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
        }
        _item_1.setLineId(_tmpLineId);
        final String _tmp_9;
        if (_cursor.isNull(_cursorIndexOfPurchase)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getString(_cursorIndexOfPurchase);
        }
        _item_1.setPurchase(__purchaseConverter.stringToPurchase(_tmp_9));
        final Boolean _tmpKidsContent;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfKidsContent)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfKidsContent);
        }
        if (_tmp_10 == null) {
          _tmpKidsContent = null;
        } else {
          _tmpKidsContent = _tmp_10 != 0;
        }
        _item_1.setKidsContent(_tmpKidsContent);
        final Boolean _tmpIsPodcast;
        final Integer _tmp_11;
        if (_cursor.isNull(_cursorIndexOfIsPodcast)) {
          _tmp_11 = null;
        } else {
          _tmp_11 = _cursor.getInt(_cursorIndexOfIsPodcast);
        }
        if (_tmp_11 == null) {
          _tmpIsPodcast = null;
        } else {
          _tmpIsPodcast = _tmp_11 != 0;
        }
        _item_1.setPodcast(_tmpIsPodcast);
        final Boolean _tmpCompleted;
        final Integer _tmp_12;
        if (_cursor.isNull(_cursorIndexOfCompleted)) {
          _tmp_12 = null;
        } else {
          _tmp_12 = _cursor.getInt(_cursorIndexOfCompleted);
        }
        if (_tmp_12 == null) {
          _tmpCompleted = null;
        } else {
          _tmpCompleted = _tmp_12 != 0;
        }
        _item_1.setCompleted(_tmpCompleted);
        final boolean _tmpArchived;
        final int _tmp_13;
        _tmp_13 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_13 != 0;
        _item_1.setArchived(_tmpArchived);
        final Long _tmpLastOpened;
        if (_cursor.isNull(_cursorIndexOfLastOpened)) {
          _tmpLastOpened = null;
        } else {
          _tmpLastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
        }
        _item_1.setLastOpened(_tmpLastOpened);
        final String _tmpFileFormat;
        if (_cursor.isNull(_cursorIndexOfFileFormat)) {
          _tmpFileFormat = null;
        } else {
          _tmpFileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        }
        _item_1.setFileFormat(_tmpFileFormat);
        final String _tmpFreeSampleFormat;
        if (_cursor.isNull(_cursorIndexOfFreeSampleFormat)) {
          _tmpFreeSampleFormat = null;
        } else {
          _tmpFreeSampleFormat = _cursor.getString(_cursorIndexOfFreeSampleFormat);
        }
        _item_1.setFreeSampleFormat(_tmpFreeSampleFormat);
        final boolean _tmpProductInAnySubscription;
        final int _tmp_14;
        _tmp_14 = _cursor.getInt(_cursorIndexOfProductInAnySubscription);
        _tmpProductInAnySubscription = _tmp_14 != 0;
        _item_1.setProductInAnySubscription(_tmpProductInAnySubscription);
        final String _tmp_15;
        if (_cursor.isNull(_cursorIndexOfSpecialSubscriptionAvailabilities)) {
          _tmp_15 = null;
        } else {
          _tmp_15 = _cursor.getString(_cursorIndexOfSpecialSubscriptionAvailabilities);
        }
        _item_1.setSpecialSubscriptionAvailabilities(__databaseAllSubscriptionAvailabilityConverter.stringToAvailabilities(_tmp_15));
        _item_1.setFreeSampleModel(_tmpFreeSampleModel);
        _result.add(_item_1);
      }
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  /**
   * Returns the user's books whose productId is in ids and whose formats text equals one of
   * availableFormats. Both collections must be non-null, because size() is called on each. If
   * either is empty, its IN list is empty and nothing matches.
   */
  @Override
  public List<BookEntity> getFilteredBooks(final Set<String> ids,
                                           final List<MediaFormat> availableFormats,
                                           final String userId) {
    final StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM book WHERE userId=");
    _stringBuilder.append("?");
    _stringBuilder.append(" AND productId IN (");
    final int _inputSize = ids.size();
    // Two variable-length IN lists follow one another, so where the second list's placeholders
    // start depends on the size of the first.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(") AND formats IN (");
    final int _inputSize_1 = availableFormats.size();
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize_1);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // For example, two ids and three formats give 1 + 2 + 3 = 6 arguments: userId at 1, the ids at
    // 2 and 3 and the formats at 4 to 6.
    final int _argCount = 1 + _inputSize + _inputSize_1;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    if (userId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, userId);
    }
    _argIndex = 2;
    // The iteration order of the Set is not fixed, but that does not affect the result, because IN
    // only tests membership.
    for (String _item : ids) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    // The format binds start at 1 + ids.size() + 1, right after the last id.
    _argIndex = 1 + _inputSize + 1;
    for (MediaFormat _item_1 : availableFormats) {
      final String _tmp = this.__mediaFormatConverter.mediaFormatToString(_item_1);
      if (_tmp == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _tmp);
      }
      _argIndex++;
    }
    this.__db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
      final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
      final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
      final int _cursorIndexOfDiscountValue = CursorUtil.getColumnIndexOrThrow(_cursor, "discountValue");
      final int _cursorIndexOfNovelty = CursorUtil.getColumnIndexOrThrow(_cursor, "novelty");
      final int _cursorIndexOfFormats = CursorUtil.getColumnIndexOrThrow(_cursor, "formats");
      final int _cursorIndexOfBestseller = CursorUtil.getColumnIndexOrThrow(_cursor, "bestseller");
      final int _cursorIndexOfPremium = CursorUtil.getColumnIndexOrThrow(_cursor, "premium");
      final int _cursorIndexOfPremiumFree = CursorUtil.getColumnIndexOrThrow(_cursor, "premiumFree");
      final int _cursorIndexOfAuthors = CursorUtil.getColumnIndexOrThrow(_cursor, "authors");
      final int _cursorIndexOfLector = CursorUtil.getColumnIndexOrThrow(_cursor, "lector");
      final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
      final int _cursorIndexOfLineId = CursorUtil.getColumnIndexOrThrow(_cursor, "lineId");
      final int _cursorIndexOfPurchase = CursorUtil.getColumnIndexOrThrow(_cursor, "purchase");
      final int _cursorIndexOfKidsContent = CursorUtil.getColumnIndexOrThrow(_cursor, "kidsContent");
      final int _cursorIndexOfIsPodcast = CursorUtil.getColumnIndexOrThrow(_cursor, "isPodcast");
      final int _cursorIndexOfCompleted = CursorUtil.getColumnIndexOrThrow(_cursor, "completed");
      final int _cursorIndexOfArchived = CursorUtil.getColumnIndexOrThrow(_cursor, "archived");
      final int _cursorIndexOfLastOpened = CursorUtil.getColumnIndexOrThrow(_cursor, "lastOpened");
      final int _cursorIndexOfFileFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "fileFormat");
      final int _cursorIndexOfFreeSampleFormat = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFormat");
      final int _cursorIndexOfProductInAnySubscription = CursorUtil.getColumnIndexOrThrow(_cursor, "productInAnySubscription");
      final int _cursorIndexOfSpecialSubscriptionAvailabilities = CursorUtil.getColumnIndexOrThrow(_cursor, "specialSubscriptionAvailabilities");
      final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
      final int _cursorIndexOfFreeSampleUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleUrl");
      final int _cursorIndexOfFreeSampleFileSize = CursorUtil.getColumnIndexOrThrow(_cursor, "freeSampleFileSize");
      // Rows follow cursor order, and the ordering of the ids Set has no effect on the order of
      // the result.
      final List<BookEntity> _result = new ArrayList<BookEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final BookEntity _item_2;
        final String _tmpProductId;
        if (_cursor.isNull(_cursorIndexOfProductId)) {
          _tmpProductId = null;
        } else {
          _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
        }
        final String _tmpUserId;
        if (_cursor.isNull(_cursorIndexOfUserId)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
        }
        final FreeSampleModel _tmpFreeSampleModel;
        if (!(_cursor.isNull(_cursorIndexOfFreeSampleUrl) && _cursor.isNull(_cursorIndexOfFreeSampleFileSize))) {
          final String _tmpFreeSampleUrl;
          if (_cursor.isNull(_cursorIndexOfFreeSampleUrl)) {
            _tmpFreeSampleUrl = null;
          } else {
            _tmpFreeSampleUrl = _cursor.getString(_cursorIndexOfFreeSampleUrl);
          }
          final Long _tmpFreeSampleFileSize;
          if (_cursor.isNull(_cursorIndexOfFreeSampleFileSize)) {
            _tmpFreeSampleFileSize = null;
          } else {
            _tmpFreeSampleFileSize = _cursor.getLong(_cursorIndexOfFreeSampleFileSize);
          }
          _tmpFreeSampleModel = new FreeSampleModel(_tmpFreeSampleUrl,_tmpFreeSampleFileSize);
        } else {
          _tmpFreeSampleModel = null;
        }
        _item_2 = new BookEntity(_tmpProductId,_tmpUserId);
        final String _tmpCover;
        if (_cursor.isNull(_cursorIndexOfCover)) {
          _tmpCover = null;
        } else {
          _tmpCover = _cursor.getString(_cursorIndexOfCover);
        }
        _item_2.setCover(_tmpCover);
        final String _tmpTitle;
        if (_cursor.isNull(_cursorIndexOfTitle)) {
          _tmpTitle = null;
        } else {
          _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
        }
        _item_2.setTitle(_tmpTitle);
        final Integer _tmpDiscountValue;
        if (_cursor.isNull(_cursorIndexOfDiscountValue)) {
          _tmpDiscountValue = null;
        } else {
          _tmpDiscountValue = _cursor.getInt(_cursorIndexOfDiscountValue);
        }
        _item_2.setDiscountValue(_tmpDiscountValue);
        final Boolean _tmpNovelty;
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfNovelty)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfNovelty);
        }
        if (_tmp_1 == null) {
          _tmpNovelty = null;
        } else {
          _tmpNovelty = _tmp_1 != 0;
        }
        _item_2.setNovelty(_tmpNovelty);
        final String _tmp_2;
        if (_cursor.isNull(_cursorIndexOfFormats)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getString(_cursorIndexOfFormats);
        }
        _item_2.formats = MediaFormatListConverter.stringToFormats(_tmp_2);
        final Boolean _tmpBestseller;
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfBestseller)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfBestseller);
        }
        if (_tmp_3 == null) {
          _tmpBestseller = null;
        } else {
          _tmpBestseller = _tmp_3 != 0;
        }
        _item_2.setBestseller(_tmpBestseller);
        final Boolean _tmpPremium;
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfPremium)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfPremium);
        }
        if (_tmp_4 == null) {
          _tmpPremium = null;
        } else {
          _tmpPremium = _tmp_4 != 0;
        }
        _item_2.setPremium(_tmpPremium);
        final Boolean _tmpPremiumFree;
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfPremiumFree)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfPremiumFree);
        }
        if (_tmp_5 == null) {
          _tmpPremiumFree = null;
        } else {
          _tmpPremiumFree = _tmp_5 != 0;
        }
        _item_2.setPremiumFree(_tmpPremiumFree);
        final List<String> _tmpAuthors;
        final String _tmp_6;
        if (_cursor.isNull(_cursorIndexOfAuthors)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getString(_cursorIndexOfAuthors);
        }
        _tmpAuthors = __stringListConverter.stringToStringList(_tmp_6);
        _item_2.setAuthors(_tmpAuthors);
        final String _tmpLector;
        if (_cursor.isNull(_cursorIndexOfLector)) {
          _tmpLector = null;
        } else {
          _tmpLector = _cursor.getString(_cursorIndexOfLector);
        }
        _item_2.setLector(_tmpLector);
        final Float _tmpRating;
        if (_cursor.isNull(_cursorIndexOfRating)) {
          _tmpRating = null;
        } else {
          _tmpRating = _cursor.getFloat(_cursorIndexOfRating);
        }
        _item_2.setRating(_tmpRating);
        final String _tmpLineId;
        if (_cursor.isNull(_cursorIndexOfLineId)) {
          _tmpLineId = null;
        } else {
          _tmpLineId = _cursor.getString(_cursorIndexOfLineId);
        }
        _item_2.setLineId(_tmpLineId);
        final String _tmp_7;
        if (_cursor.isNull(_cursorIndexOfPurchase)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getString(_cursorIndexOfPurchase);
        }
        _item_2.setPurchase(__purchaseConverter.stringToPurchase(_tmp_7));
        final Boolean _tmpKidsContent;
        final Integer _tmp_8;
        if (_cursor.isNull(_cursorIndexOfKidsContent)) {
          _tmp_8 = null;
        } else {
          _tmp_8 = _cursor.getInt(_cursorIndexOfKidsContent);
        }
        if (_tmp_8 == null) {
          _tmpKidsContent = null;
        } else {
          _tmpKidsContent = _tmp_8 != 0;
        }
        _item_2.setKidsContent(_tmpKidsContent);
        final Boolean _tmpIsPodcast;
        final Integer _tmp_9;
        if (_cursor.isNull(_cursorIndexOfIsPodcast)) {
          _tmp_9 = null;
        } else {
          _tmp_9 = _cursor.getInt(_cursorIndexOfIsPodcast);
        }
        if (_tmp_9 == null) {
          _tmpIsPodcast = null;
        } else {
          _tmpIsPodcast = _tmp_9 != 0;
        }
        _item_2.setPodcast(_tmpIsPodcast);
        final Boolean _tmpCompleted;
        final Integer _tmp_10;
        if (_cursor.isNull(_cursorIndexOfCompleted)) {
          _tmp_10 = null;
        } else {
          _tmp_10 = _cursor.getInt(_cursorIndexOfCompleted);
        }
        if (_tmp_10 == null) {
          _tmpCompleted = null;
        } else {
          _tmpCompleted = _tmp_10 != 0;
        }
        _item_2.setCompleted(_tmpCompleted);
        final boolean _tmpArchived;
        final int _tmp_11;
        _tmp_11 = _cursor.getInt(_cursorIndexOfArchived);
        _tmpArchived = _tmp_11 != 0;
        _item_2.setArchived(_tmpArchived);
        final Long _tmpLastOpened;
        if (_cursor.isNull(_cursorIndexOfLastOpened)) {
          _tmpLastOpened = null;
        } else {
          _tmpLastOpened = _cursor.getLong(_cursorIndexOfLastOpened);
        }
        _item_2.setLastOpened(_tmpLastOpened);
        final String _tmpFileFormat;
        if (_cursor.isNull(_cursorIndexOfFileFormat)) {
          _tmpFileFormat = null;
        } else {
          _tmpFileFormat = _cursor.getString(_cursorIndexOfFileFormat);
        }
        _item_2.setFileFormat(_tmpFileFormat);
        final String _tmpFreeSampleFormat;
        if (_cursor.isNull(_cursorIndexOfFreeSampleFormat)) {
          _tmpFreeSampleFormat = null;
        } else {
          _tmpFreeSampleFormat = _cursor.getString(_cursorIndexOfFreeSampleFormat);
        }
        _item_2.setFreeSampleFormat(_tmpFreeSampleFormat);
        final boolean _tmpProductInAnySubscription;
        final int _tmp_12;
        _tmp_12 = _cursor.getInt(_cursorIndexOfProductInAnySubscription);
        _tmpProductInAnySubscription = _tmp_12 != 0;
        _item_2.setProductInAnySubscription(_tmpProductInAnySubscription);
        final String _tmp_13;
        if (_cursor.isNull(_cursorIndexOfSpecialSubscriptionAvailabilities)) {
          _tmp_13 = null;
        } else {
          _tmp_13 = _cursor.getString(_cursorIndexOfSpecialSubscriptionAvailabilities);
        }
        _item_2.setSpecialSubscriptionAvailabilities(__databaseAllSubscriptionAvailabilityConverter.stringToAvailabilities(_tmp_13));
        _item_2.setFreeSampleModel(_tmpFreeSampleModel);
        _result.add(_item_2);
      }
      // Never null: the list is empty when no book matches both an id and a format.
      return _result;
    } finally {
      _cursor.close();
      _statement.release();
    }
  }
}
