/*
 * Stores and reads computed book sections in the computed_section table, where each row belongs to
 * one user and one product. Saving goes through an insertion adapter that binds eight columns and
 * turns the two page maps into strings with the shared converter. The list read turns those
 * strings back into maps. Deletion reuses one shared prepared statement that is acquired, bound
 * and released on every call. The cursor read instead hands its open result straight to the
 * caller.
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

import com.velvaren.empikapp.data.converters.StringToIntMapConverter;
import com.melsavia.empikebookreader.loader.data.ComputedSectionEntity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class ComputationResultsDao_Impl implements ComputationResultsDao {
    private final RoomDatabase __db;
    /**
     * One converter instance serves both directions: the insert binding writes each map with
     * mapToString, and the list read rebuilds it with stringToMap.
     */
    private final StringToIntMapConverter __stringToIntMapConverter = new StringToIntMapConverter();
    private final EntityInsertionAdapter<ComputedSectionEntity> __insertionAdapterOfComputedSectionEntity;
    /**
     * Pooled statement shared by every deleteComputedSections call; each acquire must be paired
     * with a release so that it can be handed out again.
     */
    private final SharedSQLiteStatement __preparedStmtOfDeleteComputedSections;

    public ComputationResultsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfComputedSectionEntity = new EntityInsertionAdapter<ComputedSectionEntity>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE means a row that clashes with an existing key replaces the old
                // row instead of failing, so saving the same section again overwrites it.
                return "INSERT OR REPLACE INTO `computed_section` (`productId`,`sectionUrl`,`href`,`formattedContent`,`pagesCount`,`anchorToPageMap`,`quoteToPageInChapterMap`,`userId`) VALUES (?,?,?,?,?,?,?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, ComputedSectionEntity value) {
                // Placeholders 1 to 8 follow the column order in the insert text. A null string
                // binds SQL NULL rather than being skipped, so every placeholder always gets a
                // value.
                if (value.getProductId() == null) {
                    stmt.bindNull(1);
                } else {
                    stmt.bindString(1, value.getProductId());
                }
                if (value.getSectionUrl() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getSectionUrl());
                }
                if (value.getHref() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getHref());
                }
                if (value.getFormattedContent() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getFormattedContent());
                }
                // pagesCount is bound as a number with no null branch, unlike the string columns
                // around it.
                stmt.bindLong(5, value.getPagesCount());
                // The anchor map is stored as text; if the converter returns null, the column
                // holds NULL, and the read path later passes that null back into stringToMap.
                String _tmp = ComputationResultsDao_Impl.this.__stringToIntMapConverter.mapToString(value.getAnchorToPageMap());
                if (_tmp == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, _tmp);
                }
                // The quote map is converted the same way as the anchor map and goes into
                // placeholder 7.
                String _tmp_1 = ComputationResultsDao_Impl.this.__stringToIntMapConverter.mapToString(value.getQuoteToPageInChapterMap());
                if (_tmp_1 == null) {
                    stmt.bindNull(7);
                } else {
                    stmt.bindString(7, _tmp_1);
                }
                if (value.getUserId() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getUserId());
                }
            }
        };
        this.__preparedStmtOfDeleteComputedSections = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // Removes every section of one user and product; placeholder 1 is the user and 2
                // the product, the reverse of the method's (bookId, userId) parameter order.
                return "DELETE FROM computed_section WHERE userId=? AND productId=? ";
            }
        };
    }

    @Override
    public void saveComputedSection(ComputedSectionEntity computedResultsEntity) {
        // Room rejects this blocking call while a suspending transaction is active on this
        // database, which prevents a blocking write from running inside one.
        this.__db.assertNotSuspendingTransaction();
        // The insert runs in its own transaction: endTransaction in the finally block commits only
        // if setTransactionSuccessful was reached, so an exception from insert rolls the write
        // back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfComputedSectionEntity.insert(computedResultsEntity);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public void deleteComputedSections(String bookId, String userId) {
        this.__db.assertNotSuspendingTransaction();
        // Binding order is user first, then book, to match "userId=? AND productId=?".
        SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteComputedSections.acquire();
        if (userId == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, userId);
        }
        if (bookId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, bookId);
        }
        // The outer finally returns the statement to the pool even when the delete or the
        // transaction throws.
        try {
            this.__db.beginTransaction();
            try {
                _stmt.executeUpdateDelete();
                this.__db.setTransactionSuccessful();
            } finally {
                this.__db.endTransaction();
            }
        } finally {
            this.__preparedStmtOfDeleteComputedSections.release(_stmt);
        }
    }

    @Override
    public Cursor getComputedSectionsCursor(String bookId, String userId) {
        // The caller owns the returned open cursor and must close it; this method neither maps
        // rows nor checks for a suspending transaction.
        String sql = "SELECT * FROM computed_section WHERE userId=? AND productId=? ";
        // The pooled query is acquired with room for the two arguments bound below.
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        if (bookId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, bookId);
        }
        return this.__db.query(_statement);
    }

    @Override
    public List<ComputedSectionEntity> getComputedSections(String bookId, String userId) {
        String sql = "SELECT * FROM computed_section WHERE userId=? AND productId=? ";
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(sql, 2);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        if (bookId == null) {
            _statement.bindNull(2);
        } else {
            _statement.bindString(2, bookId);
        }
        this.__db.assertNotSuspendingTransaction();
        // Passing false reads the cursor as returned rather than a copy, and null means no
        // cancellation signal.
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            // Column positions are looked up by name once, before the loop; a missing column
            // throws here, before any row is read.
            int _cursorIndexOfProductId = CursorUtil.getColumnIndexOrThrow(_cursor, "productId");
            int _cursorIndexOfSectionUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "sectionUrl");
            int _cursorIndexOfHref = CursorUtil.getColumnIndexOrThrow(_cursor, "href");
            int _cursorIndexOfFormattedContent = CursorUtil.getColumnIndexOrThrow(_cursor, "formattedContent");
            int _cursorIndexOfPagesCount = CursorUtil.getColumnIndexOrThrow(_cursor, "pagesCount");
            int _cursorIndexOfAnchorToPageMap = CursorUtil.getColumnIndexOrThrow(_cursor, "anchorToPageMap");
            int _cursorIndexOfQuoteToPageInChapterMap = CursorUtil.getColumnIndexOrThrow(_cursor, "quoteToPageInChapterMap");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // The list is sized to the row count, and with no matching rows an empty list is
            // returned, never null.
            List<ComputedSectionEntity> _result = new ArrayList<>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                String _tmpProductId;
                if (_cursor.isNull(_cursorIndexOfProductId)) {
                    _tmpProductId = null;
                } else {
                    _tmpProductId = _cursor.getString(_cursorIndexOfProductId);
                }
                String _tmpSectionUrl;
                if (_cursor.isNull(_cursorIndexOfSectionUrl)) {
                    _tmpSectionUrl = null;
                } else {
                    _tmpSectionUrl = _cursor.getString(_cursorIndexOfSectionUrl);
                }
                String _tmpHref;
                if (_cursor.isNull(_cursorIndexOfHref)) {
                    _tmpHref = null;
                } else {
                    _tmpHref = _cursor.getString(_cursorIndexOfHref);
                }
                String _tmpFormattedContent;
                if (_cursor.isNull(_cursorIndexOfFormattedContent)) {
                    _tmpFormattedContent = null;
                } else {
                    _tmpFormattedContent = _cursor.getString(_cursorIndexOfFormattedContent);
                }
                int _tmpPagesCount = _cursor.getInt(_cursorIndexOfPagesCount);
                String _tmpAnchorToPageMap;
                if (_cursor.isNull(_cursorIndexOfAnchorToPageMap)) {
                    _tmpAnchorToPageMap = null;
                } else {
                    _tmpAnchorToPageMap = _cursor.getString(_cursorIndexOfAnchorToPageMap);
                }
                // A NULL column reaches stringToMap as null; the resulting map is whatever the
                // converter returns for null.
                Map<String, Integer> _tmpAnchorToPageMap_1 = this.__stringToIntMapConverter.stringToMap(_tmpAnchorToPageMap);
                String _tmpQuoteToPageInChapterMap;
                if (_cursor.isNull(_cursorIndexOfQuoteToPageInChapterMap)) {
                    _tmpQuoteToPageInChapterMap = null;
                } else {
                    _tmpQuoteToPageInChapterMap = _cursor.getString(_cursorIndexOfQuoteToPageInChapterMap);
                }
                Map<String, Integer> _tmpQuoteToPageInChapterMap_1 = this.__stringToIntMapConverter.stringToMap(_tmpQuoteToPageInChapterMap);
                String _tmpUserId;
                if (_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = null;
                } else {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                // Constructor arguments follow the same column order that the insert binds.
                _result.add(new ComputedSectionEntity(_tmpProductId, _tmpSectionUrl, _tmpHref, _tmpFormattedContent, _tmpPagesCount, _tmpAnchorToPageMap_1, _tmpQuoteToPageInChapterMap_1, _tmpUserId));
            }
            return _result;
        } finally {
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Returns an empty list: no converter has to be supplied to this class, because it creates its
     * own StringToIntMapConverter.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
