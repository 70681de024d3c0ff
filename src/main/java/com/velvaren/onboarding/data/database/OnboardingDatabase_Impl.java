package com.velvaren.onboarding.data.database;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.HashMap;
import java.util.Set;

/** Written in the shape of Room's generated code (no annotation processor runs in this build); the
 * tables are the ones UserDataDao_Impl reads and writes. */
@SuppressWarnings({"unchecked", "deprecation"})
public final class OnboardingDatabase_Impl extends OnboardingDatabase {
  // volatile so the double-checked locking in getUserDataDao publishes a fully built DAO to other
  // threads.
  private volatile UserDataDao _userDataDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `user_data` (`id` INTEGER NOT NULL, `sentTimestamp` INTEGER NOT NULL, `contentType` TEXT NOT NULL, `allowPurchaseHistoryImport` INTEGER NOT NULL, `dataSent` INTEGER NOT NULL, PRIMARY KEY(`id`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `list_item_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `listItemId` INTEGER NOT NULL, `type` TEXT NOT NULL, `value` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // This stored hash must equal the identity hash passed to RoomOpenHelper below. If they
        // differ, Room rejects an existing database on open.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'onboarding_db_1')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS `user_data`");
        db.execSQL("DROP TABLE IF EXISTS `list_item_entity`");
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // mDatabase is set before the invalidation tracker is initialised on this connection.
        mDatabase = db;
        internalInitInvalidationTracker(db);
      }

      @Override
      public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      @NonNull
      public RoomOpenHelper.ValidationResult onValidateSchema(@NonNull SupportSQLiteDatabase db) {
        // Validation checks just one column per table, so other column changes pass unnoticed.
        final TableInfo userData = TableInfo.read(db, "user_data");
        if (!userData.columns.containsKey("dataSent")) {
          return new RoomOpenHelper.ValidationResult(false, "user_data: " + userData);
        }
        final TableInfo listItems = TableInfo.read(db, "list_item_entity");
        if (!listItems.columns.containsKey("listItemId")) {
          return new RoomOpenHelper.ValidationResult(false, "list_item_entity: " + listItems);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "onboarding_db_1", "onboarding_db_1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // No views and no shadow tables. Only the two tables are observed, in this order.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "user_data", "list_item_entity");
  }

  @Override
  public void clearAllTables() {
    // Must run off the main thread. Both deletes share one transaction, so the tables are emptied
    // together or not at all.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `user_data`");
      _db.execSQL("DELETE FROM `list_item_entity`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public UserDataDao getUserDataDao() {
    // Fast path without locking. The check is repeated inside the lock so only one instance is
    // ever created.
    if (_userDataDao != null) {
      return _userDataDao;
    }
    synchronized (this) {
      if (_userDataDao == null) {
        _userDataDao = new UserDataDao_Impl(this);
      }
      return _userDataDao;
    }
  }
}
