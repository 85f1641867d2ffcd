/*
 * Implements PostDao for the post table on top of Room. It writes batches of PostModel rows,
 * empties the table, and streams up to 40 rows back as PostModel objects. Writes go through one
 * insertion adapter and one shared DELETE statement, both built once in the constructor and bound
 * to the same database. Reads rebuild each PostModel from a cursor, column by column. The tags
 * list passes through the Converter on the way in and again on the way out, and the Observable
 * from getAll runs the query again whenever the post table changes.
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

import in.welrolix.share.model.PostModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

@SuppressWarnings("unchecked")
public final class PostDao_Impl implements PostDao {
  /**
   * Database that every statement and transaction in this class runs on.
   */
  public final RoomDatabase __db;

  /**
   * Reused statement for every insertAll call, so the INSERT text is compiled once and then
   * rebound per row instead of being rebuilt for each post.
   */
  public final EntityInsertionAdapter<PostModel> __insertionAdapterOfPostModel;

  /**
   * One instance serves both bind and the read loop in getAll, so tags written with fromArrayList
   * are read back through fromString on the same object.
   */
  public final Converter __converter = new Converter();

  /**
   * Shared compiled DELETE; a caller must acquire it and hand it back with release, as
   * deleteAllRows does.
   */
  public final SharedSQLiteStatement __preparedStmtOfDeleteAllRows;

  /**
   * Only builds the two reusable statements; Room compiles their SQL when they are first acquired,
   * not here.
   */
  public PostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfPostModel = new EntityInsertionAdapter<PostModel>(__db) {
      @Override
      public String createQuery() {
        // Column order fixes the bind indices in bind(): placeholder n takes the nth column, so
        // adding or moving a column means changing this list and every index below together. OR
        // REPLACE makes a row that collides on a unique or primary key delete the old row and take
        // its place, so inserting an existing post overwrites it instead of failing.
        return "INSERT OR REPLACE INTO `post` (`id`,`authorId`,`hostname`,`imagePath`,`thumbSquare`,`thumbRect`,`userImage`,`thumbUrl`,`tags`,`creationState`,`visibility`,`frameId`,`frameType`,`likeCount`,`shareCount`,`likedByMe`,`appreciationCount`,`createdOn`,`authorName`,`authorProfilePic`,`position`,`subType`,`thumb`,`frameImagePath`,`frameHostName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Fills all 25 placeholders from one PostModel. Each absent field is bound as SQL NULL,
      // because passing a null String to bindString or unboxing a null Integer for bindLong would
      // throw.
      @Override
      public void bind(SupportSQLiteStatement stmt, PostModel value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getId());
        }
        if (value.getAuthorId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getAuthorId());
        }
        if (value.getHostname() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getHostname());
        }
        if (value.getImagePath() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getImagePath());
        }
        if (value.getThumbSquare() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getThumbSquare());
        }
        if (value.getThumbRect() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getThumbRect());
        }
        if (value.getUserImage() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getUserImage());
        }
        if (value.getThumbUrl() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getThumbUrl());
        }
        final String _tmp;
        // The tags list is stored as one text value: whatever string the Converter returns goes
        // into column 9, and a null result is stored as NULL.
        _tmp = __converter.fromArrayList(value.getTags());
        if (_tmp == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, _tmp);
        }
        if (value.getCreationState() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCreationState());
        }
        if (value.getVisibility() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getVisibility());
        }
        if (value.getFrameId() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getFrameId());
        }
        // Integer fields use bindLong, so 0 and null stay distinct; for example, likeCount 0 binds
        // 0 while a null likeCount binds NULL, and getAll keeps that difference when reading back.
        if (value.getFrameType() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindLong(13, value.getFrameType());
        }
        if (value.getLikeCount() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindLong(14, value.getLikeCount());
        }
        if (value.getShareCount() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindLong(15, value.getShareCount());
        }
        if (value.getLikedByMe() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getLikedByMe());
        }
        if (value.getAppreciationCount() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindLong(17, value.getAppreciationCount());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCreatedOn());
        }
        if (value.getAuthorName() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getAuthorName());
        }
        if (value.getAuthorProfilePic() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getAuthorProfilePic());
        }
        // position is stored as an integer column like the counts, not as text.
        if (value.getPosition() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, value.getPosition());
        }
        if (value.getSubType() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getSubType());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getThumb());
        }
        if (value.getFrameImagePath() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFrameImagePath());
        }
        if (value.getFrameHostName() == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindString(25, value.getFrameHostName());
        }
      }
    };
    // The SQL has no arguments, so one compiled DELETE can serve every call.
    this.__preparedStmtOfDeleteAllRows = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM post";
        return _query;
      }
    };
  }

  /**
   * Inserts the whole list inside one transaction. Either every row is written, or, if any bind or
   * insert throws, setTransactionSuccessful is skipped and endTransaction rolls all of them back.
   * An empty list commits a transaction that changes nothing.
   */
  @Override
  public void insertAll(final ArrayList<PostModel> model) {
    // Throws if a suspending Room transaction is in progress, since this blocking call must not
    // run inside one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // Binds and executes the statement once per element, in list order, so a later duplicate in
      // the same list replaces an earlier one.
      __insertionAdapterOfPostModel.insert(model);
      __db.setTransactionSuccessful();
    } finally {
      // Runs on failure too; without it the transaction would stay open on this connection.
      __db.endTransaction();
    }
  }

  /**
   * Removes every post row in one transaction; any Observable from getAll then emits an empty
   * list, because the post table changed.
   */
  @Override
  public void deleteAllRows() {
    __db.assertNotSuspendingTransaction();
    // Acquired before the transaction and released in finally after it ends. Releasing returns the
    // compiled statement for reuse; without it, every later call would have to compile a fresh
    // one.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAllRows.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAllRows.release(_stmt);
    }
  }

  /**
   * Returns an Observable that runs the query on subscription and again after each change to the
   * post table, emitting a new list each time. The SELECT has LIMIT 40 and no ORDER BY, so the
   * list holds at most 40 rows, in whatever order SQLite returns them.
   */
  @Override
  public Observable<List<PostModel>> getAll() {
    final String _sql = "SELECT * FROM post LIMIT 40";
    // Zero bind arguments; the statement lives as long as the Callable and is released in
    // finalize.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // false runs the query outside a transaction; the table array is what Room watches to decide
    // when to run call() again.
    return RxRoom.createObservable(__db, false, new String[]{"post"}, new Callable<List<PostModel>>() {
      @Override
      public List<PostModel> call() throws Exception {
        // A new cursor is opened on each run and closed in finally, even if building a PostModel
        // throws.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name, not by position, because the order of SELECT * follows the
          // table. A missing column throws here, before any row is read.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(_cursor, "authorId");
          final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(_cursor, "hostname");
          final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagePath");
          final int _cursorIndexOfThumbSquare = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbSquare");
          final int _cursorIndexOfThumbRect = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbRect");
          final int _cursorIndexOfUserImage = CursorUtil.getColumnIndexOrThrow(_cursor, "userImage");
          final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "thumbUrl");
          final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(_cursor, "tags");
          final int _cursorIndexOfCreationState = CursorUtil.getColumnIndexOrThrow(_cursor, "creationState");
          final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(_cursor, "visibility");
          final int _cursorIndexOfFrameId = CursorUtil.getColumnIndexOrThrow(_cursor, "frameId");
          final int _cursorIndexOfFrameType = CursorUtil.getColumnIndexOrThrow(_cursor, "frameType");
          final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(_cursor, "likeCount");
          final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(_cursor, "shareCount");
          final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(_cursor, "likedByMe");
          final int _cursorIndexOfAppreciationCount = CursorUtil.getColumnIndexOrThrow(_cursor, "appreciationCount");
          final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(_cursor, "createdOn");
          final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(_cursor, "authorName");
          final int _cursorIndexOfAuthorProfilePic = CursorUtil.getColumnIndexOrThrow(_cursor, "authorProfilePic");
          final int _cursorIndexOfPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "position");
          final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(_cursor, "subType");
          final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(_cursor, "thumb");
          final int _cursorIndexOfFrameImagePath = CursorUtil.getColumnIndexOrThrow(_cursor, "frameImagePath");
          final int _cursorIndexOfFrameHostName = CursorUtil.getColumnIndexOrThrow(_cursor, "frameHostName");
          // getCount presizes the list; because of the LIMIT it is at most 40.
          final List<PostModel> _result = new ArrayList<PostModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final PostModel _item;
            final String _tmpId;
            // getString already returns null for a NULL column, so the String fields need no
            // isNull check.
            _tmpId = _cursor.getString(_cursorIndexOfId);
            final String _tmpAuthorId;
            _tmpAuthorId = _cursor.getString(_cursorIndexOfAuthorId);
            final String _tmpHostname;
            _tmpHostname = _cursor.getString(_cursorIndexOfHostname);
            final String _tmpImagePath;
            _tmpImagePath = _cursor.getString(_cursorIndexOfImagePath);
            final String _tmpThumbSquare;
            _tmpThumbSquare = _cursor.getString(_cursorIndexOfThumbSquare);
            final String _tmpThumbRect;
            _tmpThumbRect = _cursor.getString(_cursorIndexOfThumbRect);
            final String _tmpUserImage;
            _tmpUserImage = _cursor.getString(_cursorIndexOfUserImage);
            final String _tmpThumbUrl;
            _tmpThumbUrl = _cursor.getString(_cursorIndexOfThumbUrl);
            final ArrayList<String> _tmpTags;
            final String _tmp;
            // The stored tags text is turned back into a list by the same Converter used in bind.
            _tmp = _cursor.getString(_cursorIndexOfTags);
            _tmpTags = __converter.fromString(_tmp);
            final String _tmpCreationState;
            _tmpCreationState = _cursor.getString(_cursorIndexOfCreationState);
            final String _tmpVisibility;
            _tmpVisibility = _cursor.getString(_cursorIndexOfVisibility);
            final String _tmpFrameId;
            _tmpFrameId = _cursor.getString(_cursorIndexOfFrameId);
            final Integer _tmpFrameType;
            // getInt returns 0 for NULL, so each Integer field first checks isNull to keep a
            // missing value as null. For example, a row with likeCount NULL and shareCount 3
            // yields null and 3, not 0 and 3.
            if (_cursor.isNull(_cursorIndexOfFrameType)) {
              _tmpFrameType = null;
            } else {
              _tmpFrameType = _cursor.getInt(_cursorIndexOfFrameType);
            }
            final Integer _tmpLikeCount;
            if (_cursor.isNull(_cursorIndexOfLikeCount)) {
              _tmpLikeCount = null;
            } else {
              _tmpLikeCount = _cursor.getInt(_cursorIndexOfLikeCount);
            }
            final Integer _tmpShareCount;
            if (_cursor.isNull(_cursorIndexOfShareCount)) {
              _tmpShareCount = null;
            } else {
              _tmpShareCount = _cursor.getInt(_cursorIndexOfShareCount);
            }
            final Integer _tmpLikedByMe;
            if (_cursor.isNull(_cursorIndexOfLikedByMe)) {
              _tmpLikedByMe = null;
            } else {
              _tmpLikedByMe = _cursor.getInt(_cursorIndexOfLikedByMe);
            }
            final Integer _tmpAppreciationCount;
            if (_cursor.isNull(_cursorIndexOfAppreciationCount)) {
              _tmpAppreciationCount = null;
            } else {
              _tmpAppreciationCount = _cursor.getInt(_cursorIndexOfAppreciationCount);
            }
            final String _tmpCreatedOn;
            _tmpCreatedOn = _cursor.getString(_cursorIndexOfCreatedOn);
            final String _tmpAuthorName;
            _tmpAuthorName = _cursor.getString(_cursorIndexOfAuthorName);
            final String _tmpAuthorProfilePic;
            _tmpAuthorProfilePic = _cursor.getString(_cursorIndexOfAuthorProfilePic);
            final Integer _tmpPosition;
            if (_cursor.isNull(_cursorIndexOfPosition)) {
              _tmpPosition = null;
            } else {
              _tmpPosition = _cursor.getInt(_cursorIndexOfPosition);
            }
            final String _tmpSubType;
            _tmpSubType = _cursor.getString(_cursorIndexOfSubType);
            final String _tmpThumb;
            _tmpThumb = _cursor.getString(_cursorIndexOfThumb);
            final String _tmpFrameImagePath;
            _tmpFrameImagePath = _cursor.getString(_cursorIndexOfFrameImagePath);
            final String _tmpFrameHostName;
            _tmpFrameHostName = _cursor.getString(_cursorIndexOfFrameHostName);
            // Arguments must follow the parameter order of the PostModel constructor. Since all of
            // them are String or Integer, two same-typed values passed in swapped order would
            // still compile.
            _item = new PostModel(_tmpId,_tmpAuthorId,_tmpHostname,_tmpImagePath,_tmpThumbSquare,_tmpThumbRect,_tmpUserImage,_tmpThumbUrl,_tmpTags,_tmpCreationState,_tmpVisibility,_tmpFrameId,_tmpFrameType,_tmpLikeCount,_tmpShareCount,_tmpLikedByMe,_tmpAppreciationCount,_tmpCreatedOn,_tmpAuthorName,_tmpAuthorProfilePic,_tmpPosition,_tmpSubType,_tmpThumb,_tmpFrameImagePath,_tmpFrameHostName);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Releases the query statement only when the Callable is garbage-collected, so the statement
      // stays held for as long as the Observable can run the query again.
      @Override
      public void finalize() {
        _statement.release();
      }
    });
  }
}
