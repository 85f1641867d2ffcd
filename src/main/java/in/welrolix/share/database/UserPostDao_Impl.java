/*
 * Saves UserPostModel rows in the userPost table and serves them back as pages. insert and
 * insertAll share one REPLACE insertion adapter and each run it inside its own transaction, so a
 * failure commits nothing. The tags list is turned into a single string by the shared Converter on
 * write and rebuilt by the same Converter on read. getAll hands out a factory whose data sources
 * run the ordered SELECT in LIMIT/OFFSET pages and are invalidated when userPost changes. The 24
 * columns must stay in one order across the insert SQL, bind, convertRows and the UserPostModel
 * constructor call.
 */
package in.welrolix.share.database;

import android.database.Cursor;

import androidx.paging.DataSource;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import in.welrolix.share.model.UserPostModel;

import java.util.ArrayList;
import java.util.List;

public final class UserPostDao_Impl implements UserPostDao {
  /**
   * Database used both by the write transactions and by the paging data sources.
   */
  public final RoomDatabase __db;

  /**
   * Writes with INSERT OR REPLACE, so re-inserting a post that conflicts on a unique key
   * overwrites the stored row.
   */
  public final EntityInsertionAdapter<UserPostModel> __insertionAdapterOfUserPostModel;

  /**
   * Shared by bind and convertRows, so the tags string written by fromArrayList is the one later
   * passed to fromString.
   */
  public final Converter __converter = new Converter();

  public UserPostDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfUserPostModel = new EntityInsertionAdapter<UserPostModel>(__db) {
      @Override
      public String createQuery() {
        // Twenty-four columns; their order fixes the bind indexes 1 to 24 used in bind below.
        return "INSERT OR REPLACE INTO `userPost` (`id`,`authorId`,`hostname`,`imagePath`,`thumbSquare`,`thumbRect`,`userImage`,`thumbUrl`,`tags`,`creationState`,`visibility`,`frameId`,`frameType`,`likeCount`,`shareCount`,`appreciationCount`,`createdOn`,`likedByMe`,`authorName`,`authorProfilePic`,`subType`,`thumb`,`frameImagePath`,`frameHostName`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, UserPostModel value) {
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
        // The tags list becomes one string through the converter; a null result is stored as NULL.
        final String _tmp = __converter.fromArrayList(value.getTags());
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
        if (value.getFrameType() == null) {
          stmt.bindNull(13);
        } else {
          // The Integer is widened to long for bindLong. For example, frameType 2 is stored as the
          // integer 2.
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
        if (value.getAppreciationCount() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindLong(16, value.getAppreciationCount());
        }
        // createdOn is stored as text, and getAll sorts on this stored value.
        if (value.getCreatedOn() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getCreatedOn());
        }
        if (value.getLikedByMe() == null) {
          stmt.bindNull(18);
        } else {
          // likedByMe is stored as a number, not a Boolean; convertRows reads it back as an
          // Integer unchanged.
          stmt.bindLong(18, value.getLikedByMe());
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
        if (value.getSubType() == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindString(21, value.getSubType());
        }
        if (value.getThumb() == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindString(22, value.getThumb());
        }
        if (value.getFrameImagePath() == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindString(23, value.getFrameImagePath());
        }
        if (value.getFrameHostName() == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindString(24, value.getFrameHostName());
        }
      }
    };
  }

