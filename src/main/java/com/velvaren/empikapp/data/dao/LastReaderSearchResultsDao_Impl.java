/*
 * Keeps a per-user history of reader search queries in the last_reader_search table. Saving
 * inserts or replaces one row in a transaction. Two shared delete statements either trim the
 * user's history to the rows whose timestamps are among the ten newest, or clear every row of that
 * user. Reading returns the user's rows newest first.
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

import com.velvaren.empikapp.ui.common.data.LastReaderSearchResultsEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class LastReaderSearchResultsDao_Impl implements LastReaderSearchResultsDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<LastReaderSearchResultsEntity> __insertionAdapterOfLastReaderSearchResultsEntity;
    /**
     * Pooled statement that clears all of one user's history, used by
     * deleteAllLastReaderSearchResults.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteAllLastReaderSearchResults;
    /**
     * Pooled statement that trims a user's history to the ten newest timestamps, used by
     * deleteLastReaderSearchResults.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteLastReaderSearchResults;

    public LastReaderSearchResultsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfLastReaderSearchResultsEntity = new EntityInsertionAdapter<LastReaderSearchResultsEntity>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE makes a clashing save replace the existing row instead of
                // failing.
                return "INSERT OR REPLACE INTO `last_reader_search` (`query`,`timestamp`,`userId`) VALUES (?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, LastReaderSearchResultsEntity value) {
                if (value.getQuery() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getQuery());
                }
                // The timestamp is bound as a long; both the trim and the read order rely on it.
                stmt.bindLong(2, value.getTimestamp());
                if (value.getUserId() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getUserId());
                }
            }
        };
        this.__preparedStmtOfDeleteLastReaderSearchResults = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Worked example: one user with 11 rows at timestamps 1 to 11 keeps 11 down to 2,
                // and only row 1 is deleted. Other users are unaffected because both the outer and
                // inner queries match userId.
                return "DELETE FROM last_reader_search WHERE userId=? AND timestamp NOT IN (SELECT timestamp FROM last_reader_search WHERE userId=?  ORDER BY timestamp DESC LIMIT 10 )";
            }
        };
        this.__preparedStmtOfDeleteAllLastReaderSearchResults = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Deletes every row for the user regardless of timestamp; other users' rows stay.
                return "DELETE FROM last_reader_search WHERE userId=?";
            }
        };
    }

    @Override
    public void saveLastReaderSearchResults(LastReaderSearchResultsEntity lastReaderSearchResultsEntity) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfLastReaderSearchResultsEntity.insert(lastReaderSearchResultsEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteLastReaderSearchResults(String userId) {
        this.__db.assertNotSuspendingTransaction();
        // The same userId fills both placeholders, one for the outer delete and one for the
        // ten-newest subquery.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteLastReaderSearchResults.acquire();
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
        // The delete is committed only if executeUpdateDelete returns normally; the outer finally
        // releases the statement in every case.
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteLastReaderSearchResults.release(_stmt);
        }
    }

    @Override
    public void deleteAllLastReaderSearchResults(String userId) {
        this.__db.assertNotSuspendingTransaction();
        // Only one placeholder exists in the clear-all statement, so only the user id is bound.
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteAllLastReaderSearchResults.acquire();
        if (userId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, userId);
        }
        // Same transaction and release pattern as the trim: it commits on success, rolls back on
        // an exception, and always returns the statement to the pool.
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteAllLastReaderSearchResults.release(_stmt);
        }
    }

    @Override
    public List<LastReaderSearchResultsEntity> getLastReaderSearchResults(String userId) {
        // ORDER BY timestamp DESC returns newest first; for example, rows at 5, 9 and 7 come back
        // as 9, 7, 5.
        String sql = "SELECT * FROM last_reader_search WHERE userId=? ORDER BY timestamp DESC";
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
            // The list is sized to the row count, and an empty list comes back when nothing
            // matches.
            List<LastReaderSearchResultsEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpQuery = null;
                if (!_cursor.isNull(_cursorIndexOfQuery)) {
                    _tmpQuery = _cursor.getString(_cursorIndexOfQuery);
                }
                // Each entity keeps NULL columns as null fields and reads the timestamp as a long.
                _result.add(new LastReaderSearchResultsEntity(_tmpQuery, _cursor.getLong(_cursorIndexOfTimestamp), _cursor.isNull(_cursorIndexOfUserId) ? null : _cursor.getString(_cursorIndexOfUserId)));
            }
            return _result;
        } finally {
            _cursor.close();
            // The cursor and pooled query are freed even if building the list throws.
            _statement.release();
        }
    }

    /**
     * Returns an empty list, so no converter has to be supplied to this class.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
