/*
 * Keeps a per-user history of bookmark search queries in the last_bookmarks_search table, each row
 * holding a query text, a timestamp and a user id. Saving inserts or replaces one row in a
 * transaction. The trim call deletes a user's rows except those whose timestamp is among that
 * user's ten newest, so calling it after saving caps the history. Reading returns every row for
 * the user, in an order this query does not fix.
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

import com.velvaren.empikapp.ui.common.data.LastBookmarksSearchResultEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LastBookmarksSearchResultsDao_Impl implements LastBookmarksSearchResultsDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<LastBookmarksSearchResultEntity> __insertionAdapterOfLastBookmarksSearchResultEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteLastBookmarksSearchResults;

    public LastBookmarksSearchResultsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLastBookmarksSearchResultEntity = new EntityInsertionAdapter<LastBookmarksSearchResultEntity>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE makes a row that clashes with an existing key replace it
                // rather than fail.
                return "INSERT OR REPLACE INTO `last_bookmarks_search` (`query`,`timestamp`,`userId`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, LastBookmarksSearchResultEntity value) {
                if (value.getQuery() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuery());
                }
                // The timestamp is bound as a long; it is the value the trim query ranks rows by.
                stmt.bindLong(2, value.getTimestamp());
                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserId());
                }
            }
        };
        this.__preparedStmtOfDeleteLastBookmarksSearchResults = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Worked example: a user with rows at timestamps 1 to 12 keeps 12 down to 3, and
                // rows 1 and 2 are deleted. Both the outer and inner queries filter by userId, so
                // other users' rows are untouched.
                return "DELETE FROM last_bookmarks_search WHERE userId=? AND timestamp NOT IN (SELECT timestamp FROM last_bookmarks_search WHERE userId=?  ORDER BY timestamp DESC LIMIT 10 )";
            }
        };
    }

    @Override
    public void saveLastBookmarksSearchResult(LastBookmarksSearchResultEntity lastQuotesSearchResult) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLastBookmarksSearchResultEntity.insert(lastQuotesSearchResult);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteLastBookmarksSearchResults(String userId) {
        this.__db.assertNotSuspendingTransaction();
        // The same userId is bound twice, once for the outer delete and once for the inner
        // subquery; leaving either unbound would compare against NULL.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteLastBookmarksSearchResults.acquire();
        if (userId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, userId);
        }
        if (userId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, userId);
        }
        // The delete runs in its own transaction, and the outer finally returns the pooled
        // statement even if it throws.
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteLastBookmarksSearchResults.release(_stmt);
        }
    }

    @Override
    public List<LastBookmarksSearchResultEntity> getLastBookmarksSearchResults(String userId) {
        // There is no ORDER BY, so the row order is not fixed here; callers that want newest first
        // must sort the result themselves.
        String sql = "SELECT * FROM last_bookmarks_search WHERE userId=?";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfQuery = CursorUtil.getColumnIndexOrThrow(_cursor, "query");
            int _cursorIndexOfTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timestamp");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // The list is sized to the row count, and no matching rows give an empty list.
            List<LastBookmarksSearchResultEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpQuery = null;
                if (!_cursor.isNull(_cursorIndexOfQuery)) {
                    _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
                }
                // A NULL query or user id stays null in the entity; the timestamp is read as a
                // long.
                _result.add(new LastBookmarksSearchResultEntity(_tmpQuery, _cursor.getLong(_cursorIndexOfTimestamp), _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId)));
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor and pooled query are freed even if building an entity throws.
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
