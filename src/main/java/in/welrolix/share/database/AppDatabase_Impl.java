/*
 * Gives Room a concrete AppDatabase. A RoomOpenHelper with a nested delegate creates, drops and
 * validates eight entity tables when the file is opened, created or migrated. An invalidation
 * tracker watches the same eight tables, and each DAO accessor builds its implementation once and
 * then reuses it. The same table names recur in createAllTables, dropAllTables, onValidateSchema,
 * createInvalidationTracker and clearAllTables, so adding or renaming a table means changing all
 * five places together. clearAllTables must run off the main thread; WelrolixApp.logout subscribes
 * it on an io scheduler.
 */
package in.welrolix.share.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.RoomOpenHelper.Delegate;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;
import java.lang.Override;
import java.lang.String;
import java.lang.SuppressWarnings;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Room's implementation of AppDatabase (written by hand in the form Room 2.2.5's compiler gives it:
 * no annotation processor runs in this build): the tables of the entities, the schema check, the
 * invalidation tracker, clearAllTables and the DAOs.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDatabase_Impl extends AppDatabase {
  // Each DAO is created on first request under the database lock and then reused. Because the
  // field is volatile, an accessor's unlocked null check sees a fully built instance.
  private volatile UserContactsDao _userContactsDao;
  private volatile FramesDao _framesDao;
  private volatile PostDao _postDao;
  private volatile UserPostDao _userPostDao;
  private volatile FrameDao _frameDao;
  private volatile InteractionDao _interactionDao;
  private volatile NotificationDao _notificationDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 2, which Room compares with the version stored in the
    // file to decide between migration and destructive rebuild. The first string after the
    // delegate is the identity hash; it must equal the one createAllTables writes. The second is a
    // legacy hash that Room also accepts when checking an existing file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(2) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Each CREATE here must match its block in onValidateSchema column for column (name,
        // affinity, NOT NULL and primary-key position). Otherwise a database that reaches the
        // schema through migration is rejected. IF NOT EXISTS leaves an existing table untouched.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userContacts` (`contact_display_name` TEXT, `phone_number` TEXT NOT NULL, `is_synced` INTEGER, `is_invited` INTEGER, PRIMARY KEY(`phone_number`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `frames` (`id` TEXT NOT NULL, `frameType` INTEGER, `imagePath` TEXT, `hostname` TEXT, `thumbUrl` TEXT, `tags` TEXT, `remixCount` INTEGER, `authorId` TEXT, `visibleTimestamp` TEXT, `createdOn` TEXT, `postTag` TEXT, `position` INTEGER, `thumb` TEXT, PRIMARY KEY(`id`))");
        // post and userPost share 24 columns, and post adds position. The columns come in a
        // different order in the two tables, which the validation ignores because it compares
        // columns by name.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `post` (`id` TEXT NOT NULL, `authorId` TEXT, `hostname` TEXT, `imagePath` TEXT, `thumbSquare` TEXT, `thumbRect` TEXT, `userImage` TEXT, `thumbUrl` TEXT, `tags` TEXT, `creationState` TEXT, `visibility` TEXT, `frameId` TEXT, `frameType` INTEGER, `likeCount` INTEGER, `shareCount` INTEGER, `likedByMe` INTEGER, `appreciationCount` INTEGER, `createdOn` TEXT, `authorName` TEXT, `authorProfilePic` TEXT, `position` INTEGER, `subType` TEXT, `thumb` TEXT, `frameImagePath` TEXT, `frameHostName` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `userPost` (`id` TEXT NOT NULL, `authorId` TEXT, `hostname` TEXT, `imagePath` TEXT, `thumbSquare` TEXT, `thumbRect` TEXT, `userImage` TEXT, `thumbUrl` TEXT, `tags` TEXT, `creationState` TEXT, `visibility` TEXT, `frameId` TEXT, `frameType` INTEGER, `likeCount` INTEGER, `shareCount` INTEGER, `appreciationCount` INTEGER, `createdOn` TEXT, `likedByMe` INTEGER, `authorName` TEXT, `authorProfilePic` TEXT, `subType` TEXT, `thumb` TEXT, `frameImagePath` TEXT, `frameHostName` TEXT, PRIMARY KEY(`id`))");
        // Because postId is the primary key, the table holds at most one row per post id.
        // eventTimeStamp and notificationId must not be null even though they are not key columns.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `notification` (`uniqueId` TEXT, `postId` TEXT NOT NULL, `title` TEXT, `message` TEXT, `eventType` TEXT, `eventTimeStamp` INTEGER NOT NULL, `imageUrl` TEXT, `readStatus` TEXT, `notificationId` INTEGER NOT NULL, `hashTag` TEXT, PRIMARY KEY(`postId`))");
        // frame has exactly the columns of frames, but it is a separate table with its own
        // validation entry.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `frame` (`id` TEXT NOT NULL, `frameType` INTEGER, `imagePath` TEXT, `hostname` TEXT, `thumbUrl` TEXT, `tags` TEXT, `remixCount` INTEGER, `authorId` TEXT, `visibleTimestamp` TEXT, `createdOn` TEXT, `postTag` TEXT, `position` INTEGER, `thumb` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `interaction` (`id` TEXT NOT NULL, `action` TEXT, `syncWithServer` INTEGER, `likedByMe` INTEGER, `timeStamp` INTEGER NOT NULL, `remixClicked` INTEGER, PRIMARY KEY(`id`))");
        // SQLite assigns metaid. AUTOINCREMENT stops an id from being reused after its row is
        // deleted, and the clearAllTables deletes do not reset that sequence.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `MetaModel` (`metaid` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `subType` TEXT)");
        // The master table is not an entity table. None of the drop, delete or tracker lists
        // include it, so its row outlives dropAllTables and clearAllTables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The row id is fixed, so INSERT OR REPLACE overwrites the single row instead of adding a
        // new one. Room reads this hash back when it opens an existing file.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8b0660f03bd58b064bc5dd0dd689cebe')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Drops only the entity tables. Room calls this when it falls back to a destructive
        // migration and then runs createAllTables, so every stored row is lost.
        _db.execSQL("DROP TABLE IF EXISTS `userContacts`");
        _db.execSQL("DROP TABLE IF EXISTS `frames`");
        _db.execSQL("DROP TABLE IF EXISTS `post`");
        _db.execSQL("DROP TABLE IF EXISTS `userPost`");
        _db.execSQL("DROP TABLE IF EXISTS `notification`");
        _db.execSQL("DROP TABLE IF EXISTS `frame`");
        _db.execSQL("DROP TABLE IF EXISTS `interaction`");
        _db.execSQL("DROP TABLE IF EXISTS `MetaModel`");
        // mCallbacks is null when no callback was added on the database builder. Otherwise each
        // callback hears of the destructive migration after the drops.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        // Runs only for a new file, after createAllTables, so callbacks see the empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The handle is stored and the tracker set up before the callbacks run, so any query a
        // callback makes already goes through a ready tracker.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        // Removes Room's FTS content-sync triggers before migrations run; none of the tables
        // declared here is an FTS table.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        final HashMap<String, TableInfo.Column> _columnsUserContacts = new HashMap<String, TableInfo.Column>(4);
        // The Column arguments are name, declared type, not-null, position in the primary key (0
        // when the column is not part of it) and default value. A plain nullable column carries
        // false, 0 and null.
        _columnsUserContacts.put("contact_display_name", new TableInfo.Column("contact_display_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // phone_number is NOT NULL and is the first and only primary-key column, matching PRIMARY
        // KEY(`phone_number`).
        _columnsUserContacts.put("phone_number", new TableInfo.Column("phone_number", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserContacts.put("is_synced", new TableInfo.Column("is_synced", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserContacts.put("is_invited", new TableInfo.Column("is_invited", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Foreign keys and indices are expected to be empty for this table, as for every table
        // below.
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserContacts = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserContacts = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserContacts = new TableInfo("userContacts", _columnsUserContacts, _foreignKeysUserContacts, _indicesUserContacts);
        final TableInfo _existingUserContacts = TableInfo.read(_db, "userContacts");
        // TableInfo.equals compares the column maps by key, so the order of the put calls above
        // does not matter.
        if (! _infoUserContacts.equals(_existingUserContacts)) {
          return new RoomOpenHelper.ValidationResult(false, "userContacts(in.welrolix.share.database.UserContacts).\n"
                  + " Expected:\n" + _infoUserContacts + "\n"
                  + " Found:\n" + _existingUserContacts);
        }
        // frames has 13 columns, with id as its only primary-key column. Each map's initial
        // capacity equals its table's column count.
        final HashMap<String, TableInfo.Column> _columnsFrames = new HashMap<String, TableInfo.Column>(13);
        _columnsFrames.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrames.put("frameType", new TableInfo.Column("frameType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrames.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrames.put("hostname", new TableInfo.Column("hostname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrames.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrames.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrames.put("remixCount", new TableInfo.Column("remixCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrames.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrames.put("visibleTimestamp", new TableInfo.Column("visibleTimestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrames.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrames.put("postTag", new TableInfo.Column("postTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrames.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrames.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrames = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFrames = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFrames = new TableInfo("frames", _columnsFrames, _foreignKeysFrames, _indicesFrames);
        final TableInfo _existingFrames = TableInfo.read(_db, "frames");
        if (! _infoFrames.equals(_existingFrames)) {
          return new RoomOpenHelper.ValidationResult(false, "frames(in.welrolix.share.database.Frames).\n"
                  + " Expected:\n" + _infoFrames + "\n"
                  + " Found:\n" + _existingFrames);
        }
        // post has 25 columns, with id as the primary key. Every other column is nullable.
        final HashMap<String, TableInfo.Column> _columnsPost = new HashMap<String, TableInfo.Column>(25);
        _columnsPost.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("hostname", new TableInfo.Column("hostname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("thumbSquare", new TableInfo.Column("thumbSquare", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("thumbRect", new TableInfo.Column("thumbRect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("userImage", new TableInfo.Column("userImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("creationState", new TableInfo.Column("creationState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("visibility", new TableInfo.Column("visibility", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("frameId", new TableInfo.Column("frameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("frameType", new TableInfo.Column("frameType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("shareCount", new TableInfo.Column("shareCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("likedByMe", new TableInfo.Column("likedByMe", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("appreciationCount", new TableInfo.Column("appreciationCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("authorProfilePic", new TableInfo.Column("authorProfilePic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("subType", new TableInfo.Column("subType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("frameImagePath", new TableInfo.Column("frameImagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsPost.put("frameHostName", new TableInfo.Column("frameHostName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysPost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesPost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoPost = new TableInfo("post", _columnsPost, _foreignKeysPost, _indicesPost);
        final TableInfo _existingPost = TableInfo.read(_db, "post");
        if (! _infoPost.equals(_existingPost)) {
          return new RoomOpenHelper.ValidationResult(false, "post(in.welrolix.share.model.PostModel).\n"
                  + " Expected:\n" + _infoPost + "\n"
                  + " Found:\n" + _existingPost);
        }
        // userPost has the shape of post without position, so it has 24 columns.
        final HashMap<String, TableInfo.Column> _columnsUserPost = new HashMap<String, TableInfo.Column>(24);
        _columnsUserPost.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("hostname", new TableInfo.Column("hostname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("thumbSquare", new TableInfo.Column("thumbSquare", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("thumbRect", new TableInfo.Column("thumbRect", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("userImage", new TableInfo.Column("userImage", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("creationState", new TableInfo.Column("creationState", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("visibility", new TableInfo.Column("visibility", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("frameId", new TableInfo.Column("frameId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("frameType", new TableInfo.Column("frameType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("likeCount", new TableInfo.Column("likeCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("shareCount", new TableInfo.Column("shareCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("appreciationCount", new TableInfo.Column("appreciationCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("likedByMe", new TableInfo.Column("likedByMe", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("authorName", new TableInfo.Column("authorName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("authorProfilePic", new TableInfo.Column("authorProfilePic", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("subType", new TableInfo.Column("subType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("frameImagePath", new TableInfo.Column("frameImagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsUserPost.put("frameHostName", new TableInfo.Column("frameHostName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysUserPost = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesUserPost = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoUserPost = new TableInfo("userPost", _columnsUserPost, _foreignKeysUserPost, _indicesUserPost);
        final TableInfo _existingUserPost = TableInfo.read(_db, "userPost");
        if (! _infoUserPost.equals(_existingUserPost)) {
          return new RoomOpenHelper.ValidationResult(false, "userPost(in.welrolix.share.model.UserPostModel).\n"
                  + " Expected:\n" + _infoUserPost + "\n"
                  + " Found:\n" + _existingUserPost);
        }
        // In notification, postId is the key (position 1). eventTimeStamp and notificationId are
        // marked not-null with key position 0, matching their NOT NULL columns outside the key.
        final HashMap<String, TableInfo.Column> _columnsNotification = new HashMap<String, TableInfo.Column>(10);
        _columnsNotification.put("uniqueId", new TableInfo.Column("uniqueId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("postId", new TableInfo.Column("postId", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("message", new TableInfo.Column("message", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("eventType", new TableInfo.Column("eventType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("eventTimeStamp", new TableInfo.Column("eventTimeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("imageUrl", new TableInfo.Column("imageUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("readStatus", new TableInfo.Column("readStatus", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("notificationId", new TableInfo.Column("notificationId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsNotification.put("hashTag", new TableInfo.Column("hashTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysNotification = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesNotification = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoNotification = new TableInfo("notification", _columnsNotification, _foreignKeysNotification, _indicesNotification);
        final TableInfo _existingNotification = TableInfo.read(_db, "notification");
        if (! _infoNotification.equals(_existingNotification)) {
          return new RoomOpenHelper.ValidationResult(false, "notification(in.welrolix.share.model.NotificationModel).\n"
                  + " Expected:\n" + _infoNotification + "\n"
                  + " Found:\n" + _existingNotification);
        }
        // frame repeats the frames check column for column, but reports a mismatch against its own
        // entity class.
        final HashMap<String, TableInfo.Column> _columnsFrame = new HashMap<String, TableInfo.Column>(13);
        _columnsFrame.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrame.put("frameType", new TableInfo.Column("frameType", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrame.put("imagePath", new TableInfo.Column("imagePath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrame.put("hostname", new TableInfo.Column("hostname", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrame.put("thumbUrl", new TableInfo.Column("thumbUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrame.put("tags", new TableInfo.Column("tags", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrame.put("remixCount", new TableInfo.Column("remixCount", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrame.put("authorId", new TableInfo.Column("authorId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrame.put("visibleTimestamp", new TableInfo.Column("visibleTimestamp", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrame.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrame.put("postTag", new TableInfo.Column("postTag", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrame.put("position", new TableInfo.Column("position", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsFrame.put("thumb", new TableInfo.Column("thumb", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysFrame = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesFrame = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoFrame = new TableInfo("frame", _columnsFrame, _foreignKeysFrame, _indicesFrame);
        final TableInfo _existingFrame = TableInfo.read(_db, "frame");
        if (! _infoFrame.equals(_existingFrame)) {
          return new RoomOpenHelper.ValidationResult(false, "frame(in.welrolix.share.model.FrameModel).\n"
                  + " Expected:\n" + _infoFrame + "\n"
                  + " Found:\n" + _existingFrame);
        }
        // interaction keys on id, and timeStamp is its only other not-null column.
        final HashMap<String, TableInfo.Column> _columnsInteraction = new HashMap<String, TableInfo.Column>(6);
        _columnsInteraction.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteraction.put("action", new TableInfo.Column("action", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteraction.put("syncWithServer", new TableInfo.Column("syncWithServer", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteraction.put("likedByMe", new TableInfo.Column("likedByMe", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteraction.put("timeStamp", new TableInfo.Column("timeStamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsInteraction.put("remixClicked", new TableInfo.Column("remixClicked", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysInteraction = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesInteraction = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoInteraction = new TableInfo("interaction", _columnsInteraction, _foreignKeysInteraction, _indicesInteraction);
        final TableInfo _existingInteraction = TableInfo.read(_db, "interaction");
        if (! _infoInteraction.equals(_existingInteraction)) {
          return new RoomOpenHelper.ValidationResult(false, "interaction(in.welrolix.share.model.InteractionModel).\n"
                  + " Expected:\n" + _infoInteraction + "\n"
                  + " Found:\n" + _existingInteraction);
        }
        final HashMap<String, TableInfo.Column> _columnsMetaModel = new HashMap<String, TableInfo.Column>(2);
        // metaid is the primary-key column. AUTOINCREMENT is not part of what this comparison
        // sees.
        _columnsMetaModel.put("metaid", new TableInfo.Column("metaid", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMetaModel.put("subType", new TableInfo.Column("subType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMetaModel = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMetaModel = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMetaModel = new TableInfo("MetaModel", _columnsMetaModel, _foreignKeysMetaModel, _indicesMetaModel);
        final TableInfo _existingMetaModel = TableInfo.read(_db, "MetaModel");
        if (! _infoMetaModel.equals(_existingMetaModel)) {
          return new RoomOpenHelper.ValidationResult(false, "MetaModel(in.welrolix.share.model.MetaModel).\n"
                  + " Expected:\n" + _infoMetaModel + "\n"
                  + " Found:\n" + _existingMetaModel);
        }
        // Every entity table matched. room_master_table is not checked here.
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "8b0660f03bd58b064bc5dd0dd689cebe", "ae56797a7dea9d685cc0191f9e852d4e");
    // The builder passes on the configured database name, and a null name gives an in-memory
    // database.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory comes from the database builder. The helper it returns opens the file on first
    // use and drives _openCallback through create, upgrade and open.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so both maps are empty and the tracker watches
    // only the eight tables named below.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Observers of a table missing from this list would never be told of its changes, even though
    // queries on it still work.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "userContacts","frames","post","userPost","notification","frame","interaction","MetaModel");
  }

  @Override
  public void clearAllTables() {
    // Throws on the main thread unless the builder allowed main-thread queries.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The deletes go through the database's own transaction calls, so ending the transaction
      // lets the invalidation tracker notify observers of all eight tables together. A failed
      // delete rolls back every table.
      super.beginTransaction();
      // DELETE keeps the tables, room_master_table and the schema version, so the next open needs
      // neither creation nor migration.
      _db.execSQL("DELETE FROM `userContacts`");
      _db.execSQL("DELETE FROM `frames`");
      _db.execSQL("DELETE FROM `post`");
      _db.execSQL("DELETE FROM `userPost`");
      _db.execSQL("DELETE FROM `notification`");
      _db.execSQL("DELETE FROM `frame`");
      _db.execSQL("DELETE FROM `interaction`");
      _db.execSQL("DELETE FROM `MetaModel`");
      super.setTransactionSuccessful();
    } finally {
      // Ends the transaction whether or not the deletes succeeded; the cleanup steps below run in
      // both cases as well.
      super.endTransaction();
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM cannot run inside a transaction, so it is skipped when a caller holds an outer one.
      // In that case the file keeps its size.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public UserContactsDao userContactsDao() {
    // Every accessor uses the same scheme: an unlocked read returns a cached DAO, and a locked
    // re-check makes sure two threads racing on the first call get one shared instance.
    if (_userContactsDao != null) {
      return _userContactsDao;
    } else {
      synchronized(this) {
        if(_userContactsDao == null) {
          _userContactsDao = new UserContactsDao_Impl(this);
        }
        return _userContactsDao;
      }
    }
  }

  @Override
  public FramesDao framesDao() {
    // The same lazy, locked creation as userContactsDao; the DAO holds this database instance.
    if (_framesDao != null) {
      return _framesDao;
    } else {
      synchronized(this) {
        if(_framesDao == null) {
          _framesDao = new FramesDao_Impl(this);
        }
        return _framesDao;
      }
    }
  }

  @Override
  public PostDao postDao() {
    // The same lazy, locked creation as userContactsDao, applied to PostDao_Impl.
    if (_postDao != null) {
      return _postDao;
    } else {
      synchronized(this) {
        if(_postDao == null) {
          _postDao = new PostDao_Impl(this);
        }
        return _postDao;
      }
    }
  }

  @Override
  public UserPostDao userPostDao() {
    // The same lazy, locked creation as userContactsDao, applied to UserPostDao_Impl.
    if (_userPostDao != null) {
      return _userPostDao;
    } else {
      synchronized(this) {
        if(_userPostDao == null) {
          _userPostDao = new UserPostDao_Impl(this);
        }
        return _userPostDao;
      }
    }
  }

  @Override
  public FrameDao frameDao() {
    // The same lazy, locked creation as userContactsDao, applied to FrameDao_Impl.
    if (_frameDao != null) {
      return _frameDao;
    } else {
      synchronized(this) {
        if(_frameDao == null) {
          _frameDao = new FrameDao_Impl(this);
        }
        return _frameDao;
      }
    }
  }

  @Override
  public InteractionDao interactionDao() {
    // The same lazy, locked creation as userContactsDao, applied to InteractionDao_Impl.
    if (_interactionDao != null) {
      return _interactionDao;
    } else {
      synchronized(this) {
        if(_interactionDao == null) {
          _interactionDao = new InteractionDao_Impl(this);
        }
        return _interactionDao;
      }
    }
  }

  @Override
  public NotificationDao notificationDao() {
    // The same lazy, locked creation as userContactsDao, applied to NotificationDao_Impl.
    if (_notificationDao != null) {
      return _notificationDao;
    } else {
      synchronized(this) {
        if(_notificationDao == null) {
          _notificationDao = new NotificationDao_Impl(this);
        }
        return _notificationDao;
      }
    }
  }
}
