/*
 * Reads, writes and removes reading-progress rows in the pdf_reader_progress table on a Room
 * database, matching rows by a book ID and user ID pair. The constructor builds two reusable SQL
 * holders on that database: an insert adapter that writes a whole entity and a shared delete
 * statement. Each public method runs synchronously on the caller's thread and first checks that it
 * is not inside a suspending transaction. Both writes wrap their statement in a transaction that
 * commits only if the statement returns normally, and the read returns the first matching row as
 * an entity or null.
 */
package com.velvaren.pdfreader.data.progress;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.Collections;
import java.util.List;

public final class PdfReaderProgressDao_Impl implements PdfReaderProgressDao {
    private final RoomDatabase database;

    /**
     * Writes all four entity fields in column order with INSERT OR REPLACE, so an existing row
     * that conflicts on a unique or primary key is replaced rather than causing an error.
     */
    private final EntityInsertionAdapter insertAdapter;

    private final SharedSQLiteStatement deleteStatement;

    public PdfReaderProgressDao_Impl(RoomDatabase __db) {
        this.database = __db;
        this.insertAdapter = new EntityInsertionAdapter<PdfReaderProgressEntity>(__db) {
            @Override
            protected String createQuery() {
                return "INSERT OR REPLACE INTO `pdf_reader_progress` (`bookId`,`userId`,`currentPage`,`totalPages`) VALUES (?,?,?,?)";
            }

            @Override
            protected void bind(final SupportSQLiteStatement statement,
                    final PdfReaderProgressEntity entity) {
                // Strings go through a null check because bindString takes only non-null values,
                // so a null ID is stored as SQL NULL.
                if (entity.getBookId() == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, entity.getBookId());
                }
                if (entity.getUserId() == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, entity.getUserId());
                }
                // Page counts are primitive ints and cannot be null, so they are bound directly
                // with no null branch.
                statement.bindLong(3, entity.getCurrentPage());
                statement.bindLong(4, entity.getTotalPages());
            }
        };
        // One compiled delete is kept here and reused; deleteProgress takes it with acquire and
        // gives it back with release.
        this.deleteStatement = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String query = "DELETE FROM pdf_reader_progress WHERE bookId = ? AND userId=?";
                return query;
            }
        };
    }

    @Override
    public void saveProgress(final PdfReaderProgressEntity entity) {
        // Fails fast if this blocking call is made from inside a suspending Room transaction.
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // setTransactionSuccessful is reached only if insert returns normally; if insert
            // throws, endTransaction in the finally block rolls the write back.
            this.insertAdapter.insert(entity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    @Override
    public void deleteProgress(final String bookId, final String userId) {
        this.database.assertNotSuspendingTransaction();
        final SupportSQLiteStatement stmt = this.deleteStatement.acquire();
        // In SQL, NULL = NULL is not true, so a null bookId or userId makes this delete match no
        // rows.
        if (bookId == null) {
            stmt.bindNull(1);
        } else {
            stmt.bindString(1, bookId);
        }
        if (userId == null) {
            stmt.bindNull(2);
        } else {
            stmt.bindString(2, userId);
        }
        try {
            this.database.beginTransaction();
            try {
                // The count of deleted rows is ignored, so deleting a pair that has no row
                // finishes without any error.
                stmt.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            // Runs even when the delete throws, so the shared statement is always handed back for
            // the next call.
            this.deleteStatement.release(stmt);
        }
    }

    @Override
    public PdfReaderProgressEntity getProgress(final String bookId, final String userId) {
        final String _sql = "SELECT * FROM pdf_reader_progress WHERE bookId = ? AND userId=?";
        // Takes a pooled query object sized for two bound arguments; it is released in the finally
        // block after the cursor is closed.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // As in deleteProgress, a null argument is bound as NULL and therefore matches no row.
        if (bookId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, bookId);
        }
        _argIndex = 2;
        if (userId == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, userId);
        }
        this.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(this.database, _statement, false, null);
        try {
            // Column positions are found by name once before reading, and a missing column throws
            // instead of reading from a wrong index.
            final int _cursorIndexOfBookId = CursorUtil.getColumnIndexOrThrow(_cursor, "bookId");
            final int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            final int _cursorIndexOfCurrentPage = CursorUtil.getColumnIndexOrThrow(_cursor, "currentPage");
            final int _cursorIndexOfTotalPages = CursorUtil.getColumnIndexOrThrow(_cursor, "totalPages");
            final PdfReaderProgressEntity _result;
            // Only the first row is read; when nothing matches, the method returns null rather
            // than throwing.
            if (_cursor.moveToFirst()) {
                final String _tmpBookId;
                if (_cursor.isNull(_cursorIndexOfBookId)) {
                    _tmpBookId = null;
                } else {
                    _tmpBookId = _cursor.getString(_cursorIndexOfBookId);
                }
                final String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                final int _tmpCurrentPage;
                _tmpCurrentPage = _cursor.getInt(_cursorIndexOfCurrentPage);
                final int _tmpTotalPages;
                _tmpTotalPages = _cursor.getInt(_cursorIndexOfTotalPages);
                _result = new PdfReaderProgressEntity(_tmpBookId,_tmpUserId,_tmpCurrentPage,_tmpTotalPages);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * No type converter classes are needed, because every column is bound and read as a String or
     * an int.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
