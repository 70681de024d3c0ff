/*
 * Opens the database through a RoomOpenHelper for schema version 1. Its delegate creates the three
 * tables and room_master_table, drops the three tables on a destructive reset, and on open checks
 * only that each table exists. The invalidation tracker watches the same three tables,
 * clearAllTables empties them in one transaction, and each DAO is built once per database instance
 * on first request. The TABLES array feeds dropping, validation, tracking and clearing, while the
 * CREATE statements list the tables separately.
 */
package com.velvaren.pdfreader.data;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.velvaren.pdfreader.data.bookmarks.PdfReaderBookmarkDao;
import com.velvaren.pdfreader.data.bookmarks.PdfReaderBookmarkDao_Impl;
import com.velvaren.pdfreader.data.configuration.PdfReaderConfigurationDao;
import com.velvaren.pdfreader.data.configuration.PdfReaderConfigurationDao_Impl;
import com.velvaren.pdfreader.data.progress.PdfReaderProgressDao;
import com.velvaren.pdfreader.data.progress.PdfReaderProgressDao_Impl;

import java.util.HashMap;
import java.util.Set;

/**
 * Room database implementation for PdfReaderDatabase, in the shape of Room's generated code. The
 * tables are the ones the three DAO implementations read and write.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class PdfReaderDatabase_Impl extends PdfReaderDatabase {
  private static final String[] TABLES = {"pdf_reader_bookmark", "pdf_reader_configuration", "pdf_reader_progress"};

  // volatile makes a DAO written under the lock visible to threads that read the field without
  // taking the lock.
  private volatile PdfReaderConfigurationDao _configurationDao;

  private volatile PdfReaderProgressDao _progressDao;

  private volatile PdfReaderBookmarkDao _bookmarkDao;

  @Override
  @NonNull
  protected SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration config) {
    // The 1 is the schema version. The two hash strings passed below must match the identity hash
    // written into room_master_table, which RoomOpenHelper compares on open.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(config, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(@NonNull SupportSQLiteDatabase db) {
        db.execSQL("CREATE TABLE IF NOT EXISTS `pdf_reader_bookmark` (`bookmarkId` TEXT NOT NULL, `bookId` TEXT NOT NULL, `userId` TEXT NOT NULL, `pageInChapterIndex` INTEGER NOT NULL, `pageInBookIndex` INTEGER NOT NULL, `chapterTitle` TEXT NOT NULL, `creationDateTimestamp` INTEGER NOT NULL, PRIMARY KEY(`bookmarkId`))");
        // Keyed on bookId and userId together, so each user has one configuration row per book;
        // the flags are stored as INTEGER.
        db.execSQL("CREATE TABLE IF NOT EXISTS `pdf_reader_configuration` (`bookId` TEXT NOT NULL, `userId` TEXT NOT NULL, `pdfFileDirectory` TEXT NOT NULL, `pdfTitle` TEXT NOT NULL, `pdfAuthors` TEXT NOT NULL, `coverUrl` TEXT NOT NULL, `showWelcomeScreen` INTEGER NOT NULL, `pageIndex` INTEGER NOT NULL, `isHorizontalScrollEnabled` INTEGER NOT NULL, `isContinuousScrollEnabled` INTEGER NOT NULL, `isDoublePageLayoutEnabled` INTEGER NOT NULL, `isColorInversionEnabled` INTEGER NOT NULL, `isLandscapeEnabled` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS `pdf_reader_progress` (`bookId` TEXT NOT NULL, `userId` TEXT NOT NULL, `currentPage` INTEGER NOT NULL, `totalPages` INTEGER NOT NULL, PRIMARY KEY(`bookId`, `userId`))");
        db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row holding the identity hash.
        db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'pdfreader_db_1')");
      }

      @Override
      public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
        // Drops only the three data tables; room_master_table is left in place.
        for (String _table : TABLES) {
          db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
      }

      @Override
      public void onCreate(@NonNull SupportSQLiteDatabase db) {
      }

      @Override
      public void onOpen(@NonNull SupportSQLiteDatabase db) {
        // The opened database is kept in mDatabase before invalidation tracking starts on it.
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
        // Only presence is checked, and column names and types are not compared. A table whose
        // column list comes back empty, as it does when the table does not exist, fails with
        // "<name> is missing".
        for (String _table : TABLES) {
          final TableInfo _existing = TableInfo.read(db, _table);
          if (_existing.columns.isEmpty()) {
            return new RoomOpenHelper.ValidationResult(false, _table + " is missing");
          }
        }
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "pdfreader_db_1", "pdfreader_db_1");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(config.context)
        .name(config.name).callback(_openCallback).build();
    return config.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  @NonNull
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean no shadow tables and no views.
    return new InvalidationTracker(this, new HashMap<String, String>(0), new HashMap<String, Set<String>>(0), TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    // endTransaction in finally commits only when setTransactionSuccessful was reached, so a
    // failing DELETE leaves every table as it was. DELETE removes rows and keeps the tables.
    try {
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
    }
  }

  @Override
  public PdfReaderConfigurationDao configurationDao() {
    // Double-checked: the first test skips the lock once the DAO exists, and the second test,
    // under the lock, keeps two racing threads from building two DAOs.
    if (_configurationDao == null) {
      synchronized (this) {
        if (_configurationDao == null) {
          _configurationDao = new PdfReaderConfigurationDao_Impl(this);
        }
      }
    }
    return _configurationDao;
  }

  @Override
  public PdfReaderProgressDao progressDao() {
    // Same double-checked creation as configurationDao.
    if (_progressDao == null) {
      synchronized (this) {
        if (_progressDao == null) {
          _progressDao = new PdfReaderProgressDao_Impl(this);
        }
      }
    }
    return _progressDao;
  }

  @Override
  public PdfReaderBookmarkDao bookmarkDao() {
    // Same double-checked creation as configurationDao.
    if (_bookmarkDao == null) {
      synchronized (this) {
        if (_bookmarkDao == null) {
          _bookmarkDao = new PdfReaderBookmarkDao_Impl(this);
        }
      }
    }
    return _bookmarkDao;
  }
}
