/*
 * Carries out EventDatabase. It builds the SQLite open helper with RoomOpenHelper callbacks that
 * create, drop and validate the event table, sets up change tracking for that table, empties the
 * table on request, and hands out one DAO that is created on first use. The identity string is
 * stored in room_master_table and compared by RoomOpenHelper when an existing file is opened.
 */
package com.velvaren.go.recommender.repository.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/** Written in the shape of Room's generated code (no annotation processor runs in this build). */
@SuppressWarnings({"unchecked", "deprecation"})
public final class EventDatabase_Impl extends EventDatabase {
  // volatile so a DAO built by one thread is fully visible to the unlocked read in eventDao().
  private volatile EventDao _eventDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The delegate's version, 1, must match the @Database version.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        // Columns mirror EventEntity; AUTOINCREMENT keeps ids rising, so deleted ids are never
        // reused.
        db.execSQL("CREATE TABLE IF NOT EXISTS `event` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `productId` TEXT NOT NULL, `eventType` TEXT NOT NULL, `rating` INTEGER, `timestamp` INTEGER NOT NULL, `source` TEXT NOT NULL, `userId` TEXT, `deviceId` TEXT NOT NULL, `userAgent` TEXT NOT NULL)");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'hadoop_event_1')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Used when Room rebuilds the database destructively, for example during a destructive
        // migration.
        db.execSQL("DROP TABLE IF EXISTS `event`");
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The open database is kept before change tracking starts, because the tracker runs on it.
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
        final TableInfo existing = TableInfo.read(db, "event");
        // The table is accepted when both productId and userAgent columns exist; otherwise the
        // failure carries the table description and Room refuses to open.
        if (!existing.columns.containsKey("productId") || !existing.columns.containsKey("userAgent")) {
          return new RoomOpenHelper.ValidationResult(false, "event: " + existing);
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "hadoop_event_1", "hadoop_event_1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // Tracks only the event table, with no shadow tables and no views.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), "event");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless the database allows main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      super.beginTransaction();
      _db.execSQL("DELETE FROM `event`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public EventDao eventDao() {
    // Double-checked locking: once the DAO exists it is returned without taking the lock, and the
    // synchronized block makes sure only one is ever created.
    if (_eventDao != null) {
      return _eventDao;
    }
    synchronized (this) {
      if (_eventDao == null) {
        _eventDao = new EventDao_Impl(this);
      }
      return _eventDao;
    }
  }
}
