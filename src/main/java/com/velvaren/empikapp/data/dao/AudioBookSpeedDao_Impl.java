/*
 * Saves and loads the playback speed chosen for one product and user. The speed's float is written
 * as text and parsed back, then passed through AudioBookPlaybackSpeed.Companion.fromSpeed. The
 * save commits in a transaction, and the lookup returns null when no row matches.
 */
package com.velvaren.empikapp.data.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.velvaren.empikapp.enums.AudioBookPlaybackSpeed;
import com.velvaren.empikapp.player.data.AudioBookSpeedEntity;

import java.util.Collections;
import java.util.List;

/**
 * Room DAO for `audiobook_speed`: the playback speed chosen per product and user, stored as the
 * speed's number in text.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AudioBookSpeedDao_Impl implements AudioBookSpeedDao {
  private final RoomDatabase database;

  private final EntityInsertionAdapter<AudioBookSpeedEntity> insertionAdapter;

  public AudioBookSpeedDao_Impl(RoomDatabase database) {
    this.database = database;
    this.insertionAdapter = new EntityInsertionAdapter<AudioBookSpeedEntity>(database) {
      @Override
      protected String createQuery() {
        // INSERT OR REPLACE lets a repeated save for a matching key overwrite the earlier speed
        // instead of failing.
        return "INSERT OR REPLACE INTO `audiobook_speed` (`productId`,`speed`,`userId`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, AudioBookSpeedEntity entity) {
        statement.bindString(1, entity.getProductId());
        // The number goes in as text, so 1.5f is bound as "1.5", and is read back by
        // Float.parseFloat.
        statement.bindString(2, String.valueOf(entity.getSpeed().getSpeed()));
        statement.bindString(3, entity.getUserId());
      }
    };
  }

  @Override
  public void saveAudioBookSpeed(final AudioBookSpeedEntity audioBookSpeed) {
    database.assertNotSuspendingTransaction();
    database.beginTransaction();
    try {
      insertionAdapter.insert(audioBookSpeed);
      database.setTransactionSuccessful();
    } finally {
      database.endTransaction();
    }
  }

  @Override
  public AudioBookSpeedEntity getAudioBookSpeed(final String productId, final String userId) {
    // There are two placeholders, bound in order: productId first, then userId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM audiobook_speed WHERE productId = ? AND userId = ?", 2);
    _statement.bindString(1, productId);
    _statement.bindString(2, userId);
    database.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(database, _statement, false, null);
    try {
      if (!_cursor.moveToFirst()) {
        return null;
      }
      // Parses the text before building the entity, so "1.5" gives 1.5f; text that is not a number
      // makes parseFloat throw NumberFormatException.
      final float _tmpSpeed = Float.parseFloat(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "speed")));
      return new AudioBookSpeedEntity(
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "productId")),
          AudioBookPlaybackSpeed.Companion.fromSpeed(_tmpSpeed),
          _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "userId")));
    } finally {
      // The cursor and the pooled query are freed on every path, including a null result or a
      // parse failure.
      _cursor.close();
      _statement.release();
    }
  }

  // No converter classes are needed, because the speed's text form is handled inline.
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
