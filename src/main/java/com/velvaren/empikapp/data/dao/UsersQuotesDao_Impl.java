/*
 * Stores and reads users' quotes in the product_quotes table through Room, implementing the
 * abstract UsersQuotesDao. Fixed writes use shared pre-built statements: each one is acquired,
 * bound, run inside its own transaction and then released. Reads build a pooled RoomSQLiteQuery,
 * open a cursor and copy each row into a new UsersQuoteEntity with a nested UserQuoteTagModel,
 * then close the cursor and release the query. Every SQL statement here except the insert has a
 * userId condition, so each read or change applies to one user's rows. Two methods run base-class
 * logic inside a transaction instead of issuing SQL themselves.
 */
package com.velvaren.empikapp.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvaren.empikapp.model.common.UsersQuoteEntity;
import com.velvaren.empikapp.model.highlights.QuoteUpdateModel;
import com.velvaren.empikapp.model.highlights.UserQuoteTagModel;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one shared statement per fixed write and builds read queries on each call. The database
 * passed in must have a product_quotes table, and a book table for the search query, because
 * column lookups by name throw when a column is missing.
 */
public final class UsersQuotesDao_Impl extends UsersQuotesDao {
    /**
     * The single database used for every transaction, cursor and statement compile in this class,
     * so all methods share its transaction state.
     */
    private final RoomDatabase database;
    /**
     * Used by deleteAllQuotes. It removes the row or rows matching both a quoteId and a userId.
     */
    private final SharedSQLiteStatement deleteQuoteStatement;
    /**
     * Writes a whole entity, all 17 columns, into one row. deleteQuotesByIds and the read methods
     * do not use it.
     */
    private final EntityInsertionAdapter<UsersQuoteEntity> insertAdapter;
    /**
     * Used by deleteQuotesForProduct. It sets the note to an empty string, not to NULL, so later
     * reads return "" for that note rather than null.
     */
    private final SharedSQLiteStatement clearNoteStatement;
    /**
     * Used by deleteUserQuote. It overwrites the note text of one quote with a bound value.
     */
    private final SharedSQLiteStatement updateNoteStatement;
    private final SharedSQLiteStatement updateQuoteStatement;
    /**
     * Used by updateQuoteState. It changes the state text and both page numbers in a single
     * statement, so the three values never get out of step in a row.
     */
    private final SharedSQLiteStatement updateStateStatement;

