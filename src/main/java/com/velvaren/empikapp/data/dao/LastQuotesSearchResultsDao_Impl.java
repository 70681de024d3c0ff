/*
 * Keeps a per-user history of quote search queries in the last_quotes_search table, one row per
 * query with its timestamp and user id. Saving inserts or replaces a row in a transaction. The
 * trim call removes every row of that user whose timestamp is outside the user's ten newest.
 * Reading returns all of the user's rows without an ordering clause.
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

import com.velvaren.empikapp.ui.common.data.LastQuotesSearchResultEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LastQuotesSearchResultsDao_Impl implements LastQuotesSearchResultsDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<LastQuotesSearchResultEntity> __insertionAdapterOfLastQuotesSearchResultEntity;
    private final SharedSQLiteStatement __preparedStmtOfDeleteLastQuotesSearchResults;

    public LastQuotesSearchResultsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLastQuotesSearchResultEntity = new EntityInsertionAdapter<LastQuotesSearchResultEntity>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE makes a save that clashes with an existing key overwrite the
                // old row.
                return "INSERT OR REPLACE INTO `last_quotes_search` (`query`,`timestamp`,`userId`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, LastQuotesSearchResultEntity value) {
                if (value.getQuery() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuery());
                }
                // The timestamp is stored as a long and is what the trim query sorts by.
                stmt.bindLong(2, value.getTimestamp());
                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserId());
                }
            }
        };
        this.__preparedStmtOfDeleteLastQuotesSearchResults = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Worked example: timestamps 100 to 111 for one user, 12 rows, keep 111 down to
                // 102, so 100 and 101 go. The userId filter in both the outer and inner queries
                // confines the delete to that user.
                return "DELETE FROM last_quotes_search WHERE userId=? AND timestamp NOT IN (SELECT timestamp FROM last_quotes_search WHERE userId=?  ORDER BY timestamp DESC LIMIT 10 )";
            }
        };
    }

    @Override
    public void saveLastQuotesSearchResult(LastQuotesSearchResultEntity lastQuotesSearchResult) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLastQuotesSearchResultEntity.insert(lastQuotesSearchResult);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteLastQuotesSearchResults(String userId) {
        this.__db.assertNotSuspendingTransaction();
        // Both placeholders receive the same userId, because the outer delete and the subquery
        // each filter by user.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteLastQuotesSearchResults.acquire();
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
        // Nested finally blocks end the transaction first and then release the pooled statement,
        // so a failure in either step still frees the statement.
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteLastQuotesSearchResults.release(_stmt);
        }
    }

    @Override
    public List<LastQuotesSearchResultEntity> getLastQuotesSearchResults(String userId) {
        // No ORDER BY here, so callers cannot rely on newest-first order from this read.
        String sql = "SELECT * FROM last_quotes_search WHERE userId=?";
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
            // An empty list, never null, is returned when the user has no rows.
            List<LastQuotesSearchResultEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpQuery = null;
                if (!_cursor.isNull(_cursorIndexOfQuery)) {
                    _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
                }
                // The timestamp is read as a long; NULL query and user id columns become null
                // fields.
                _result.add(new LastQuotesSearchResultEntity(_tmpQuery, _cursor.getLong(_cursorIndexOfTimestamp), _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId)));
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor and pooled query are released whether or not reading succeeds.
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
