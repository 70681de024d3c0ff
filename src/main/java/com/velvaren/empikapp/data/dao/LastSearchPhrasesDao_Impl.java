/*
 * Keeps a per-user history of search phrases in the recent_phrase_search table. saveSearchPhrase
 * writes one row, deleteSearchPhrases prunes a user's rows down to those whose timestamps are
 * among the ten newest, deleteAllSearchPhrases removes all of that user's rows, and
 * getLastSearchPhrases reads back the newest four. The insert adapter and both delete statements
 * are built once in the constructor and reused on every call against the same database. Each write
 * runs inside a transaction that commits only when the statement completes without throwing.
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

import com.velvaren.empikapp.model.search.RecentSearchPhraseEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LastSearchPhrasesDao_Impl implements LastSearchPhrasesDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<RecentSearchPhraseEntity> insertionAdapter;

  private final SharedSQLiteStatement trimStatement;

  private final SharedSQLiteStatement deleteStatement;

  public LastSearchPhrasesDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<RecentSearchPhraseEntity>(database) {
      @Override
      protected String createQuery() {
        // If a row clashes with an existing row on a primary or unique key, SQLite deletes the old
        // row and inserts this one, so a repeated save overwrites rather than throws.
        return "INSERT OR REPLACE INTO `recent_phrase_search` (`phrase`,`timestamp`,`userId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement,
          RecentSearchPhraseEntity entity) {
        // Placeholders are 1-based and follow the column order of the INSERT. A nullable string
        // has to be bound with bindNull, because bindString does not accept null.
        if (entity.getPhrase() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getPhrase());
        }
        // timestamp is a primitive long, so it is always bound as a value and never as NULL.
        statement.bindLong(2, entity.getTimestamp());
        if (entity.getUserId() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, entity.getUserId());
        }
      }
    };
    this.trimStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // The subquery keeps the user's ten newest timestamps, and every other row of that user is
        // deleted. For timestamps 1 to 12 the subquery returns 12 down to 3, so the rows at 1 and
        // 2 go. A row that shares a timestamp with one of the kept ten also survives, so more than
        // ten rows can remain. Both placeholders take the same userId, so the subquery only looks
        // at that user's rows.
        final String query = "DELETE FROM recent_phrase_search WHERE userId=? AND timestamp NOT IN (SELECT timestamp FROM recent_phrase_search WHERE userId=? "
            + " ORDER BY timestamp DESC LIMIT 10 )";
        return query;
      }
    };
    this.deleteStatement = new SharedSQLiteStatement(database) {
      @Override
      public String createQuery() {
        // Removes every phrase of the given user, whatever its timestamp.
        final String query = "DELETE FROM recent_phrase_search WHERE userId=?";
        return query;
      }
    };
  }

  @Override
  public void saveSearchPhrase(RecentSearchPhraseEntity phrase) {
    // Fails fast when this blocking call is made from inside a suspending Room transaction.
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(phrase);
      // The transaction commits only if this line is reached before endTransaction. If insert
      // throws, this line is skipped and endTransaction rolls the transaction back.
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public void deleteSearchPhrases(String userId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = trimStatement.acquire();
    // Both placeholders get the same value. A null userId binds NULL, and because userId=NULL is
    // never true in SQL, no row is deleted.
    if (userId == null) {
      stmt.bindNull(1);
    } else {
      stmt.bindString(1, userId);
    }
    if (userId == null) {
      stmt.bindNull(2);
    } else {
      stmt.bindString(2, userId);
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
      // Hands the shared compiled statement back in a finally block, even when the delete throws,
      // so the next call can reuse it.
      trimStatement.release(stmt);
    }
  }

  @Override
  public void deleteAllSearchPhrases(String userId) {
    database.assertNotSuspendingTransaction();
    final SupportSQLiteStatement stmt = deleteStatement.acquire();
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
      deleteStatement.release(stmt);
    }
  }

  @Override
  public List<RecentSearchPhraseEntity> getLastSearchPhrases(String userId) {
    // The descending order and LIMIT 4 return at most the four newest phrases, newest first. If
    // the user has no rows, the result is an empty list.
    final String sql = "SELECT * FROM recent_phrase_search WHERE userId=? ORDER BY timestamp DESC LIMIT 4";
    final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
    if (userId == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, userId);
    }
    database.assertNotSuspendingTransaction();
    // The cursor is closed and the pooled query released in the finally block below, even if
    // mapping a row throws.
    final Cursor cursor = DBUtil.query(database, statement, false, null);
    try {
      // Each column index is looked up by name once, before the loop, so the column order of
      // SELECT * does not matter. A missing column throws.
      final int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "phrase");
      final int columnIndexOrThrow_1 = CursorUtil.getColumnIndexOrThrow(cursor, "timestamp");
      final int columnIndexOrThrow_2 = CursorUtil.getColumnIndexOrThrow(cursor, "userId");
      final List<RecentSearchPhraseEntity> _result = new ArrayList<RecentSearchPhraseEntity>(cursor.getCount());
      while (cursor.moveToNext()) {
        final RecentSearchPhraseEntity _item;
        final String _tmpPhrase;
        if (cursor.isNull(columnIndexOrThrow)) {
          _tmpPhrase = null;
        } else {
          _tmpPhrase = cursor.getString(columnIndexOrThrow);
        }
        final long _tmpTimestamp;
        // timestamp is read without a null check because it maps to a primitive long.
        _tmpTimestamp = cursor.getLong(columnIndexOrThrow_1);
        final String _tmpUserId;
        if (cursor.isNull(columnIndexOrThrow_2)) {
          _tmpUserId = null;
        } else {
          _tmpUserId = cursor.getString(columnIndexOrThrow_2);
        }
        _item = new RecentSearchPhraseEntity(_tmpPhrase,_tmpTimestamp,_tmpUserId);
        _result.add(_item);
      }
      return _result;
    } finally {
      cursor.close();
      statement.release();
    }
  }

  public static List<Class<?>> getRequiredConverters() {
    // Lists no type converter classes for this DAO.
    return Collections.emptyList();
  }
}
