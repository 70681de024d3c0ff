/*
 * Runs any prepared query the caller passes and returns column 0 of the first row as an int, or 0
 * when there are no rows.
 */
package com.velvaren.empikapp.data.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteQuery;

import java.util.Collections;
import java.util.List;

public final class DefaultDao_Impl implements DefaultDao {
    private final RoomDatabase __db;

    public DefaultDao_Impl(RoomDatabase __db) {
        this.__db = __db;
    }

    @Override
    public int executeCountQuery(SupportSQLiteQuery query) {
        int _result;
        this.__db.assertNotSuspendingTransaction();
        // Only the first row's first column is read; any further rows or columns the query returns
        // are ignored.
        Cursor _cursor = DBUtil.query(this.__db, query, false, null);
        try {
            if (_cursor.moveToFirst()) {
                _result = _cursor.getInt(0);
            } else {
                _result = 0;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
