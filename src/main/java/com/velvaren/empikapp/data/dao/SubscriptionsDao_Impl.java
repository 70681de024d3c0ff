/*
 * Saves subscriptions per user in the subscriptions table through Room and reads them back as
 * SubscriptionEntity objects. saveSubscriptions writes a batch through the insertion adapter. Its
 * bind method maps 24 fields to positional parameters, turning four enum-like fields into text
 * with their converters and booleans into 1 or 0. getSubscriptions and getSubscription select by
 * userId (the latter also by subscriptionId), resolve column positions by name and rebuild
 * entities with the reverse conversions. deleteSubscriptions removes all rows of one userId. The
 * column list, the bind indices and both read loops must change together whenever a column is
 * added or renamed.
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

import com.velvaren.empikapp.data.converters.SubscriptionStatusCodeConverter;
import com.velvaren.empikapp.data.converters.SubscriptionSubVariantConverter;
import com.velvaren.empikapp.data.converters.SubscriptionTypeConverter;
import com.velvaren.empikapp.data.converters.SubscriptionVariantConverter;
import com.velvaren.empikapp.model.subscriptions.SubscriptionEntity;
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionSubVariant;
import com.velvaren.empikapp.net.dto.subscriptions.SubscriptionVariant;
import com.velvaren.subscription.domain.enums.SubscriptionStatusCode;
import com.velvaren.subscription.domain.enums.SubscriptionType;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Every method blocks on the calling thread. Writes run in explicit transactions, and reads
 * release their pooled query in a finally block.
 */
public final class SubscriptionsDao_Impl implements SubscriptionsDao {
  /**
   * Single database that the adapter, the shared delete statement and all queries are bound to.
   */
  private final RoomDatabase database;

  /**
   * Holds the INSERT OR REPLACE statement, which saveSubscriptions runs once for each list
   * element.
   */
  private final EntityInsertionAdapter insertionAdapter;

  /**
   * Compiled once with a single userId parameter; deleteSubscriptions acquires it and releases it
   * in its outer finally block.
   */
  private final SharedSQLiteStatement deleteByUserIdStatement;

  /**
   * Each converter belongs to this DAO and is used in both directions: toDatabaseValue when
   * binding, fromDatabaseValue when reading.
   */
  private final SubscriptionTypeConverter subscriptionTypeConverter = new SubscriptionTypeConverter();

  /**
   * Maps the entity's subscriptionVariant to and from the column named properSubscriptionVariant.
   */
  private final SubscriptionVariantConverter subscriptionVariantConverter = new SubscriptionVariantConverter();

  private final SubscriptionStatusCodeConverter subscriptionStatusCodeConverter = new SubscriptionStatusCodeConverter();

  private final SubscriptionSubVariantConverter subscriptionSubVariantConverter = new SubscriptionSubVariantConverter();

