/*
 * Stores and reads interaction rows through Room. The constructor builds one replacing insert
 * adapter and one shared delete statement, and insert and deleteOlderRecords reuse them, each
 * inside its own transaction. getAll returns an Observable that re-runs its query whenever Room
 * reports a change to the interaction table. getUnSyncedInteraction returns a Single that runs its
 * query once per subscription. Both reads turn each cursor row into an InteractionModel in the
 * same way, mapping nullable 0/1 integers back to Boolean values.
 */
package in.welrolix.share.database;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.welrolix.share.model.InteractionModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Single;

public final class InteractionDao_Impl implements InteractionDao {
  public final RoomDatabase __db;

  /**
   * Built once with the database and reused on every insert call, so the INSERT statement below is
   * prepared against this same database.
   */
  public final EntityInsertionAdapter<InteractionModel> __insertionAdapterOfInteractionModel;

  /**
   * A pooled statement: deleteOlderRecords acquires it and releases it after each run, so the
   * compiled DELETE is shared instead of being rebuilt.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteOlderRecords;

  public InteractionDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfInteractionModel = new EntityInsertionAdapter<InteractionModel>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE makes a row that conflicts on a unique or key column replace the stored row
        // instead of failing. The six placeholders must stay in the same order as the bind indexes
        // 1 to 6 below.
        return "INSERT OR REPLACE INTO `interaction` (`id`,`action`,`syncWithServer`,`likedByMe`,`timeStamp`,`remixClicked`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, InteractionModel value) {
        // A null id is bound as SQL NULL explicitly instead of being passed to bindString.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAction() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAction());
        }
        final Integer _tmp;
        // Each Boolean is stored in three states: true becomes 1, false becomes 0 and null becomes
        // NULL. For example, Boolean.FALSE binds 0, which getUnSyncedInteraction does not treat as
        // unsynced.
        _tmp = value.getSyncWithServer() == null ? null : (value.getSyncWithServer() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindLong(3, _tmp);
        }
        final Integer _tmp_1;
        _tmp_1 = value.getLikedByMe() == null ? null : (value.getLikedByMe() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp_1);
        }
        // timeStamp is a primitive long, so it has no null branch and is always bound.
        stmt.bindLong(5, value.getTimeStamp());
        final Integer _tmp_2;
        _tmp_2 = value.getRemixClicked() == null ? null : (value.getRemixClicked() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, _tmp_2);
        }
      }
    };
    this.__preparedStmtOfDeleteOlderRecords = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // strftime('%s') gives seconds since the epoch, so multiplying by 1000 compares against
        // millisecond timestamps. If now were 1,000,000 s, the cutoff would be (1,000,000 −
        // 172,800) × 1000 = 827,200,000. SQLite matches column names case-insensitively, so
        // timestamp refers to timeStamp.
        final String _query = "DELETE FROM interaction WHERE timestamp <= strftime('%s', datetime('now', '-2 day')) * 1000";
        return _query;
      }
    };
  }

  @Override
  public void insert(final InteractionModel model) {
    __db.assertNotSuspendingTransaction();
    // If insert throws, setTransactionSuccessful is skipped, and endTransaction in the finally
    // block then rolls the write back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfInteractionModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteOlderRecords() {
    __db.assertNotSuspendingTransaction();
    // The statement is acquired before the transaction and released in finally after
    // endTransaction, so it goes back to the pool even when the delete fails.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteOlderRecords.acquire();
    __db.beginTransaction();
    try {
      // The number of deleted rows is returned but ignored.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteOlderRecords.release(_stmt);
    }
  }

  @Override
  public Observable<List<InteractionModel>> getAll() {
    final String _sql = "SELECT * FROM interaction";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The table array tells Room which table's changes trigger a re-query. Each emission is a
    // freshly built list.
    return RxRoom.createObservable(__db, false, new String[]{"interaction"}, new Callable<List<InteractionModel>>() {
      @Override
      public List<InteractionModel> call() {
        // The cursor is closed in finally, so an exception while mapping rows does not leak it.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once before the loop. getColumnIndexOrThrow fails if
          // the result set lacks a named column.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfSyncWithServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncWithServer");
          final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfRemixClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "remixClicked");
          // The list is presized to the row count. An empty table yields an empty list, not null.
          final List<InteractionModel> _result = new ArrayList<InteractionModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InteractionModel _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
            final Boolean _tmpSyncWithServer;
            final Integer _tmp;
            // NULL is checked before getInt, so a NULL column stays a null Boolean instead of
            // being read as a number.
            if (_cursor.isNull(_cursorIndexOfSyncWithServer)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSyncWithServer);
            }
            // Any nonzero value maps to true: 1 gives true and 0 gives false.
            _tmpSyncWithServer = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpLikedByMe;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikedByMe)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikedByMe);
            }
            _tmpLikedByMe = _tmp_1 == null ? null : _tmp_1 != 0;
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final Boolean _tmpRemixClicked;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRemixClicked)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfRemixClicked);
            }
            _tmpRemixClicked = _tmp_2 == null ? null : _tmp_2 != 0;
            // The arguments must follow the constructor's parameter order, which matches the
            // column order bound in the insert adapter.
            _item = new InteractionModel(_tmpId,_tmpAction,_tmpSyncWithServer,_tmpLikedByMe,_tmpTimeStamp,_tmpRemixClicked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The query is released only when the callable is finalized, because the Observable may run
      // call many times on later table changes.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<InteractionModel>> getUnSyncedInteraction() {
    // Only NULL counts as unsynced. A row stored with syncWithServer false (0) is not returned.
    final String _sql = "SELECT * FROM interaction WHERE syncWithServer is null";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<InteractionModel>>() {
      @Override
      public List<InteractionModel> call() {
        // Rows are mapped exactly as in getAll, including the null checks on the three Boolean
        // columns.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAction = CursorUtil.getColumnIndexOrThrow(_cursor, "action");
          final int _cursorIndexOfSyncWithServer = CursorUtil.getColumnIndexOrThrow(_cursor, "syncWithServer");
          final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
          final int _cursorIndexOfTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "timeStamp");
          final int _cursorIndexOfRemixClicked = CursorUtil.getColumnIndexOrThrow(_cursor, "remixClicked");
          final List<InteractionModel> _result = new ArrayList<InteractionModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final InteractionModel _item;
            final String _tmpId;
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAction;
            _tmpAction = _cursor.getString(_cursorIndexOfAction);
            final Boolean _tmpSyncWithServer;
            final Integer _tmp;
            if (_cursor.isNull(_cursorIndexOfSyncWithServer)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(_cursorIndexOfSyncWithServer);
            }
            _tmpSyncWithServer = _tmp == null ? null : _tmp != 0;
            final Boolean _tmpLikedByMe;
            final Integer _tmp_1;
            if (_cursor.isNull(_cursorIndexOfLikedByMe)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getInt(_cursorIndexOfLikedByMe);
            }
            _tmpLikedByMe = _tmp_1 == null ? null : _tmp_1 != 0;
            final long _tmpTimeStamp;
            _tmpTimeStamp = _cursor.getLong(_cursorIndexOfTimeStamp);
            final Boolean _tmpRemixClicked;
            final Integer _tmp_2;
            if (_cursor.isNull(_cursorIndexOfRemixClicked)) {
              _tmp_2 = null;
            } else {
              _tmp_2 = _cursor.getInt(_cursorIndexOfRemixClicked);
            }
            _tmpRemixClicked = _tmp_2 == null ? null : _tmp_2 != 0;
            _item = new InteractionModel(_tmpId,_tmpAction,_tmpSyncWithServer,_tmpLikedByMe,_tmpTimeStamp,_tmpRemixClicked);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // As in getAll, the pooled query stays usable for every subscription and is returned only
      // when the callable is finalized.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
