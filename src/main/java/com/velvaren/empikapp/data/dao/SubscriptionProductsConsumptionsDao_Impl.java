/*
 * Stores and reads consumption records for subscription products in the
 * subscription_product_consumption table through Room. Writes go through the insertion adapter,
 * which maps an entity's seven fields to positional parameters. Writes and both delete methods run
 * inside explicit transactions. The three read methods run a fixed SELECT, resolve column
 * positions by name and rebuild each row into a new entity, turning the format text back into a
 * MediaFormat with the shared converter. They differ only in their WHERE filter and ORDER BY, so a
 * schema change must be made in all three loops and in the bind method together.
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
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvaren.empikapp.analytics.subscriptionconsumption.model.SubscriptionProductConsumptionEntity;
import com.velvaren.empikapp.data.converters.MediaFormatConverter;
import com.velvaren.empikapp.enums.MediaFormat;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method runs synchronously on the calling thread and blocks until its statement or query
 * has finished.
 */
public final class SubscriptionProductsConsumptionsDao_Impl implements SubscriptionProductsConsumptionsDao {
  /**
   * Database that all statements, queries and transactions run against; the adapters and the
   * shared statement are tied to this same instance in the constructor.
   */
  private final RoomDatabase database;

  /**
   * Holds the INSERT OR REPLACE statement that saveConsumption runs.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Compiled once and reused; each acquire must be paired with a release, which
   * deleteAllConsumptions does in its outer finally block.
   */
  private final SharedSQLiteStatement deleteAllStatement;

  /**
   * Runs the keyed DELETE once per entity passed to deleteConsumptions.
   */
  private final EntityDeletionOrUpdateAdapter deletionAdapter;

  /**
   * One converter instance serves both directions: enum to text in bind, text to enum in each read
   * loop.
   */
  private final MediaFormatConverter mediaFormatConverter = new MediaFormatConverter();

  public SubscriptionProductsConsumptionsDao_Impl(RoomDatabase roomDatabase) {
    this.database = roomDatabase;
    this.insertionAdapter = new EntityInsertionAdapter<SubscriptionProductConsumptionEntity>(roomDatabase) {
      @Override
      protected String createQuery() {
        // The parameter order fixes the indices used in bind: lineId 1, format 2, rangeStart 3,
        // rangeEnd 4, chapterIndex 5, total 6, timestamp 7. OR REPLACE means that saving an entity
        // whose key matches a stored row overwrites that row instead of failing.
        return "INSERT OR REPLACE INTO `subscription_product_consumption` (`lineId`,`format`,`rangeStart`,`rangeEnd`,`chapterIndex`,`total`,`timestamp`) VALUES (?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement supportSQLiteStatement, SubscriptionProductConsumptionEntity subscriptionProductConsumptionEntity) {
        // Nullable text fields bind SQL NULL explicitly instead of passing null to bindString.
        if (subscriptionProductConsumptionEntity.getLineId() == null) {
          supportSQLiteStatement.bindNull(1);
        } else {
          supportSQLiteStatement.bindString(1, subscriptionProductConsumptionEntity.getLineId());
        }
        // The enum is stored as the converter's text form, and a null result becomes a NULL
        // column.
        String formatValue = mediaFormatConverter.toDatabaseValue(subscriptionProductConsumptionEntity.getFormat());
        if (formatValue == null) {
          supportSQLiteStatement.bindNull(2);
        } else {
          supportSQLiteStatement.bindString(2, formatValue);
        }
        // rangeStart, rangeEnd and total are bound with bindLong and no null check.
        supportSQLiteStatement.bindLong(3, subscriptionProductConsumptionEntity.getRangeStart());
        supportSQLiteStatement.bindLong(4, subscriptionProductConsumptionEntity.getRangeEnd());
        // chapterIndex is boxed, so a missing chapter is stored as NULL rather than 0; the read
        // loops restore it as null through isNull.
        if (subscriptionProductConsumptionEntity.getChapterIndex() == null) {
          supportSQLiteStatement.bindNull(5);
        } else {
          supportSQLiteStatement.bindLong(5, subscriptionProductConsumptionEntity.getChapterIndex().intValue());
        }
        supportSQLiteStatement.bindLong(6, subscriptionProductConsumptionEntity.getTotal());
        if (subscriptionProductConsumptionEntity.getTimestamp() == null) {
          supportSQLiteStatement.bindNull(7);
        } else {
          supportSQLiteStatement.bindString(7, subscriptionProductConsumptionEntity.getTimestamp());
        }
      }
    };
    this.deleteAllStatement = new SharedSQLiteStatement(roomDatabase) {
      @Override
      public String createQuery() {
        return "DELETE FROM subscription_product_consumption";
      }
    };
    // Deletes by the primary key (lineId, timestamp).
    this.deletionAdapter = new EntityDeletionOrUpdateAdapter<SubscriptionProductConsumptionEntity>(roomDatabase) {
      @Override
      protected String createQuery() {
        return "DELETE FROM `subscription_product_consumption` WHERE `lineId` = ? AND `timestamp` = ?";
      }

      @Override
      protected void bind(SupportSQLiteStatement supportSQLiteStatement, SubscriptionProductConsumptionEntity subscriptionProductConsumptionEntity) {
        // Index 1 is lineId and index 2 is timestamp, in the same order as the placeholders in the
        // WHERE clause.
        supportSQLiteStatement.bindString(1, subscriptionProductConsumptionEntity.getLineId());
        supportSQLiteStatement.bindString(2, subscriptionProductConsumptionEntity.getTimestamp());
      }
    };
  }