  public SubscriptionsDao_Impl(RoomDatabase roomDatabase) {
    this.database = roomDatabase;
    this.insertionAdapter = new EntityInsertionAdapter<SubscriptionEntity>(roomDatabase) {
      @Override
      protected String createQuery() {
        // Has 24 placeholders, which bind fills as 1 to 24 in this column order. OR REPLACE
        // overwrites a stored row that clashes on a unique key instead of throwing.
        return "INSERT OR REPLACE INTO `subscriptions` (`subscriptionId`,`displayedName`,`subscriptionType`,`properSubscriptionVariant`,`creditsCount`,`nextCredits`,`nextCreditsCount`,`nextPaymentAmount`,`productsOfflineValidity`,`validDate`,`nextPaymentDate`,`status`,`statusCode`,`problemTip`,`testPeriod`,`cancellable`,`bundledSubscription`,`definitionId`,`subscriptionSubVariant`,`canBeDeactivatedByUser`,`usableCreditsCount`,`consumedCreditsCount`,`source`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement supportSQLiteStatement, SubscriptionEntity subscriptionEntity) {
        // subscriptionId, the credit counts and definitionId are bound with bindLong and no null
        // check.
        supportSQLiteStatement.bindLong(1, subscriptionEntity.getSubscriptionId());
        if (subscriptionEntity.getDisplayedName() == null) {
          supportSQLiteStatement.bindNull(2);
        } else {
          supportSQLiteStatement.bindString(2, subscriptionEntity.getDisplayedName());
        }
        // Enum-like fields are written through their converter, and a null text result is stored
        // as NULL.
        String typeValue = subscriptionTypeConverter.toDatabaseValue(subscriptionEntity.getSubscriptionType());
        if (typeValue == null) {
          supportSQLiteStatement.bindNull(3);
        } else {
          supportSQLiteStatement.bindString(3, typeValue);
        }
        // Index 4 is the properSubscriptionVariant column even though the accessor is
        // getSubscriptionVariant; both read loops use the same column name.
        String variantValue = subscriptionVariantConverter.toDatabaseValue(subscriptionEntity.getSubscriptionVariant());
        if (variantValue == null) {
          supportSQLiteStatement.bindNull(4);
        } else {
          supportSQLiteStatement.bindString(4, variantValue);
        }
        supportSQLiteStatement.bindLong(5, subscriptionEntity.getCreditsCount());
        // nextCredits is read back with getLong, so it keeps its full 64-bit range, unlike the int
        // counts around it.
        supportSQLiteStatement.bindLong(6, subscriptionEntity.getNextCredits());
        supportSQLiteStatement.bindLong(7, subscriptionEntity.getNextCreditsCount());
        if (subscriptionEntity.getNextPaymentAmount() == null) {
          supportSQLiteStatement.bindNull(8);
        } else {
          supportSQLiteStatement.bindString(8, subscriptionEntity.getNextPaymentAmount());
        }
        if (subscriptionEntity.getProductsOfflineValidity() == null) {
          supportSQLiteStatement.bindNull(9);
        } else {
          supportSQLiteStatement.bindString(9, subscriptionEntity.getProductsOfflineValidity());
        }
        if (subscriptionEntity.getValidDate() == null) {
          supportSQLiteStatement.bindNull(10);
        } else {
          supportSQLiteStatement.bindString(10, subscriptionEntity.getValidDate());
        }
        if (subscriptionEntity.getNextPaymentDate() == null) {
          supportSQLiteStatement.bindNull(11);
        } else {
          supportSQLiteStatement.bindString(11, subscriptionEntity.getNextPaymentDate());
        }
        if (subscriptionEntity.getStatus() == null) {
          supportSQLiteStatement.bindNull(12);
        } else {
          supportSQLiteStatement.bindString(12, subscriptionEntity.getStatus());
        }
        String statusCodeValue = subscriptionStatusCodeConverter.toDatabaseValue(subscriptionEntity.getStatusCode());
        if (statusCodeValue == null) {
          supportSQLiteStatement.bindNull(13);
        } else {
          supportSQLiteStatement.bindString(13, statusCodeValue);
        }
        if (subscriptionEntity.getProblemTip() == null) {
          supportSQLiteStatement.bindNull(14);
        } else {
          supportSQLiteStatement.bindString(14, subscriptionEntity.getProblemTip());
        }
        // Booleans are stored as 1 or 0. The read loops treat any non-zero value as true, so a
        // stored 2 would also read back as true.
        supportSQLiteStatement.bindLong(15, subscriptionEntity.getTestPeriod() ? 1L : 0L);
        supportSQLiteStatement.bindLong(16, subscriptionEntity.getCancellable() ? 1L : 0L);
        supportSQLiteStatement.bindLong(17, subscriptionEntity.getBundledSubscription() ? 1L : 0L);
        supportSQLiteStatement.bindLong(18, subscriptionEntity.getDefinitionId());
        String subVariantValue = subscriptionSubVariantConverter.toDatabaseValue(subscriptionEntity.getSubscriptionSubVariant());
        if (subVariantValue == null) {
          supportSQLiteStatement.bindNull(19);
        } else {
          supportSQLiteStatement.bindString(19, subVariantValue);
        }
        supportSQLiteStatement.bindLong(20, subscriptionEntity.getCanBeDeactivatedByUser() ? 1L : 0L);
        supportSQLiteStatement.bindLong(21, subscriptionEntity.getUsableCreditsCount());
        supportSQLiteStatement.bindLong(22, subscriptionEntity.getConsumedCreditsCount());
        if (subscriptionEntity.getSource() == null) {
          supportSQLiteStatement.bindNull(23);
        } else {
          supportSQLiteStatement.bindString(23, subscriptionEntity.getSource());
        }
        // userId is the column that every read and delete here filters on. A row stored with NULL
        // is never reached by them, because userId=? with a NULL binding matches nothing.
        if (subscriptionEntity.getUserId() == null) {
          supportSQLiteStatement.bindNull(24);
        } else {
          supportSQLiteStatement.bindString(24, subscriptionEntity.getUserId());
        }
      }
    };
    this.deleteByUserIdStatement = new SharedSQLiteStatement(roomDatabase) {
      @Override
      public String createQuery() {
        return "DELETE FROM subscriptions WHERE userId=?";
      }
    };
  }