  @Override
  public void insert(final UserPostModel postModel) {
    // Rejects a call made from inside a suspending transaction before any work starts.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // One post is written with REPLACE; if it throws, endTransaction rolls back because
      // setTransactionSuccessful was not reached.
      __insertionAdapterOfUserPostModel.insert(postModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void insertAll(final ArrayList<UserPostModel> postModels) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // The whole list is written in one transaction, so either all posts are stored or none are.
      __insertionAdapterOfUserPostModel.insert(postModels);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public DataSource.Factory<Integer, UserPostModel> getAll() {
    // The same ordering as the DAO's @Query annotation; the paging source wraps this query for
    // each page.
    final String _sql = "SELECT * FROM userPost ORDER BY createdOn DESC";
    // The statement is acquired once per factory and shared by every data source that create()
    // builds.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return new DataSource.Factory<Integer, UserPostModel>() {
      @Override
      public LimitOffsetDataSource<UserPostModel> create() {
        // Each data source runs the query in LIMIT/OFFSET pages and watches "userPost". When the
        // table changes it is invalidated, and Paging asks this factory for a new one. false means
        // the page queries are not wrapped in a transaction.
        return new LimitOffsetDataSource<UserPostModel>(__db, _statement, false, "userPost") {
          @Override
          public List<UserPostModel> convertRows(Cursor cursor) {
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            final int _cursorIndexOfAuthorId = CursorUtil.getColumnIndexOrThrow(cursor, "authorId");
            final int _cursorIndexOfHostname = CursorUtil.getColumnIndexOrThrow(cursor, "hostname");
            final int _cursorIndexOfImagePath = CursorUtil.getColumnIndexOrThrow(cursor, "imagePath");
            final int _cursorIndexOfThumbSquare = CursorUtil.getColumnIndexOrThrow(cursor, "thumbSquare");
            final int _cursorIndexOfThumbRect = CursorUtil.getColumnIndexOrThrow(cursor, "thumbRect");
            final int _cursorIndexOfUserImage = CursorUtil.getColumnIndexOrThrow(cursor, "userImage");
            final int _cursorIndexOfThumbUrl = CursorUtil.getColumnIndexOrThrow(cursor, "thumbUrl");
            final int _cursorIndexOfTags = CursorUtil.getColumnIndexOrThrow(cursor, "tags");
            final int _cursorIndexOfCreationState = CursorUtil.getColumnIndexOrThrow(cursor, "creationState");
            final int _cursorIndexOfVisibility = CursorUtil.getColumnIndexOrThrow(cursor, "visibility");
            final int _cursorIndexOfFrameId = CursorUtil.getColumnIndexOrThrow(cursor, "frameId");
            final int _cursorIndexOfFrameType = CursorUtil.getColumnIndexOrThrow(cursor, "frameType");
            final int _cursorIndexOfLikeCount = CursorUtil.getColumnIndexOrThrow(cursor, "likeCount");
            final int _cursorIndexOfShareCount = CursorUtil.getColumnIndexOrThrow(cursor, "shareCount");
            final int _cursorIndexOfAppreciationCount = CursorUtil.getColumnIndexOrThrow(cursor, "appreciationCount");
            final int _cursorIndexOfCreatedOn = CursorUtil.getColumnIndexOrThrow(cursor, "createdOn");
            final int _cursorIndexOfLikedByMe = CursorUtil.getColumnIndexOrThrow(cursor, "likedByMe");
            final int _cursorIndexOfAuthorName = CursorUtil.getColumnIndexOrThrow(cursor, "authorName");
            final int _cursorIndexOfAuthorProfilePic = CursorUtil.getColumnIndexOrThrow(cursor, "authorProfilePic");
            final int _cursorIndexOfSubType = CursorUtil.getColumnIndexOrThrow(cursor, "subType");
            final int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(cursor, "thumb");
            final int _cursorIndexOfFrameImagePath = CursorUtil.getColumnIndexOrThrow(cursor, "frameImagePath");
            final int _cursorIndexOfFrameHostName = CursorUtil.getColumnIndexOrThrow(cursor, "frameHostName");
            // Sized to this page's row count; an empty page gives an empty list.
            final List<UserPostModel> _result = new ArrayList<UserPostModel>(cursor.getCount());
            while(cursor.moveToNext()) {
              final UserPostModel _item;
              final String _tmpId;
              // Text columns are read with getString directly, without an isNull check.
              _tmpId = cursor.getString(_cursorIndexOfId);
              final String _tmpAuthorId;
              _tmpAuthorId = cursor.getString(_cursorIndexOfAuthorId);
              final String _tmpHostname;
              _tmpHostname = cursor.getString(_cursorIndexOfHostname);
              final String _tmpImagePath;
              _tmpImagePath = cursor.getString(_cursorIndexOfImagePath);
              final String _tmpThumbSquare;
              _tmpThumbSquare = cursor.getString(_cursorIndexOfThumbSquare);
              final String _tmpThumbRect;
              _tmpThumbRect = cursor.getString(_cursorIndexOfThumbRect);
              final String _tmpUserImage;
              _tmpUserImage = cursor.getString(_cursorIndexOfUserImage);
              final String _tmpThumbUrl;
              _tmpThumbUrl = cursor.getString(_cursorIndexOfThumbUrl);
              final ArrayList<String> _tmpTags;
              final String _tmp;
              _tmp = cursor.getString(_cursorIndexOfTags);
              // Rebuilds the tags list from the stored string using the same converter that wrote
              // it.
              _tmpTags = __converter.fromString(_tmp);
              final String _tmpCreationState;
              _tmpCreationState = cursor.getString(_cursorIndexOfCreationState);
              final String _tmpVisibility;
              _tmpVisibility = cursor.getString(_cursorIndexOfVisibility);
              final String _tmpFrameId;
              _tmpFrameId = cursor.getString(_cursorIndexOfFrameId);
              final Integer _tmpFrameType;
              // The isNull check keeps a NULL frameType as null instead of reading it as a number.
              if (cursor.isNull(_cursorIndexOfFrameType)) {
                _tmpFrameType = null;
              } else {
                _tmpFrameType = cursor.getInt(_cursorIndexOfFrameType);
              }
              final Integer _tmpLikeCount;
              // The counts follow the same pattern: NULL becomes null, and any stored integer is
              // read back as that Integer.
              if (cursor.isNull(_cursorIndexOfLikeCount)) {
                _tmpLikeCount = null;
              } else {
                _tmpLikeCount = cursor.getInt(_cursorIndexOfLikeCount);
              }
              final Integer _tmpShareCount;
              if (cursor.isNull(_cursorIndexOfShareCount)) {
                _tmpShareCount = null;
              } else {
                _tmpShareCount = cursor.getInt(_cursorIndexOfShareCount);
              }
              final Integer _tmpAppreciationCount;
              if (cursor.isNull(_cursorIndexOfAppreciationCount)) {
                _tmpAppreciationCount = null;
              } else {
                _tmpAppreciationCount = cursor.getInt(_cursorIndexOfAppreciationCount);
              }
              final String _tmpCreatedOn;
              _tmpCreatedOn = cursor.getString(_cursorIndexOfCreatedOn);
              final Integer _tmpLikedByMe;
              // likedByMe stays an Integer here, with NULL kept as null, matching how bind wrote
              // it.
              if (cursor.isNull(_cursorIndexOfLikedByMe)) {
                _tmpLikedByMe = null;
              } else {
                _tmpLikedByMe = cursor.getInt(_cursorIndexOfLikedByMe);
              }
              final String _tmpAuthorName;
              _tmpAuthorName = cursor.getString(_cursorIndexOfAuthorName);
              final String _tmpAuthorProfilePic;
              _tmpAuthorProfilePic = cursor.getString(_cursorIndexOfAuthorProfilePic);
              final String _tmpSubType;
              _tmpSubType = cursor.getString(_cursorIndexOfSubType);
              final String _tmpThumb;
              _tmpThumb = cursor.getString(_cursorIndexOfThumb);
              final String _tmpFrameImagePath;
              _tmpFrameImagePath = cursor.getString(_cursorIndexOfFrameImagePath);
              final String _tmpFrameHostName;
              _tmpFrameHostName = cursor.getString(_cursorIndexOfFrameHostName);
              // The arguments must follow the constructor's order, which matches the column order
              // of the insert SQL.
              _item = new UserPostModel(_tmpId,_tmpAuthorId,_tmpHostname,_tmpImagePath,_tmpThumbSquare,_tmpThumbRect,_tmpUserImage,_tmpThumbUrl,_tmpTags,_tmpCreationState,_tmpVisibility,_tmpFrameId,_tmpFrameType,_tmpLikeCount,_tmpShareCount,_tmpAppreciationCount,_tmpCreatedOn,_tmpLikedByMe,_tmpAuthorName,_tmpAuthorProfilePic,_tmpSubType,_tmpThumb,_tmpFrameImagePath,_tmpFrameHostName);
              _result.add(_item);
            }
            // Returns this page's posts in the cursor's row order, which is the query's
            // createdOn-descending order.
            return _result;
          }
        };
      }
    };
  }
}
