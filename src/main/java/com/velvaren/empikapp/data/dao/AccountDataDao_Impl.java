/*
 * Saves, deletes and loads the account_data row kept for a user id, mapping the ten fields of
 * AccountDataEntity to columns by hand. Each write runs in its own transaction, which commits only
 * if the statement finishes. Each read borrows a pooled query and releases it after closing the
 * cursor. Booleans are stored as 1 or 0 and read back with any nonzero value counting as true.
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

import com.velvaren.empikapp.model.account.AccountDataEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for `account_data`: one row of account details per user.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AccountDataDao_Impl implements AccountDataDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<AccountDataEntity> insertionAdapter;

  private final SharedSQLiteStatement deleteStatement;

  public AccountDataDao_Impl(RoomDatabase database) {
    this.database = database;
    // Built once and reused by every save; INSERT OR REPLACE replaces an existing row whose key
    // matches instead of failing.
    this.insertionAdapter = new EntityInsertionAdapter<AccountDataEntity>(database) {
      @Override
      protected String createQuery() {
        return "INSERT OR REPLACE INTO `account_data` (`name`,`email`,`portalUserId`,`premiumAnnexationCanExtendSubscription`,`premiumAnnexationDaysLeft`,`premiumAnnexationWebViewFullUrl`,`premiumAnnexationFullUrl`,`isUserBlocked`,`userBlockEndDate`,`userId`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AccountDataEntity entity) {
        // The bind positions follow the column order in the INSERT text, so adding a column means
        // changing both together.
        statement.bindString(1, entity.getName());
        statement.bindString(2, entity.getEmail());
        statement.bindString(3, entity.getPortalUserId());
        // true becomes 1 and false becomes 0; getAccountData turns any nonzero value back into
        // true.
        statement.bindLong(4, entity.getPremiumAnnexationCanExtendSubscription() ? 1 : 0);
        statement.bindLong(5, entity.getPremiumAnnexationDaysLeft());
        statement.bindString(6, entity.getPremiumAnnexationWebViewFullUrl());
        statement.bindString(7, entity.getPremiumAnnexationFullUrl());
        statement.bindLong(8, entity.isUserBlocked() ? 1 : 0);
        statement.bindString(9, entity.getUserBlockEndDate());
        statement.bindString(10, entity.getUserId());
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        return "DELETE FROM account_data WHERE userId = ?";
      }
    };
  }

  @Override
  public void saveAccountData(final AccountDataEntity accountData) {
    // Room checks that no suspending transaction is in progress before this blocking call goes
    // ahead.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(accountData);
      // Without this mark, endTransaction in the finally block rolls the insert back, which is
      // exactly what happens when insert throws.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteAccountData(final String userId) {
    database.assertNotSuspendingTransaction();
    // The compiled DELETE is borrowed here and must be released in the outer finally so that later
    // calls can reuse it.
    final SupportSQLiteStatement _stmt = deleteStatement.acquire();
    _stmt.bindString(1, userId);
    try {
      database.beginTransaction();
      try {
        // Deletes every row with this user id; zero matching rows is not an error.
        _stmt.executeUpdateDelete();
        database.setTransactionSuccessful();
      } finally {
        database.endTransaction();
      }
    } finally {
      deleteStatement.release(_stmt);
    }
  }

  @Override
  public AccountDataEntity getAccountData(final String userId) {
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM account_data WHERE userId = ?", 1);
    _statement.bindString(1, userId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      // A user with no row gets null rather than an exception; when several rows match, only the
      // first is read.
      if (!_cursor.moveToFirst()) {
        return null;
      }
      return new AccountDataEntity(
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "name")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "email")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "portalUserId")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "premiumAnnexationCanExtendSubscription")) != 0,
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "premiumAnnexationDaysLeft")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "premiumAnnexationWebViewFullUrl")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "premiumAnnexationFullUrl")),
          _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "isUserBlocked")) != 0,
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userBlockEndDate")),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")));
    } finally {
      _cursor.close();
      _statement.release();
    }
  }

  // Empty because no value needs a TypeConverter class: booleans and ints are converted inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