  /**
   * Returns an empty list: no converters have to be supplied from outside, because this DAO
   * creates all four itself.
   */
  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void deleteSubscriptions(String userId) {
    // Guards against running this blocking write from inside a suspending transaction on this
    // database.
    this.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement statement = this.deleteByUserIdStatement.acquire();
    // A null userId binds NULL, and userId=NULL is never true in SQL, so the call then deletes
    // nothing.
    if (userId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, userId);
    }
    try {
      // If executeUpdateDelete throws, setTransactionSuccessful is skipped and endTransaction
      // rolls the delete back.
      this.database.beginTransaction();
      try {
        // Removes every subscription stored for that user; rows of other users stay.
        statement.executeUpdateDelete();
        this.database.setTransactionSuccessful();
      } finally {
        this.database.endTransaction();
      }
    } finally {
      this.deleteByUserIdStatement.release(statement);
    }
  }

  @Override
  public List getSubscriptions(String userId) {
    // The query has no ORDER BY, so the list order is whatever SQLite returns. The 1 is the number
    // of bind arguments.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM subscriptions WHERE userId=?", 1);
    // A null userId binds NULL, matches no row and gives an empty list.
    if (userId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, userId);
    }
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, query, false, null);
    List list;
    try {
      // Positions are resolved by column name before the loop, so the column order of SELECT * is
      // irrelevant, and getColumnIndexOrThrow fails at once if the table lacks a column.
      int subscriptionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionId");
      int displayedNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayedName");
      int subscriptionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionType");
      // The variant is read from properSubscriptionVariant, the same column that bind writes at
      // index 4.
      int subscriptionVariantIndex = CursorUtil.getColumnIndexOrThrow(cursor, "properSubscriptionVariant");
      int creditsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creditsCount");
      int nextCreditsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextCredits");
      int nextCreditsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextCreditsCount");
      int nextPaymentAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextPaymentAmount");
      int productsOfflineValidityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productsOfflineValidity");
      int validDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validDate");
      int nextPaymentDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextPaymentDate");
      int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
      int statusCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statusCode");
      int problemTipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "problemTip");
      int testPeriodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "testPeriod");
      int cancellableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cancellable");
      int bundledSubscriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundledSubscription");
      int definitionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "definitionId");
      int subscriptionSubVariantIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionSubVariant");
      int canBeDeactivatedByUserIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canBeDeactivatedByUser");
      int usableCreditsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "usableCreditsCount");
      int consumedCreditsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "consumedCreditsCount");
      int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
      int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
      // Presized to the row count; with no match the method returns an empty list, not null.
      list = new ArrayList<>(cursor.getCount());
      while (cursor.moveToNext()) {
        // Values are read in the constructor's parameter order, so the SubscriptionEntity call
        // below can pass them by position.
        int subscriptionId = cursor.getInt(subscriptionIdIndex);
        String displayedName = cursor.isNull(displayedNameIndex) ? null : cursor.getString(displayedNameIndex);
        String typeValue;
        if (cursor.isNull(subscriptionTypeIndex)) {
          typeValue = null;
        } else {
          typeValue = cursor.getString(subscriptionTypeIndex);
        }
        // A NULL column reaches the converter as null.
        SubscriptionType subscriptionType = this.subscriptionTypeConverter.fromDatabaseValue(typeValue);
        String variantValue = cursor.isNull(subscriptionVariantIndex) ? null : cursor.getString(subscriptionVariantIndex);
        SubscriptionVariant subscriptionVariant = this.subscriptionVariantConverter.fromDatabaseValue(variantValue);
        int creditsCount = cursor.getInt(creditsCountIndex);
        // Read as long to match bindLong on write; the neighbouring counts are narrowed to int.
        long nextCredits = cursor.getLong(nextCreditsIndex);
        int nextCreditsCount = cursor.getInt(nextCreditsCountIndex);
        String nextPaymentAmount = cursor.isNull(nextPaymentAmountIndex) ? null : cursor.getString(nextPaymentAmountIndex);
        String productsOfflineValidity = cursor.isNull(productsOfflineValidityIndex) ? null : cursor.getString(productsOfflineValidityIndex);
        String validDate = cursor.isNull(validDateIndex) ? null : cursor.getString(validDateIndex);
        String nextPaymentDate = cursor.isNull(nextPaymentDateIndex) ? null : cursor.getString(nextPaymentDateIndex);
        String status;
        if (cursor.isNull(statusIndex)) {
          status = null;
        } else {
          status = cursor.getString(statusIndex);
        }
        String statusCodeValue;
        if (cursor.isNull(statusCodeIndex)) {
          statusCodeValue = null;
        } else {
          statusCodeValue = cursor.getString(statusCodeIndex);
        }
        SubscriptionStatusCode statusCode = this.subscriptionStatusCodeConverter.fromDatabaseValue(statusCodeValue);
        String problemTip;
        if (cursor.isNull(problemTipIndex)) {
          problemTip = null;
        } else {
          problemTip = cursor.getString(problemTipIndex);
        }
        boolean testPeriod;
        // Any non-zero value means true, the reverse of the 1 or 0 that bind writes.
        if (cursor.getInt(testPeriodIndex) != 0) {
          testPeriod = true;
        } else {
          testPeriod = false;
        }
        boolean cancellable = cursor.getInt(cancellableIndex) != 0;
        boolean bundledSubscription = cursor.getInt(bundledSubscriptionIndex) != 0;
        int definitionId = cursor.getInt(definitionIdIndex);
        String subVariantValue;
        if (cursor.isNull(subscriptionSubVariantIndex)) {
          subVariantValue = null;
        } else {
          subVariantValue = cursor.getString(subscriptionSubVariantIndex);
        }
        SubscriptionSubVariant subscriptionSubVariant = this.subscriptionSubVariantConverter.fromDatabaseValue(subVariantValue);
        boolean canBeDeactivatedByUser;
        if (cursor.getInt(canBeDeactivatedByUserIndex) != 0) {
          canBeDeactivatedByUser = true;
        } else {
          canBeDeactivatedByUser = false;
        }
        int usableCreditsCount = cursor.getInt(usableCreditsCountIndex);
        int consumedCreditsCount = cursor.getInt(consumedCreditsCountIndex);
        String source;
        if (cursor.isNull(sourceIndex)) {
          source = null;
        } else {
          source = cursor.getString(sourceIndex);
        }
        // Kept apart from the userId parameter by name; for every returned row the WHERE clause
        // makes the two equal.
        String storedUserId;
        if (cursor.isNull(userIdIndex)) {
          storedUserId = null;
        } else {
          storedUserId = cursor.getString(userIdIndex);
        }
        // The argument order must match the SubscriptionEntity constructor. Swapping two
        // neighbouring arguments of the same type, such as usableCreditsCount and
        // consumedCreditsCount, would still compile and silently exchange the fields.
        list.add(new SubscriptionEntity(subscriptionId, displayedName, subscriptionType, subscriptionVariant, creditsCount, nextCredits, nextCreditsCount, nextPaymentAmount, productsOfflineValidity, validDate, nextPaymentDate, status, statusCode, problemTip, testPeriod, cancellable,
            bundledSubscription, definitionId, subscriptionSubVariant, canBeDeactivatedByUser, usableCreditsCount, consumedCreditsCount, source, storedUserId));
      }
    } finally {
      // Closes the cursor and returns the pooled query even if the mapping throws.
      cursor.close();
      query.release();
    }
    return list;
  }

  @Override
  public void saveSubscriptions(List list) {
    // Guards against running this blocking write from inside a suspending transaction on this
    // database.
    this.database.assertNotSuspendingTransaction();
    // The whole list goes in one transaction: if the 3rd of 5 entities fails, the first two are
    // rolled back as well. An empty list writes nothing.
    this.database.beginTransaction();
    try {
      // Binds and runs the shared statement once for each element of the list.
      this.insertionAdapter.insert(list);
      this.database.setTransactionSuccessful();
    } finally {
      this.database.endTransaction();
    }
  }

  @Override
  public SubscriptionEntity getSubscription(int subscriptionId, String userId) {
    // The 2 bind arguments follow the placeholder order: userId at 1, subscriptionId at 2.
    RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM subscriptions WHERE userId=? AND subscriptionId=?", 2);
    if (userId == null) {
      query.bindNull(1);
    } else {
      query.bindString(1, userId);
    }
    // The int subscriptionId is widened to long for binding.
    query.bindLong(2, subscriptionId);
    this.database.assertNotSuspendingTransaction();
    Cursor cursor = DBUtil.query(this.database, query, false, null);
    SubscriptionEntity subscriptionEntity;
    try {
      int subscriptionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionId");
      int displayedNameIndex = CursorUtil.getColumnIndexOrThrow(cursor, "displayedName");
      int subscriptionTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionType");
      int subscriptionVariantIndex = CursorUtil.getColumnIndexOrThrow(cursor, "properSubscriptionVariant");
      int creditsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "creditsCount");
      int nextCreditsIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextCredits");
      int nextCreditsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextCreditsCount");
      int nextPaymentAmountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextPaymentAmount");
      int productsOfflineValidityIndex = CursorUtil.getColumnIndexOrThrow(cursor, "productsOfflineValidity");
      int validDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "validDate");
      int nextPaymentDateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "nextPaymentDate");
      int statusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "status");
      int statusCodeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "statusCode");
      int problemTipIndex = CursorUtil.getColumnIndexOrThrow(cursor, "problemTip");
      int testPeriodIndex = CursorUtil.getColumnIndexOrThrow(cursor, "testPeriod");
      int cancellableIndex = CursorUtil.getColumnIndexOrThrow(cursor, "cancellable");
      int bundledSubscriptionIndex = CursorUtil.getColumnIndexOrThrow(cursor, "bundledSubscription");
      int definitionIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "definitionId");
      int subscriptionSubVariantIndex = CursorUtil.getColumnIndexOrThrow(cursor, "subscriptionSubVariant");
      int canBeDeactivatedByUserIndex = CursorUtil.getColumnIndexOrThrow(cursor, "canBeDeactivatedByUser");
      int usableCreditsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "usableCreditsCount");
      int consumedCreditsCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "consumedCreditsCount");
      int sourceIndex = CursorUtil.getColumnIndexOrThrow(cursor, "source");
      int userIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
      // Only the first row is read. When no row matches, the method returns null instead of
      // throwing.
      if (cursor.moveToFirst()) {
        // Read from the row rather than copied from the parameter, though the WHERE clause makes
        // the two equal.
        int storedSubscriptionId = cursor.getInt(subscriptionIdIndex);
        String displayedName = cursor.isNull(displayedNameIndex) ? null : cursor.getString(displayedNameIndex);
        String typeValue = cursor.isNull(subscriptionTypeIndex) ? null : cursor.getString(subscriptionTypeIndex);
        SubscriptionType subscriptionType = this.subscriptionTypeConverter.fromDatabaseValue(typeValue);
        String variantValue = cursor.isNull(subscriptionVariantIndex) ? null : cursor.getString(subscriptionVariantIndex);
        SubscriptionVariant subscriptionVariant = this.subscriptionVariantConverter.fromDatabaseValue(variantValue);
        int creditsCount = cursor.getInt(creditsCountIndex);
        long nextCredits = cursor.getLong(nextCreditsIndex);
        int nextCreditsCount = cursor.getInt(nextCreditsCountIndex);
        String nextPaymentAmount = cursor.isNull(nextPaymentAmountIndex) ? null : cursor.getString(nextPaymentAmountIndex);
        String productsOfflineValidity = cursor.isNull(productsOfflineValidityIndex) ? null : cursor.getString(productsOfflineValidityIndex);
        String validDate = cursor.isNull(validDateIndex) ? null : cursor.getString(validDateIndex);
        String nextPaymentDate = cursor.isNull(nextPaymentDateIndex) ? null : cursor.getString(nextPaymentDateIndex);
        String status = cursor.isNull(statusIndex) ? null : cursor.getString(statusIndex);
        String statusCodeValue = cursor.isNull(statusCodeIndex) ? null : cursor.getString(statusCodeIndex);
        SubscriptionStatusCode statusCode = this.subscriptionStatusCodeConverter.fromDatabaseValue(statusCodeValue);
        String problemTip;
        if (cursor.isNull(problemTipIndex)) {
          problemTip = null;
        } else {
          problemTip = cursor.getString(problemTipIndex);
        }
        boolean testPeriod;
        if (cursor.getInt(testPeriodIndex) != 0) {
          testPeriod = true;
        } else {
          testPeriod = false;
        }
        boolean cancellable;
        if (cursor.getInt(cancellableIndex) != 0) {
          cancellable = true;
        } else {
          cancellable = false;
        }
        boolean bundledSubscription;
        if (cursor.getInt(bundledSubscriptionIndex) != 0) {
          bundledSubscription = true;
        } else {
          bundledSubscription = false;
        }
        int definitionId = cursor.getInt(definitionIdIndex);
        String subVariantValue = cursor.isNull(subscriptionSubVariantIndex) ? null : cursor.getString(subscriptionSubVariantIndex);
        SubscriptionSubVariant subscriptionSubVariant = this.subscriptionSubVariantConverter.fromDatabaseValue(subVariantValue);
        boolean canBeDeactivatedByUser;
        if (cursor.getInt(canBeDeactivatedByUserIndex) != 0) {
          canBeDeactivatedByUser = true;
        } else {
          canBeDeactivatedByUser = false;
        }
        int usableCreditsCount = cursor.getInt(usableCreditsCountIndex);
        int consumedCreditsCount = cursor.getInt(consumedCreditsCountIndex);
        String source = cursor.isNull(sourceIndex) ? null : cursor.getString(sourceIndex);
        String storedUserId = cursor.isNull(userIdIndex) ? null : cursor.getString(userIdIndex);
        // Uses the same positional constructor call as getSubscriptions, so any change to the
        // entity's parameter order must be made in both places.
        subscriptionEntity = new SubscriptionEntity(storedSubscriptionId, displayedName, subscriptionType, subscriptionVariant, creditsCount, nextCredits, nextCreditsCount, nextPaymentAmount, productsOfflineValidity, validDate, nextPaymentDate, status, statusCode, problemTip, testPeriod, cancellable,
            bundledSubscription, definitionId, subscriptionSubVariant, canBeDeactivatedByUser, usableCreditsCount, consumedCreditsCount, source, storedUserId);
      } else {
        // Also reached for a null userId, because NULL matches no row; callers must handle a null
        // result.
        subscriptionEntity = null;
      }
    } finally {
      cursor.close();
      query.release();
    }
    return subscriptionEntity;
  }
}
