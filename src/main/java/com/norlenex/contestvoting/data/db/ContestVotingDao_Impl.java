/*
 * Stores and reads contest vote rows in the contestVote table through a Room database. The
 * constructor builds an insertion adapter that binds each entity's id, category title and sent
 * flag to positional statement parameters. insert runs that adapter inside its own transaction,
 * and getAll reads every row back through a cursor into new entities. Both methods use the one
 * database handle passed to the constructor.
 */
package com.norlenex.contestvoting.data.db;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ContestVotingDao_Impl implements ContestVotingDao {
  private final RoomDatabase __db;

  /**
   * The adapter is built once per instance and reused for every insert, always with the INSERT OR
   * REPLACE statement below.
   */
  private final EntityInsertionAdapter<ContestVoteEntity> __insertionAdapterOfContestVoteEntity;

  public ContestVotingDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfContestVoteEntity = new EntityInsertionAdapter<ContestVoteEntity>(__db) {
      @Override
      protected String createQuery() {
        // OR REPLACE means that a row conflicting on a unique or primary key constraint overwrites
        // the existing row instead of failing.
        return "INSERT OR REPLACE INTO `contestVote` (`id`,`categoryTitle`,`isVoteDescriptionSent`) VALUES (?,?,?)";
      }

      @Override
      protected void bind(SupportSQLiteStatement statement, ContestVoteEntity entity) {
        // Parameter positions are 1-based and follow the column list in the query. A null id or
        // title is bound as SQL NULL, because bindString is not called for it.
        if (entity.getId() == null) {
          statement.bindNull(1);
        } else {
          statement.bindString(1, entity.getId());
        }
        if (entity.getCategoryTitle() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, entity.getCategoryTitle());
        }
        final int _tmp;
        // The flag is stored as an integer, with true as 1 and false as 0; getAll reverses this.
        _tmp = entity.isVoteDescriptionSent() ? 1 : 0;
        statement.bindLong(3, _tmp);
      }
    };
  }

  public static List getRequiredConverters() {
    return Collections.emptyList();
  }

  @Override
  public void insert(final ContestVoteEntity entity) {
    __db.assertNotSuspendingTransaction();
    // The transaction commits only if setTransactionSuccessful runs. If the insert throws,
    // endTransaction in the finally block ends it without committing.
    __db.beginTransaction();
    try {
      __insertionAdapterOfContestVoteEntity.insert(entity);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public List getAll() {
    final String _sql = "SELECT * FROM contestVote";
    // The query has no bind arguments, so it is acquired with a count of zero. It must be released
    // after use, and the finally block does this.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      // Column indexes are looked up by name once, before the loop. A missing column throws here
      // instead of producing wrong values later.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
      final int _cursorIndexOfCategoryTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryTitle");
      final int _cursorIndexOfIsVoteDescriptionSent = CursorUtil.getColumnIndexOrThrow(_cursor, "isVoteDescriptionSent");
      // The list is presized to the row count. An empty table returns an empty list, not null.
      final List<ContestVoteEntity> _result = new ArrayList<ContestVoteEntity>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final ContestVoteEntity _item;
        final String _tmpId;
        if (_cursor.isNull(_cursorIndexOfId)) {
          _tmpId = null;
        } else {
          _tmpId = _cursor.getString(_cursorIndexOfId);
        }
        final String _tmpCategoryTitle;
        if (_cursor.isNull(_cursorIndexOfCategoryTitle)) {
          _tmpCategoryTitle = null;
        } else {
          _tmpCategoryTitle = _cursor.getString(_cursorIndexOfCategoryTitle);
        }
        final boolean _tmpIsVoteDescriptionSent;
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsVoteDescriptionSent);
        // Any non-zero integer reads as true, so a stored 1 gives true and 0 gives false.
        _tmpIsVoteDescriptionSent = _tmp != 0;
        _item = new ContestVoteEntity(_tmpId,_tmpCategoryTitle,_tmpIsVoteDescriptionSent);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed and the statement released even if mapping a row throws.
      _cursor.close();
      _statement.release();
    }
  }
}