    public UsersQuotesDao_Impl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        // Room builds and caches the insert statement from createQuery and calls bind once for
        // each entity passed to insert.
        this.insertAdapter = new EntityInsertionAdapter<UsersQuoteEntity>(roomDatabase) {
            @Override // androidx.room.EntityInsertionAdapter
            protected String createQuery() {
                // The column order here sets the bind indexes 1 to 17 used in bind below. Adding a
                // column needs a new placeholder and a bind at the matching index. OR REPLACE
                // means a new row that clashes with an existing one on a key or unique constraint
                // replaces it, so saving the same quote twice leaves one row.
                return "INSERT OR REPLACE INTO `product_quotes` (`productId`,`quoteId`,`href`,`quoteContent`,`noteContent`,`actualPageInChapter`,`actualPageInBook`,`creationDateTime`,`chapterTitle`,`stateInfoText`,`userId`,`quoteTagId`,`selectedText`,`startXPath`,`startOffset`,`endXPath`,`endOffset`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override // androidx.room.EntityInsertionAdapter
            protected void bind(SupportSQLiteStatement supportSQLiteStatement, UsersQuoteEntity usersQuoteEntity) {
                // Absent strings are stored as SQL NULL. The read methods turn these back into
                // null fields, so null survives a round trip.
                if (usersQuoteEntity.productId == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, usersQuoteEntity.productId);
                }
                if (usersQuoteEntity.quoteId == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    supportSQLiteStatement.bindString(2, usersQuoteEntity.quoteId);
                }
                if (usersQuoteEntity.href == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, usersQuoteEntity.href);
                }
                if (usersQuoteEntity.quoteContent == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, usersQuoteEntity.quoteContent);
                }
                if (usersQuoteEntity.noteContent == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, usersQuoteEntity.noteContent);
                }
                // Page numbers and creation time are primitives and are always bound. Rows written
                // here therefore never hold NULL in these three columns.
                supportSQLiteStatement.bindLong(6, usersQuoteEntity.getActualPageInChapter());
                supportSQLiteStatement.bindLong(7, usersQuoteEntity.getActualPageInBook());
                supportSQLiteStatement.bindLong(8, usersQuoteEntity.getCreationDateTime());
                if (usersQuoteEntity.chapterTitle == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, usersQuoteEntity.chapterTitle);
                }
                if (usersQuoteEntity.stateInfoText == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, usersQuoteEntity.stateInfoText);
                }
                if (usersQuoteEntity.getUserId() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, usersQuoteEntity.getUserId());
                }
                // The tag model is used without a null check. The entity must carry a non-null tag
                // model, or the insert throws a NullPointerException before anything is written.
                // Its six values are flattened into columns 12 to 17 of the same row instead of a
                // separate table.
                UserQuoteTagModel quoteTagModel = usersQuoteEntity.getQuoteTagModel();
                if (quoteTagModel.getQuoteTagId() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindString(12, quoteTagModel.getQuoteTagId());
                }
                if (quoteTagModel.getSelectedText() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, quoteTagModel.getSelectedText());
                }
                if (quoteTagModel.getStartXPath() == null) {
                    supportSQLiteStatement.bindNull(14);
                } else {
                    supportSQLiteStatement.bindString(14, quoteTagModel.getStartXPath());
                }
                // The start and end offsets are ints and are always bound, like the page numbers.
                supportSQLiteStatement.bindLong(15, quoteTagModel.getStartOffset());
                if (quoteTagModel.getEndXPath() == null) {
                    supportSQLiteStatement.bindNull(16);
                } else {
                    supportSQLiteStatement.bindString(16, quoteTagModel.getEndXPath());
                }
                supportSQLiteStatement.bindLong(17, quoteTagModel.getEndOffset());
            }
        };
        // The SQL is compiled once and reused. A caller takes it with acquire and must hand it
        // back with release so other calls can reuse it.
        this.deleteQuoteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // Both conditions must match. A null argument binds NULL, and because "= NULL"
                // never matches in SQL, nothing is then deleted.
                return "DELETE FROM product_quotes WHERE quoteId=? AND userId=?";
            }
        };
        this.updateQuoteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                return "UPDATE product_quotes SET quoteId=?, actualPageInChapter=?,  quoteTagId=?,  actualPageInBook=?,  startXPath=?,  startOffset=?,  endXPath=?,  endOffset=?  WHERE productId=?  AND quoteContent=?  AND href=?  AND actualPageInChapter=?  AND actualPageInBook=?  AND userId=?";
            }
        };
        this.updateNoteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The three placeholders are note text, quote id and user id, in that order.
                // deleteUserQuote binds them in this order, not in its own parameter order.
                return "UPDATE product_quotes SET noteContent=? WHERE quoteId=? AND userId=?";
            }
        };
        this.clearNoteStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The empty-string literal means only the quote id and user id are bound.
                return "UPDATE product_quotes SET noteContent='' WHERE quoteId=? AND userId=?";
            }
        };
        this.updateStateStatement = new SharedSQLiteStatement(roomDatabase) {
            @Override // androidx.room.SharedSQLiteStatement
            public String createQuery() {
                // The placeholders run state text, chapter page, book page, productId, quoteId,
                // userId. updateQuoteState binds them in this SQL order, which differs from its
                // parameter order.
                return "UPDATE product_quotes SET stateInfoText=?, actualPageInChapter=?, actualPageInBook=?  WHERE productId=? AND quoteId=? AND userId=?";
            }
        };
    }

    /**
     * Writes the second argument into noteContent of the row whose quoteId is the first argument
     * and userId the third. The row itself stays in the table.
     */
    @Override // com.velvaren.empikapp.data.dao.UsersQuotesDao
    public void deleteUserQuote(String str, String str2, String str3) {
        // Room's guard that this blocking call is not made from inside a coroutine-based
        // transaction.
        this.database.assertNotSuspendingTransaction();
        // The shared statement is returned through release in the outer finally after the update
        // runs, even if the update throws.
        SupportSQLiteStatement acquire = this.updateNoteStatement.acquire();
        // Index 1 is the new note text (second parameter), index 2 the quote id (first parameter)
        // and index 3 the user id (third parameter).
        if (str2 == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str2);
        }
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        if (str3 == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str3);
        }
        try {
            // The single update runs in its own transaction. endTransaction in the finally commits
            // only if setTransactionSuccessful was reached; otherwise the change is rolled back.
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateNoteStatement.release(acquire);
        }
    }

    /**
     * Sets noteContent to an empty string on the row whose quoteId equals the first argument and
     * whose userId equals the second. The first argument is matched against quoteId, not
     * productId, and no rows are removed.
     */
    @Override // com.velvaren.empikapp.data.dao.UsersQuotesDao
    public void deleteQuotesForProduct(String str, String str2) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.clearNoteStatement.acquire();
        // Index 1 is the quote id and index 2 the user id, which here follows the parameter order.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.clearNoteStatement.release(acquire);
        }
    }

    /**
     * Returns every quote of one user, newest creationDateTime first. The list is empty, not null,
     * when the user has no rows.
     */
    @Override // com.velvaren.empikapp.data.dao.UsersQuotesDao
    public List<UsersQuoteEntity> getUserQuotes(String str) {
        String str2;
        String string;
        // The second argument is the number of bind placeholders. The query object comes from
        // Room's pool and is returned by release in the finally.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM product_quotes WHERE userId=? ORDER BY creationDateTime DESC", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        // The cursor reads straight from the database: false asks for no in-memory copy, and null
        // gives no cancellation signal.
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // Each column index is looked up once by name before the loop, so the mapping does not
            // depend on column order. A missing column throws before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "productId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "quoteId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "href");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "quoteContent");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "noteContent");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "actualPageInChapter");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "actualPageInBook");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "creationDateTime");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "chapterTitle");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "stateInfoText");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "quoteTagId");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "selectedText");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "startXPath");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "startOffset");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "endXPath");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "endOffset");
            // Sized to the row count so the list does not grow while rows are added.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // The tag columns are read first and passed to UserQuoteTagModel in the order
                // quoteTagId, selectedText, startXPath, startOffset, endXPath, endOffset. This
                // mirrors bind indexes 12 to 17 of the insert.
                String string2 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                String string3 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                String string4 = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                int i3 = query.getInt(columnIndexOrThrow15);
                string = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                int i6 = query.getInt(columnIndexOrThrow17);
                UserQuoteTagModel userQuoteTagModel = new UserQuoteTagModel(string2, string3, string4, i3, string, i6);
                UsersQuoteEntity usersQuoteEntity = new UsersQuoteEntity();
                // Each string column is checked with isNull first, so a stored NULL becomes a null
                // field instead of going through getString.
                if (query.isNull(columnIndexOrThrow)) {
                    usersQuoteEntity.productId = null;
                } else {
                    usersQuoteEntity.productId = query.getString(columnIndexOrThrow);
                }
                if (query.isNull(columnIndexOrThrow2)) {
                    usersQuoteEntity.quoteId = null;
                } else {
                    usersQuoteEntity.quoteId = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    usersQuoteEntity.href = null;
                } else {
                    usersQuoteEntity.href = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    usersQuoteEntity.quoteContent = null;
                } else {
                    usersQuoteEntity.quoteContent = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    usersQuoteEntity.noteContent = null;
                } else {
                    usersQuoteEntity.noteContent = query.getString(columnIndexOrThrow5);
                }
                // The int and long columns are read with no null check. The insert always binds
                // them, so rows it wrote hold real numbers.
                usersQuoteEntity.setActualPageInChapter(query.getInt(columnIndexOrThrow6));
                usersQuoteEntity.setActualPageInBook(query.getInt(columnIndexOrThrow7));
                usersQuoteEntity.setCreationDateTime(query.getLong(columnIndexOrThrow8));
                if (query.isNull(columnIndexOrThrow9)) {
                    usersQuoteEntity.chapterTitle = null;
                } else {
                    usersQuoteEntity.chapterTitle = query.getString(columnIndexOrThrow9);
                }
                if (query.isNull(columnIndexOrThrow10)) {
                    usersQuoteEntity.stateInfoText = null;
                } else {
                    usersQuoteEntity.stateInfoText = query.getString(columnIndexOrThrow10);
                }
                // userId is set through a setter, unlike the public string fields above.
                if (query.isNull(columnIndexOrThrow11)) {
                    str2 = null;
                } else {
                    str2 = query.getString(columnIndexOrThrow11);
                }
                usersQuoteEntity.setUserId(str2);
                usersQuoteEntity.setQuoteTagModel(userQuoteTagModel);
                arrayList.add(usersQuoteEntity);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the pooled query released in the finally, so both happen
            // even when a column lookup throws.
            query.close();
            acquire.release();
        }
    }

    /**
     * Tells Room this DAO needs no type converter classes. Every column here maps to a String, int
     * or long.
     */
    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }

    /**
     * Returns one user's quotes for one product, newest first. The first argument is the product
     * id and the second the user id, bound in that order.
     */
    @Override // com.velvaren.empikapp.data.dao.UsersQuotesDao
    public List<UsersQuoteEntity> getQuotesForProduct(String str, String str2) {
        String str3;
        String string;
        // Two placeholders: productId at index 1 and userId at index 2.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM product_quotes WHERE productId=? AND userId=? ORDER BY creationDateTime DESC", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "productId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "quoteId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "href");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "quoteContent");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "noteContent");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "actualPageInChapter");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "actualPageInBook");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "creationDateTime");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "chapterTitle");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "stateInfoText");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "quoteTagId");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "selectedText");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "startXPath");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "startOffset");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "endXPath");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "endOffset");
            ArrayList arrayList = new ArrayList(query.getCount());
            // The row mapping matches getUserQuotes. A change to the entity's columns has to be
            // repeated in every mapping block in this class.
            while (query.moveToNext()) {
                String string2 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                String string3 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                String string4 = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                int i3 = query.getInt(columnIndexOrThrow15);
                string = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                int i6 = query.getInt(columnIndexOrThrow17);
                UserQuoteTagModel userQuoteTagModel = new UserQuoteTagModel(string2, string3, string4, i3, string, i6);
                UsersQuoteEntity usersQuoteEntity = new UsersQuoteEntity();
                if (query.isNull(columnIndexOrThrow)) {
                    usersQuoteEntity.productId = null;
                } else {
                    usersQuoteEntity.productId = query.getString(columnIndexOrThrow);
                }
                if (query.isNull(columnIndexOrThrow2)) {
                    usersQuoteEntity.quoteId = null;
                } else {
                    usersQuoteEntity.quoteId = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    usersQuoteEntity.href = null;
                } else {
                    usersQuoteEntity.href = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    usersQuoteEntity.quoteContent = null;
                } else {
                    usersQuoteEntity.quoteContent = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    usersQuoteEntity.noteContent = null;
                } else {
                    usersQuoteEntity.noteContent = query.getString(columnIndexOrThrow5);
                }
                usersQuoteEntity.setActualPageInChapter(query.getInt(columnIndexOrThrow6));
                usersQuoteEntity.setActualPageInBook(query.getInt(columnIndexOrThrow7));
                usersQuoteEntity.setCreationDateTime(query.getLong(columnIndexOrThrow8));
                if (query.isNull(columnIndexOrThrow9)) {
                    usersQuoteEntity.chapterTitle = null;
                } else {
                    usersQuoteEntity.chapterTitle = query.getString(columnIndexOrThrow9);
                }
                if (query.isNull(columnIndexOrThrow10)) {
                    usersQuoteEntity.stateInfoText = null;
                } else {
                    usersQuoteEntity.stateInfoText = query.getString(columnIndexOrThrow10);
                }
                if (query.isNull(columnIndexOrThrow11)) {
                    str3 = null;
                } else {
                    str3 = query.getString(columnIndexOrThrow11);
                }
                usersQuoteEntity.setUserId(str3);
                usersQuoteEntity.setQuoteTagModel(userQuoteTagModel);
                arrayList.add(usersQuoteEntity);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Counts distinct products that have at least one quote for the user, not quotes. For example,
     * three quotes spread over two products give 2.
     */
    @Override // com.velvaren.empikapp.data.dao.UsersQuotesDao
    public int countUserQuotes(String str) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(DISTINCT productId) FROM product_quotes WHERE userId=?", 1);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // If the cursor has no first row, the method falls back to 0.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Runs the base-class implementation inside one transaction, with no call to
     * assertNotSuspendingTransaction first. The result is returned only after
     * setTransactionSuccessful; an exception skips that call, so endTransaction rolls back.
     */
    @Override // com.velvaren.empikapp.data.dao.UsersQuotesDao
    public Map<String, Integer> getQuoteCountsByProduct(Set<String> set, String str) {
        this.database.beginTransaction();
        try {
            Map<String, Integer> quoteCountsByProduct = super.getQuoteCountsByProduct(set, str);
            this.database.setTransactionSuccessful();
            return quoteCountsByProduct;
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The first argument is the quote id and the second the user id. They are bound in reverse,
     * because the SQL names userId first: getQuote("q1", "u1") runs userId='u1' AND quoteId='q1'.
     */
    @Override // com.velvaren.empikapp.data.dao.UsersQuotesDao
    public UsersQuoteEntity getQuote(String str, String str2) {
        UsersQuoteEntity usersQuoteEntity;
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM product_quotes WHERE userId=? AND quoteId=?", 2);
        if (str2 == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str2);
        }
        if (str == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "productId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "quoteId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "href");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "quoteContent");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "noteContent");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "actualPageInChapter");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "actualPageInBook");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "creationDateTime");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "chapterTitle");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "stateInfoText");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "quoteTagId");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "selectedText");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "startXPath");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "startOffset");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "endXPath");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "endOffset");
            // Only the first row is mapped. No match gives null, and any further matching rows are
            // ignored.
            if (query.moveToFirst()) {
                String string = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                String string2 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                String string3 = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                // The tag model is built inline from the same six columns, in the constructor
                // order used by the list readers.
                UserQuoteTagModel userQuoteTagModel = new UserQuoteTagModel(string, string2, string3, query.getInt(columnIndexOrThrow15), query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16), query.getInt(columnIndexOrThrow17));
                usersQuoteEntity = new UsersQuoteEntity();
                if (query.isNull(columnIndexOrThrow)) {
                    usersQuoteEntity.productId = null;
                } else {
                    usersQuoteEntity.productId = query.getString(columnIndexOrThrow);
                }
                if (query.isNull(columnIndexOrThrow2)) {
                    usersQuoteEntity.quoteId = null;
                } else {
                    usersQuoteEntity.quoteId = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    usersQuoteEntity.href = null;
                } else {
                    usersQuoteEntity.href = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    usersQuoteEntity.quoteContent = null;
                } else {
                    usersQuoteEntity.quoteContent = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    usersQuoteEntity.noteContent = null;
                } else {
                    usersQuoteEntity.noteContent = query.getString(columnIndexOrThrow5);
                }
                usersQuoteEntity.setActualPageInChapter(query.getInt(columnIndexOrThrow6));
                usersQuoteEntity.setActualPageInBook(query.getInt(columnIndexOrThrow7));
                usersQuoteEntity.setCreationDateTime(query.getLong(columnIndexOrThrow8));
                if (query.isNull(columnIndexOrThrow9)) {
                    usersQuoteEntity.chapterTitle = null;
                } else {
                    usersQuoteEntity.chapterTitle = query.getString(columnIndexOrThrow9);
                }
                if (query.isNull(columnIndexOrThrow10)) {
                    usersQuoteEntity.stateInfoText = null;
                } else {
                    usersQuoteEntity.stateInfoText = query.getString(columnIndexOrThrow10);
                }
                // userId follows the same NULL-to-null rule as the other strings, written as a
                // single conditional.
                usersQuoteEntity.setUserId(!query.isNull(columnIndexOrThrow11) ? query.getString(columnIndexOrThrow11) : null);
                usersQuoteEntity.setQuoteTagModel(userQuoteTagModel);
            } else {
                usersQuoteEntity = null;
            }
        } finally {
            query.close();
            acquire.release();
        }
        // Returned after the finally has closed the cursor, so the caller never holds an open
        // cursor.
        return usersQuoteEntity;
    }

    /**
     * Returns a user's quotes within one product whose href equals the second argument, and the
     * user id comes third. The SQL has no ORDER BY, so the list comes back in whatever order
     * SQLite returns the rows.
     */
    @Override // com.velvaren.empikapp.data.dao.UsersQuotesDao
    public List<UsersQuoteEntity> getQuotesInChapter(String str, String str2, String str3) {
        String str4;
        String string;
        // Three placeholders, bound in parameter order: productId, href, userId.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM product_quotes WHERE productId=? AND href=? AND userId=?", 3);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        if (str3 == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str3);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "productId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "quoteId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "href");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "quoteContent");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "noteContent");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "actualPageInChapter");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "actualPageInBook");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "creationDateTime");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "chapterTitle");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "stateInfoText");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "quoteTagId");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "selectedText");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "startXPath");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "startOffset");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "endXPath");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "endOffset");
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string2 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                String string3 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                String string4 = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                int i3 = query.getInt(columnIndexOrThrow15);
                string = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                int i6 = query.getInt(columnIndexOrThrow17);
                UserQuoteTagModel userQuoteTagModel = new UserQuoteTagModel(string2, string3, string4, i3, string, i6);
                UsersQuoteEntity usersQuoteEntity = new UsersQuoteEntity();
                if (query.isNull(columnIndexOrThrow)) {
                    usersQuoteEntity.productId = null;
                } else {
                    usersQuoteEntity.productId = query.getString(columnIndexOrThrow);
                }
                if (query.isNull(columnIndexOrThrow2)) {
                    usersQuoteEntity.quoteId = null;
                } else {
                    usersQuoteEntity.quoteId = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    usersQuoteEntity.href = null;
                } else {
                    usersQuoteEntity.href = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    usersQuoteEntity.quoteContent = null;
                } else {
                    usersQuoteEntity.quoteContent = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    usersQuoteEntity.noteContent = null;
                } else {
                    usersQuoteEntity.noteContent = query.getString(columnIndexOrThrow5);
                }
                usersQuoteEntity.setActualPageInChapter(query.getInt(columnIndexOrThrow6));
                usersQuoteEntity.setActualPageInBook(query.getInt(columnIndexOrThrow7));
                usersQuoteEntity.setCreationDateTime(query.getLong(columnIndexOrThrow8));
                if (query.isNull(columnIndexOrThrow9)) {
                    usersQuoteEntity.chapterTitle = null;
                } else {
                    usersQuoteEntity.chapterTitle = query.getString(columnIndexOrThrow9);
                }
                if (query.isNull(columnIndexOrThrow10)) {
                    usersQuoteEntity.stateInfoText = null;
                } else {
                    usersQuoteEntity.stateInfoText = query.getString(columnIndexOrThrow10);
                }
                if (query.isNull(columnIndexOrThrow11)) {
                    str4 = null;
                } else {
                    str4 = query.getString(columnIndexOrThrow11);
                }
                usersQuoteEntity.setUserId(str4);
                usersQuoteEntity.setQuoteTagModel(userQuoteTagModel);
                arrayList.add(usersQuoteEntity);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Pages through the product ids the user has quoted. The first int is the page size and the
     * second the number of rows to skip, so (user, 20, 40) returns at most 20 ids after skipping
     * the first 40.
     */
    @Override // com.velvaren.empikapp.data.dao.UsersQuotesDao
    public List<String> getQuotesInRange(String str, int i, int i2) {
        // DISTINCT makes each product id appear at most once in a page.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT DISTINCT productId FROM product_quotes WHERE userId=? ORDER BY creationDateTime DESC LIMIT ? OFFSET ?", 3);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // LIMIT and OFFSET are bound as longs from the two int arguments.
        acquire.bindLong(2, i);
        acquire.bindLong(3, i2);
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                // The result has one column, so index 0 is used directly. A NULL productId stays
                // in the list as a null entry.
                arrayList.add(query.isNull(0) ? null : query.getString(0));
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Counts quote rows, not products, for one product of one user. Three quotes of the same
     * product give 3, whereas countUserQuotes would give 1 for them.
     */
    @Override // com.velvaren.empikapp.data.dao.UsersQuotesDao
    public int countQuotesForProduct(String str, String str2) {
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM product_quotes WHERE productId=? AND userId=?", 2);
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            // If the cursor has no first row, the method falls back to 0.
            return query.moveToFirst() ? query.getInt(0) : 0;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Searches a user's quotes. The first argument is a LIKE pattern, checked against quote text,
     * book title, authors and chapter title; the second is the user id. Only quotes whose product
     * has a book row for the same user are returned, because of the INNER JOIN.
     */
    @Override // com.velvaren.empikapp.data.dao.UsersQuotesDao
    public List<UsersQuoteEntity> getQuotesForUserProduct(String str, String str2) {
        String str3;
        String string;
        // The pattern is bound as given, so any % or _ wildcards must already be in it. LOWER on
        // both sides makes the match case-insensitive for letters SQLite lowercases: "%river%"
        // matches a title "The River". Without wildcards, a field must equal the pattern as a
        // whole.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM product_quotes INNER JOIN  book ON book.productId=product_quotes.productId AND book.userId=?  WHERE product_quotes.userId=? AND (LOWER(product_quotes.quoteContent) LIKE LOWER(?) OR LOWER(book.title) LIKE LOWER(?) OR LOWER(book.authors) LIKE LOWER(?) OR LOWER(product_quotes.chapterTitle) LIKE LOWER(?)) ORDER BY creationDateTime DESC", 6);
        // The user id fills two placeholders: the book-side join condition at index 1 and the
        // quote-side filter at index 2.
        if (str2 == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str2);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        // The same pattern fills placeholders 3 to 6, one for each searched field, joined by OR so
        // a match in any field is enough.
        if (str == null) {
            acquire.bindNull(3);
        } else {
            acquire.bindString(3, str);
        }
        if (str == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, str);
        }
        if (str == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, str);
        }
        if (str == null) {
            acquire.bindNull(6);
        } else {
            acquire.bindString(6, str);
        }
        this.database.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.database, acquire, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "productId");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "quoteId");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "href");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "quoteContent");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "noteContent");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "actualPageInChapter");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "actualPageInBook");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "creationDateTime");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "chapterTitle");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "stateInfoText");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "userId");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "quoteTagId");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "selectedText");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "startXPath");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "startOffset");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "endXPath");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "endOffset");
            // From here on, each row is mapped by column name exactly as in getUserQuotes.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                String string2 = query.isNull(columnIndexOrThrow12) ? null : query.getString(columnIndexOrThrow12);
                String string3 = query.isNull(columnIndexOrThrow13) ? null : query.getString(columnIndexOrThrow13);
                String string4 = query.isNull(columnIndexOrThrow14) ? null : query.getString(columnIndexOrThrow14);
                int i3 = query.getInt(columnIndexOrThrow15);
                string = query.isNull(columnIndexOrThrow16) ? null : query.getString(columnIndexOrThrow16);
                int i6 = query.getInt(columnIndexOrThrow17);
                UserQuoteTagModel userQuoteTagModel = new UserQuoteTagModel(string2, string3, string4, i3, string, i6);
                UsersQuoteEntity usersQuoteEntity = new UsersQuoteEntity();
                if (query.isNull(columnIndexOrThrow)) {
                    usersQuoteEntity.productId = null;
                } else {
                    usersQuoteEntity.productId = query.getString(columnIndexOrThrow);
                }
                if (query.isNull(columnIndexOrThrow2)) {
                    usersQuoteEntity.quoteId = null;
                } else {
                    usersQuoteEntity.quoteId = query.getString(columnIndexOrThrow2);
                }
                if (query.isNull(columnIndexOrThrow3)) {
                    usersQuoteEntity.href = null;
                } else {
                    usersQuoteEntity.href = query.getString(columnIndexOrThrow3);
                }
                if (query.isNull(columnIndexOrThrow4)) {
                    usersQuoteEntity.quoteContent = null;
                } else {
                    usersQuoteEntity.quoteContent = query.getString(columnIndexOrThrow4);
                }
                if (query.isNull(columnIndexOrThrow5)) {
                    usersQuoteEntity.noteContent = null;
                } else {
                    usersQuoteEntity.noteContent = query.getString(columnIndexOrThrow5);
                }
                usersQuoteEntity.setActualPageInChapter(query.getInt(columnIndexOrThrow6));
                usersQuoteEntity.setActualPageInBook(query.getInt(columnIndexOrThrow7));
                usersQuoteEntity.setCreationDateTime(query.getLong(columnIndexOrThrow8));
                if (query.isNull(columnIndexOrThrow9)) {
                    usersQuoteEntity.chapterTitle = null;
                } else {
                    usersQuoteEntity.chapterTitle = query.getString(columnIndexOrThrow9);
                }
                if (query.isNull(columnIndexOrThrow10)) {
                    usersQuoteEntity.stateInfoText = null;
                } else {
                    usersQuoteEntity.stateInfoText = query.getString(columnIndexOrThrow10);
                }
                if (query.isNull(columnIndexOrThrow11)) {
                    str3 = null;
                } else {
                    str3 = query.getString(columnIndexOrThrow11);
                }
                usersQuoteEntity.setUserId(str3);
                usersQuoteEntity.setQuoteTagModel(userQuoteTagModel);
                arrayList.add(usersQuoteEntity);
            }
            return arrayList;
        } finally {
            query.close();
            acquire.release();
        }
    }

    /**
     * Inserts or replaces one entity through the insertion adapter, inside its own transaction.
     */
    @Override // com.velvaren.empikapp.data.dao.UsersQuotesDao
    public void saveQuote(UsersQuoteEntity usersQuoteEntity) {
        this.database.assertNotSuspendingTransaction();
        this.database.beginTransaction();
        try {
            // The adapter binds all 17 columns. A null tag model fails here, and the transaction
            // then ends without being marked successful.
            this.insertAdapter.insert(usersQuoteEntity);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * Removes the rows whose quoteId equals the first argument and whose userId equals the second,
     * using the shared delete statement.
     */
    @Override // com.velvaren.empikapp.data.dao.UsersQuotesDao
    public void deleteAllQuotes(String str, String str2) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.deleteQuoteStatement.acquire();
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        if (str2 == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, str2);
        }
        // The delete runs in its own transaction, and the shared statement is released in the
        // outer finally.
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.deleteQuoteStatement.release(acquire);
        }
    }

    /**
     * Deletes the listed quote ids for one user in a single statement. The SQL is built on each
     * call because the number of placeholders depends on the list size.
     */
    @Override // com.velvaren.empikapp.data.dao.UsersQuotesDao
    public void deleteQuotesByIds(List<String> list, String str) {
        this.database.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("DELETE FROM product_quotes WHERE quoteId IN (");
        int size = list.size();
        // Writes one comma-separated "?" per id. For three ids this gives "?,?,?".
        StringUtil.appendPlaceholders(newStringBuilder, size);
        newStringBuilder.append(") AND userId=");
        newStringBuilder.append("?");
        // This statement is compiled for this call only; it is not one of the shared statements
        // released elsewhere.
        SupportSQLiteStatement compileStatement = this.database.compileStatement(newStringBuilder.toString());
        // SQLite bind indexes start at 1. Ids are bound in list order, and a null id binds NULL,
        // which matches no row.
        int i = 1;
        for (String str2 : list) {
            if (str2 == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, str2);
            }
            i++;
        }
        // The user id placeholder follows all the ids. With three ids it is index 4, and with an
        // empty list it is index 1.
        int i2 = size + 1;
        if (str == null) {
            compileStatement.bindNull(i2);
        } else {
            compileStatement.bindString(i2, str);
        }
        // The delete runs in a transaction, so either every listed id is removed or, if it throws,
        // none are.
        this.database.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }

    /**
     * The parameters are productId, quoteId, chapter page, book page, state text and userId. They
     * are bound in the SQL's order, which starts with the state text and the two pages.
     */
    @Override // com.velvaren.empikapp.data.dao.UsersQuotesDao
    public void updateQuoteState(String str, String str2, int i, int i2, String str3, String str4) {
        this.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement acquire = this.updateStateStatement.acquire();
        if (str3 == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str3);
        }
        // The two page numbers are bound as longs at indexes 2 and 3, between the new state text
        // and the three key columns.
        acquire.bindLong(2, i);
        acquire.bindLong(3, i2);
        if (str == null) {
            acquire.bindNull(4);
        } else {
            acquire.bindString(4, str);
        }
        if (str2 == null) {
            acquire.bindNull(5);
        } else {
            acquire.bindString(5, str2);
        }
        if (str4 == null) {
            acquire.bindNull(6);
        } else {
            acquire.bindString(6, str4);
        }
        // The update runs in its own transaction, and the shared statement is released in the
        // outer finally.
        try {
            this.database.beginTransaction();
            try {
                acquire.executeUpdateDelete();
                this.database.setTransactionSuccessful();
            } finally {
                this.database.endTransaction();
            }
        } finally {
            this.updateStateStatement.release(acquire);
        }
    }

    /**
     * Runs the base-class logic for the whole list inside one transaction, so its changes are kept
     * only if it returns without throwing.
     */
    @Override // com.velvaren.empikapp.data.dao.UsersQuotesDao
    public void updateQuotes(List<QuoteUpdateModel> list, String str) {
        this.database.beginTransaction();
        try {
            super.updateQuotes(list, str);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
