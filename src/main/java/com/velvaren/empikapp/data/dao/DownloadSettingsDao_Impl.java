/*
 * Saves and loads one user's wifi-only download flag in the wifi_only_download_set table. Saving
 * goes through an insertion adapter inside a transaction and stores the boolean as 1 or 0. Loading
 * binds the user id, reads at most one row, and rebuilds the entity with any non-zero stored value
 * counting as true.
 */
package com.velvaren.empikapp.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvaren.empikapp.model.common.DownloadSettingsEntity;

import java.util.Collections;
import java.util.List;

public final class DownloadSettingsDao_Impl implements DownloadSettingsDao {
    private final RoomDatabase __db;
    private final EntityInsertionAdapter<DownloadSettingsEntity> __insertionAdapterOfDownloadSettingsEntity;

    public DownloadSettingsDao_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfDownloadSettingsEntity = new EntityInsertionAdapter<DownloadSettingsEntity>(__db) {
            @Override
            protected String createQuery() {
                // INSERT OR REPLACE makes a repeat save for a clashing key overwrite the previous
                // row instead of failing.
                return "INSERT OR REPLACE INTO `wifi_only_download_set` (`wifiOnlyDownloadEnabled`,`userId`) VALUES (?,?)";
            }

            @Override
            protected void bind(SupportSQLiteStatement stmt, DownloadSettingsEntity value) {
                // The flag is stored as an integer: true becomes 1, false becomes 0.
                stmt.bindLong(1, (long) (value.getWifiOnlyDownloadEnabled() ? 1 : 0));
                if (value.getUserId() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getUserId());
                }
            }
        };
    }

    @Override
    public void saveDownloadSettings(DownloadSettingsEntity downloadSettings) {
        this.__db.assertNotSuspendingTransaction();
        // The commit happens only if setTransactionSuccessful runs; an exception from insert
        // leaves the transaction unmarked, so endTransaction rolls it back.
        this.__db.beginTransaction();
        try {
            this.__insertionAdapterOfDownloadSettingsEntity.insert(downloadSettings);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    @Override
    public DownloadSettingsEntity getDownloadSettings(String userId) {
        boolean _tmpWifiOnlyDownloadEnabled;
        RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM wifi_only_download_set WHERE userId=?", 1);
        if (userId == null) {
            _statement.bindNull(1);
        } else {
            _statement.bindString(1, userId);
        }
        this.__db.assertNotSuspendingTransaction();
        // Stays null when no row matches the user, so callers receive null rather than a default
        // setting.
        DownloadSettingsEntity _result = null;
        Cursor _cursor = DBUtil.query(this.__db, _statement, false, null);
        try {
            int _cursorIndexOfWifiOnlyDownloadEnabled = CursorUtil.getColumnIndexOrThrow(_cursor, "wifiOnlyDownloadEnabled");
            int _cursorIndexOfUserId = CursorUtil.getColumnIndexOrThrow(_cursor, "userId");
            // Only the first matching row is used; if several rows match, the rest are ignored.
            if (_cursor.moveToFirst()) {
                // Any non-zero stored value means enabled, so 1 gives true and 0 gives false.
                if (_cursor.getInt(_cursorIndexOfWifiOnlyDownloadEnabled) != 0) {
                    _tmpWifiOnlyDownloadEnabled = true;
                } else {
                    _tmpWifiOnlyDownloadEnabled = false;
                }
                String _tmpUserId = null;
                if (!_cursor.isNull(_cursorIndexOfUserId)) {
                    _tmpUserId = _cursor.getString(_cursorIndexOfUserId);
                }
                _result = new DownloadSettingsEntity(_tmpWifiOnlyDownloadEnabled, _tmpUserId);
            }
            return _result;
        } finally {
            // The cursor and pooled query are freed even if reading the row throws.
            _cursor.close();
            _statement.release();
        }
    }

    public static List<Class<?>> getRequiredConverters() {
        return Collections.emptyList();
    }
}