  /**
   * Returns an empty list: no converter has to be supplied from outside, because this class
   * creates its own MediaFormatConverter.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public List getAudiobookConsumptions() {
    // Only rows whose stored format text is exactly 'AUDIOBOOK' match, so this depends on the
    // converter writing that exact string. Rows are grouped by lineId and then sorted by
    // rangeStart: (B,5), (A,30), (A,10) come back as (A,10), (A,30), (B,5). The 0 is the number of
    // bind arguments.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM subscription_product_consumption WHERE format = 'AUDIOBOOK' ORDER BY lineId ASC, rangeStart ASC", 0);
    // Guards against running this blocking query from inside a suspending transaction on this
    // database.
    this.database.assertNotSuspendingTransaction();
    // false asks for the cursor not to be copied; null means no cancellation signal.
    Cursor cursor = DBUtil.query(this.database, query, false, null);
    List list;
    try {
      // Column positions are looked up by name once, before the loop, so the column order of
      // SELECT * does not matter; a missing column throws instead of reading the wrong field.
      int lineIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lineId");
      int formatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "format");
      int rangeStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rangeStart");
      int rangeEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rangeEnd");
      int chapterIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterIndex");
      int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total");
      int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
      // Presized to the row count; an empty result gives an empty list, never null.
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        String lineId = cursor.isNull(lineIdIndex) ? null : cursor.getString(lineIdIndex);
        String formatValue = cursor.isNull(formatIndex) ? null : cursor.getString(formatIndex);
        // A NULL format reaches the converter as null.
        MediaFormat format = this.mediaFormatConverter.fromDatabaseValue(formatValue);
        int rangeStart = cursor.getInt(rangeStartIndex);
        int rangeEnd = cursor.getInt(rangeEndIndex);
        Integer chapterIndex = cursor.isNull(chapterIndexIndex) ? null : Integer.valueOf(cursor.getInt(chapterIndexIndex));
        int total = cursor.getInt(totalIndex);
        String timestamp = cursor.isNull(timestampIndex) ? null : cursor.getString(timestampIndex);
        list.add(new SubscriptionProductConsumptionEntity(lineId, format, rangeStart, rangeEnd, chapterIndex, total, timestamp));
      }
    } finally {
      // Runs even if the mapping throws, so the cursor is closed and the pooled RoomSQLiteQuery is
      // always returned for reuse.
      cursor.close();
      query.release();
    }
    return list;
  }

  @Override
  public void deleteAllConsumptions() {
    // Borrows the shared compiled statement, which the outer finally gives back even if the
    // transaction fails.
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = this.deleteAllStatement.acquire();
    try {
      // Without setTransactionSuccessful, endTransaction rolls the delete back, so an exception
      // leaves the table untouched.
      this.database.beginTransaction();
      try {
        // Deletes every row of every format; the count of affected rows is discarded.
        statement.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteAllStatement.release(statement);
    }
  }

  @Override
  public void deleteConsumptions(List<SubscriptionProductConsumptionEntity> consumptions) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // Runs the keyed DELETE once per entity. If any one of them throws, setTransactionSuccessful
      // is skipped and none of the deletions are kept. An empty list deletes nothing.
      this.deletionAdapter.handleMultiple(consumptions);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List getEbookConsumptions() {
    // Ebook rows sort by lineId, then total, then rangeStart, so within one line the rows that
    // share a total stay together: (A, total 200, start 0), (A, 100, 50), (A, 100, 10) come back
    // as (A, 100, 10), (A, 100, 50), (A, 200, 0).
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM subscription_product_consumption WHERE format = 'EBOOK'  ORDER BY lineId ASC, total ASC, rangeStart ASC", 0);
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, query, false, null);
    List list;
    try {
      int lineIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lineId");
      int formatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "format");
      int rangeStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rangeStart");
      int rangeEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rangeEnd");
      int chapterIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterIndex");
      int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total");
      int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        String lineId = cursor.isNull(lineIdIndex) ? null : cursor.getString(lineIdIndex);
        String formatValue = cursor.isNull(formatIndex) ? null : cursor.getString(formatIndex);
        MediaFormat format = this.mediaFormatConverter.fromDatabaseValue(formatValue);
        int rangeStart = cursor.getInt(rangeStartIndex);
        int rangeEnd = cursor.getInt(rangeEndIndex);
        Integer chapterIndex = cursor.isNull(chapterIndexIndex) ? null : Integer.valueOf(cursor.getInt(chapterIndexIndex));
        int total = cursor.getInt(totalIndex);
        String timestamp = cursor.isNull(timestampIndex) ? null : cursor.getString(timestampIndex);
        list.add(new SubscriptionProductConsumptionEntity(lineId, format, rangeStart, rangeEnd, chapterIndex, total, timestamp));
      }
    } finally {
      cursor.close();
      query.release();
    }
    return list;
  }

  @Override
  public void saveConsumption(SubscriptionProductConsumptionEntity entity) {
    this.database.assertNotSuspendingTransaction();
    this.database.beginTransaction();
    try {
      // The single insert is wrapped in a transaction, so it either commits fully or rolls back.
      this.insertionAdapter.insert(entity);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public List getAll() {
    // Uses the same mapping as the format-filtered reads but has no WHERE clause: rows of every
    // format, ordered by lineId and then rangeStart.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM subscription_product_consumption ORDER BY lineId ASC, rangeStart ASC", 0);
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, query, false, null);
    List list;
    try {
      int lineIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "lineId");
      int formatIndex = CursorUtil.getColumnIndexOrThrow(cursor, "format");
      int rangeStartIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rangeStart");
      int rangeEndIndex = CursorUtil.getColumnIndexOrThrow(cursor, "rangeEnd");
      int chapterIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "chapterIndex");
      int totalIndex = CursorUtil.getColumnIndexOrThrow(cursor, "total");
      int timestampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        String lineId = cursor.isNull(lineIdIndex) ? null : cursor.getString(lineIdIndex);
        String formatValue = cursor.isNull(formatIndex) ? null : cursor.getString(formatIndex);
        MediaFormat format = this.mediaFormatConverter.fromDatabaseValue(formatValue);
        int rangeStart = cursor.getInt(rangeStartIndex);
        int rangeEnd = cursor.getInt(rangeEndIndex);
        Integer chapterIndex = cursor.isNull(chapterIndexIndex) ? null : Integer.valueOf(cursor.getInt(chapterIndexIndex));
        int total = cursor.getInt(totalIndex);
        String timestamp = cursor.isNull(timestampIndex) ? null : cursor.getString(timestampIndex);
        list.add(new SubscriptionProductConsumptionEntity(lineId, format, rangeStart, rangeEnd, chapterIndex, total, timestamp));
      }
    } finally {
      cursor.close();
      query.release();
    }
    return list;
  }
}
