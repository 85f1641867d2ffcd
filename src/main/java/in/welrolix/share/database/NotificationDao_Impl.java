package in.welrolix.share.database;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.welrolix.share.model.NotificationModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.Single;

/**
 * Room DAO over the `notification` table. Every read query holds a pooled RoomSQLiteQuery, which
 * goes back to the pool through release().
 */
public final class NotificationDao_Impl implements NotificationDao {
  public final RoomDatabase __db;

  public final EntityInsertionAdapter<NotificationModel> __insertionAdapterOfNotificationModel;

  public final SharedSQLiteStatement __preparedStmtOfUpdateNotification;

  public NotificationDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    // INSERT OR REPLACE deletes any row that conflicts on a key and writes the new one, so a
    // repeated notification overwrites rather than fails.
    this.__insertionAdapterOfNotificationModel = new EntityInsertionAdapter<NotificationModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `notification` (`uniqueId`,`postId`,`title`,`message`,`eventType`,`eventTimeStamp`,`imageUrl`,`readStatus`,`notificationId`,`hashTag`) VALUES (?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotificationModel value) {
        // Bind indices follow the column list in createQuery: 1 uniqueId through 10 hashTag.
        // Reordering either list without the other puts values into the wrong columns.
        if (value.getUniqueId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getUniqueId());
        }
        if (value.getPostId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getPostId());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getTitle());
        }
        if (value.getMessage() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getMessage());
        }
        if (value.getEventType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getEventType());
        }
        // Slots 6 and 9 are bound with bindLong and have no null branch, unlike the string
        // columns.
        stmt.bindLong(6, value.getEventTimeStamp());
        if (value.getImageUrl() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getImageUrl());
        }
        if (value.getReadStatus() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getReadStatus());
        }
        stmt.bindLong(9, value.getNotificationId());
        if (value.getHashTag() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getHashTag());
        }
      }
    };
    // A single compiled statement is shared across calls. Every acquire() must be matched by
    // release(), or later calls cannot reuse it.
    this.__preparedStmtOfUpdateNotification = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Placeholder order is readStatus, message, eventTimeStamp, postId. The method binds
        // status to 1, likeCount to 2, eventTimeStamp to 3 and postId to 4, which is not its
        // parameter order. Every row with that postId is updated. A null postId matches nothing,
        // because = NULL is never true.
        final String _query = "UPDATE notification SET readStatus = ?,message = ?, eventTimeStamp=? WHERE postId=?";
        return _query;
      }
    };
  }

  @Override
  public void insert(final NotificationModel notificationModel) {
    // Room throws here if this blocking call is made inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    // The transaction makes the insert atomic. If setTransactionSuccessful is not reached,
    // endTransaction in finally rolls it back.
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotificationModel.insert(notificationModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void updateNotification(final String status, final String likeCount, final String postId,
      final Long eventTimeStamp) {
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateNotification.acquire();
    int _argIndex = 1;
    if (status == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, status);
    }
    _argIndex = 2;
    if (likeCount == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, likeCount);
    }
    _argIndex = 3;
    if (eventTimeStamp == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindLong(_argIndex, eventTimeStamp);
    }
    _argIndex = 4;
    if (postId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, postId);
    }
    // Arguments are bound before the transaction opens. The statement is released only after
    // endTransaction, so no other caller rebinds it mid-write.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfUpdateNotification.release(_stmt);
    }
  }

  @Override
  public Single<NotificationModel> getNotification(final String postId) {
    final String _sql = "SELECT * FROM notification where postId=?";
    // The argument is bound once, here. Every later subscription re-runs the query with this same
    // postId.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (postId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, postId);
    }
    // The Callable runs on each subscription, not when this method returns.
    return RxRoom.createSingle(new Callable<NotificationModel>() {
      @Override
      public NotificationModel call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfEventTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimeStamp");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTag");
          final NotificationModel _result;
          // Only the first row is read. With no ORDER BY, which row wins among several rows
          // sharing a postId is up to SQLite.
          if(_cursor.moveToFirst()) {
            final String _tmpUniqueId;
            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            final String _tmpPostId;
            _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            final long _tmpEventTimeStamp;
            _tmpEventTimeStamp = _cursor.getLong(_cursorIndexOfEventTimeStamp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpReadStatus;
            _tmpReadStatus = _cursor.getString(_cursorIndexOfReadStatus);
            final int _tmpNotificationId;
            _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
            final String _tmpHashTag;
            _tmpHashTag = _cursor.getString(_cursorIndexOfHashTag);
            _result = new NotificationModel(_tmpUniqueId,_tmpPostId,_tmpTitle,_tmpMessage,_tmpEventType,_tmpEventTimeStamp,_tmpImageUrl,_tmpReadStatus,_tmpNotificationId,_tmpHashTag);
          } else {
            _result = null;
          }
          // No matching row is an error carrying EmptyResultSetException, never a null value.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // The pooled statement is returned only when this Callable is finalized, so it stays bound
      // for as long as the returned object can be subscribed.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<NotificationModel> getNotificationFromUniqueId(final String uniqueId) {
    final String _sql = "SELECT * FROM notification where uniqueId=?";
    // Same contract as getNotification, keyed by uniqueId. A missing row raises
    // EmptyResultSetException.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (uniqueId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, uniqueId);
    }
    return RxRoom.createSingle(new Callable<NotificationModel>() {
      @Override
      public NotificationModel call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(_cursor, "uniqueId");
          final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(_cursor, "postId");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "message");
          final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(_cursor, "eventType");
          final int _cursorIndexOfEventTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "eventTimeStamp");
          final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imageUrl");
          final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "readStatus");
          final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(_cursor, "notificationId");
          final int _cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(_cursor, "hashTag");
          final NotificationModel _result;
          // Only the first matching row is used. Extra rows with the same uniqueId are ignored.
          if(_cursor.moveToFirst()) {
            final String _tmpUniqueId;
            _tmpUniqueId = _cursor.getString(_cursorIndexOfUniqueId);
            final String _tmpPostId;
            _tmpPostId = _cursor.getString(_cursorIndexOfPostId);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            final String _tmpMessage;
            _tmpMessage = _cursor.getString(_cursorIndexOfMessage);
            final String _tmpEventType;
            _tmpEventType = _cursor.getString(_cursorIndexOfEventType);
            final long _tmpEventTimeStamp;
            _tmpEventTimeStamp = _cursor.getLong(_cursorIndexOfEventTimeStamp);
            final String _tmpImageUrl;
            _tmpImageUrl = _cursor.getString(_cursorIndexOfImageUrl);
            final String _tmpReadStatus;
            _tmpReadStatus = _cursor.getString(_cursorIndexOfReadStatus);
            final int _tmpNotificationId;
            _tmpNotificationId = _cursor.getInt(_cursorIndexOfNotificationId);
            final String _tmpHashTag;
            _tmpHashTag = _cursor.getString(_cursorIndexOfHashTag);
            _result = new NotificationModel(_tmpUniqueId,_tmpPostId,_tmpTitle,_tmpMessage,_tmpEventType,_tmpEventTimeStamp,_tmpImageUrl,_tmpReadStatus,_tmpNotificationId,_tmpHashTag);
          } else {
            _result = null;
          }
          // An empty result is reported as EmptyResultSetException, not as null.
          if(_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public DataSource.Factory<Integer, NotificationModel> getEarlierNotifications(
      final String eventType) {
    // Both placeholders get the same eventType. Rows of that type appear only when read. Rows of
    // other types appear when read or unread, and any other readStatus, or NULL, is left out. A
    // null eventType makes both IN and NOT IN evaluate to NULL, so no rows come back. Newest
    // events come first.
    final String _sql = "SELECT * FROM notification where (eventType IN (?) AND readStatus==\"read\") OR (eventType NOT IN (?) AND (readStatus==\"read\" OR readStatus==\"unread\")) ORDER BY eventTimeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (eventType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventType);
    }
    _argIndex = 2;
    if (eventType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventType);
    }
    return new DataSource.Factory<Integer, NotificationModel>() {
      @Override
      public LimitOffsetDataSource<NotificationModel> create() {
        // LimitOffsetDataSource pages this query with LIMIT/OFFSET and invalidates itself when the
        // `notification` table changes. Each invalidation creates a new source through this
        // factory.
        return new LimitOffsetDataSource<NotificationModel>(__db, _statement, false, "notification") {
          @Override
          public List<NotificationModel> convertRows(Cursor cursor) {
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueId");
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(cursor, "eventType");
            final int _cursorIndexOfEventTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "eventTimeStamp");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "readStatus");
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(cursor, "notificationId");
            final int _cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(cursor, "hashTag");
            // The cursor holds one page, so getCount() sizes the list to that page.
            final List<NotificationModel> _result = new ArrayList<NotificationModel>(cursor.getCount());
            // The cursor starts before the first row, so moveToNext() visits every row, including
            // the first.
            while(cursor.moveToNext()) {
              final NotificationModel _item_2;
              final String _tmpUniqueId;
              _tmpUniqueId = cursor.getString(_cursorIndexOfUniqueId);
              final String _tmpPostId;
              _tmpPostId = cursor.getString(_cursorIndexOfPostId);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              final String _tmpMessage;
              _tmpMessage = cursor.getString(_cursorIndexOfMessage);
              final String _tmpEventType;
              _tmpEventType = cursor.getString(_cursorIndexOfEventType);
              final long _tmpEventTimeStamp;
              _tmpEventTimeStamp = cursor.getLong(_cursorIndexOfEventTimeStamp);
              final String _tmpImageUrl;
              _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
              final String _tmpReadStatus;
              _tmpReadStatus = cursor.getString(_cursorIndexOfReadStatus);
              final int _tmpNotificationId;
              _tmpNotificationId = cursor.getInt(_cursorIndexOfNotificationId);
              final String _tmpHashTag;
              _tmpHashTag = cursor.getString(_cursorIndexOfHashTag);
              _item_2 = new NotificationModel(_tmpUniqueId,_tmpPostId,_tmpTitle,_tmpMessage,_tmpEventType,_tmpEventTimeStamp,_tmpImageUrl,_tmpReadStatus,_tmpNotificationId,_tmpHashTag);
              _result.add(_item_2);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public DataSource.Factory<Integer, NotificationModel> getNewNotifications(
      final String eventType) {
    // Only unread rows of the given type, newest first. For that type this is the complement of
    // the read rows listed by getEarlierNotifications. A null eventType yields no rows.
    final String _sql = "SELECT * FROM notification where eventType IN (?) AND readStatus==\"unread\" ORDER BY eventTimeStamp DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (eventType == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, eventType);
    }
    return new DataSource.Factory<Integer, NotificationModel>() {
      @Override
      public LimitOffsetDataSource<NotificationModel> create() {
        // Paging and invalidation work as in getEarlierNotifications.
        return new LimitOffsetDataSource<NotificationModel>(__db, _statement, false, "notification") {
          @Override
          public List<NotificationModel> convertRows(Cursor cursor) {
            final int _cursorIndexOfUniqueId = CursorUtil.getColumnIndexOrThrow(cursor, "uniqueId");
            final int _cursorIndexOfPostId = CursorUtil.getColumnIndexOrThrow(cursor, "postId");
            final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(cursor, "title");
            final int _cursorIndexOfMessage = CursorUtil.getColumnIndexOrThrow(cursor, "message");
            final int _cursorIndexOfEventType = CursorUtil.getColumnIndexOrThrow(cursor, "eventType");
            final int _cursorIndexOfEventTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "eventTimeStamp");
            final int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(cursor, "imageUrl");
            final int _cursorIndexOfReadStatus = CursorUtil.getColumnIndexOrThrow(cursor, "readStatus");
            final int _cursorIndexOfNotificationId = CursorUtil.getColumnIndexOrThrow(cursor, "notificationId");
            final int _cursorIndexOfHashTag = CursorUtil.getColumnIndexOrThrow(cursor, "hashTag");
            final List<NotificationModel> _result = new ArrayList<NotificationModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final NotificationModel _item_1;
              final String _tmpUniqueId;
              _tmpUniqueId = cursor.getString(_cursorIndexOfUniqueId);
              final String _tmpPostId;
              _tmpPostId = cursor.getString(_cursorIndexOfPostId);
              final String _tmpTitle;
              _tmpTitle = cursor.getString(_cursorIndexOfTitle);
              final String _tmpMessage;
              _tmpMessage = cursor.getString(_cursorIndexOfMessage);
              final String _tmpEventType;
              _tmpEventType = cursor.getString(_cursorIndexOfEventType);
              final long _tmpEventTimeStamp;
              _tmpEventTimeStamp = cursor.getLong(_cursorIndexOfEventTimeStamp);
              final String _tmpImageUrl;
              _tmpImageUrl = cursor.getString(_cursorIndexOfImageUrl);
              final String _tmpReadStatus;
              _tmpReadStatus = cursor.getString(_cursorIndexOfReadStatus);
              final int _tmpNotificationId;
              _tmpNotificationId = cursor.getInt(_cursorIndexOfNotificationId);
              final String _tmpHashTag;
              _tmpHashTag = cursor.getString(_cursorIndexOfHashTag);
              _item_1 = new NotificationModel(_tmpUniqueId,_tmpPostId,_tmpTitle,_tmpMessage,_tmpEventType,_tmpEventTimeStamp,_tmpImageUrl,_tmpReadStatus,_tmpNotificationId,_tmpHashTag);
              _result.add(_item_1);
            }
            return _result;
          }
        };
      }
    };
  }

  @Override
  public Observable<Integer> getUnreadNotificationCount() {
    // Counts unread rows of every event type.
    final String _sql = "SELECT COUNT(*) FROM notification where readStatus==\"unread\"";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The query re-runs and emits again whenever the `notification` table is written.
    return RxRoom.createObservable(__db, false, new String[]{"notification"}, new Callable<Integer>() {
      @Override
      public Integer call() {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          // COUNT(*) always returns exactly one non-null row, so a number is emitted: 0 when
          // nothing is unread.
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      public void finalize() {
        // The statement is released only on finalization, because each table change reuses it.
        _statement.release();
      }
    });
  }
}
