/*
 * Carries out FramesDao on a RoomDatabase for Frames rows. The constructor builds a reusable
 * INSERT OR REPLACE, which binds the thirteen fields in column order, and a reusable DELETE of the
 * whole table; insertAll and deleteAllRows run them inside a transaction. getTableSize reads a
 * count synchronously, while getAll and getByTag wrap a SELECT in a callable that RxRoom re-runs
 * after each change to frames. The shared Converter turns tags into JSON text on write and back
 * into a list on read.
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public final class FramesDao_Impl implements FramesDao {
    /**
     * Converter has no fields, so this one instance serves bind and both read callables.
     */
    public final Converter __converter = new Converter();
    public final RoomDatabase __db;
    /**
     * Prepared insert reused across insertAll calls; bind fills it from one Frames object per row.
     */
    public final EntityInsertionAdapter<Frames> __insertionAdapterOfFrames;
    /**
     * Compiled DELETE that is lent out by acquire and must come back through release.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllRows;

    public FramesDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfFrames = new EntityInsertionAdapter<Frames>(roomDatabase) {
            public String createQuery() {
                // The column list and placeholders line up with bind: id binds at index 1, tags at
                // 6 and thumb at 13. A new column needs the list, the placeholders and each later
                // index changed together.
                return "INSERT OR REPLACE INTO `frames` (`id`,`frameType`,`imagePath`,`hostname`,`thumbUrl`,`tags`,`remixCount`,`authorId`,`visibleTimestamp`,`createdOn`,`postTag`,`position`,`thumb`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Every nullable getter is tested before binding because the typed bind calls reject
            // null; null fields are written as SQL NULL.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, Frames frames) {
                if (frames.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, frames.getId());
                }
                if (frames.getFrameType() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    // The Integer is unboxed and widened to long; for example, a frameType of 2 is
                    // stored as INTEGER 2.
                    supportSQLiteStatement.bindLong(2, frames.getFrameType().intValue());
                }
                if (frames.getImagePath() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, frames.getImagePath());
                }
                if (frames.getHostname() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, frames.getHostname());
                }
                if (frames.getThumbUrl() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, frames.getThumbUrl());
                }
                // Converts tags to Gson JSON text before the null test; for example, ["a","b"] is
                // stored as the text ["a","b"].
                String fromArrayList = FramesDao_Impl.this.__converter.fromArrayList(frames.getTags());
                if (fromArrayList == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, fromArrayList);
                }
                if (frames.getRemixCount() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, frames.getRemixCount().intValue());
                }
                if (frames.getAuthorId() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, frames.getAuthorId());
                }
                if (frames.getVisibleTimestamp() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, frames.getVisibleTimestamp());
                }
                if (frames.getCreatedOn() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, frames.getCreatedOn());
                }
                if (frames.getPostTag() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, frames.getPostTag());
                }
                if (frames.getPosition() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindLong(12, frames.getPosition().intValue());
                }
                if (frames.getThumb() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, frames.getThumb());
                }
            }
        };
        this.__preparedStmtOfDeleteAllRows = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                // Has no WHERE clause, so one run empties frames.
                return "DELETE FROM frames";
            }
        };
    }

    public void deleteAllRows() {
        // Throws at once when a suspending Room transaction is open on this thread, which this
        // blocking call could not join.
        this.__db.assertNotSuspendingTransaction();
        // Acquired before the transaction and released in finally after endTransaction, so the
        // shared statement is returned even if the delete fails.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllRows.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Not reached when the delete throws; endTransaction then rolls back and the rows
            // stay.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllRows.release(acquire);
        }
    }

    /**
     * Synchronous: runs on the caller's thread and returns at once, unlike the Observable reads.
     */
    public int getTableSize() {
        // Used for one call only, so it is released in finally rather than kept for re-runs.
        RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT COUNT(id) FROM frames", 0);
        this.__db.assertNotSuspendingTransaction();
        // Stays 0 if the cursor has no first row; COUNT normally gives exactly one row.
        int count = 0;
        Cursor query = DBUtil.query(this.__db, acquire, false, null);
        try {
            if (query.moveToFirst()) {
                // COUNT(id) skips NULL ids; for example, five rows with one NULL id give 4.
                count = query.getInt(0);
            }
            return count;
        } finally {
            // The cursor is closed before the query goes back to the pool, on success or failure.
            query.close();
            acquire.release();
        }
    }

    public void insertAll(ArrayList<Frames> arrayList) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // The whole list is written under one transaction; if any row fails to bind or insert,
            // the list is rolled back in full.
            this.__insertionAdapterOfFrames.insert(arrayList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    public Observable<List<Frames>> getAll() {
        // Taken once per getAll call and kept for every re-run of the callable; it is released
        // only when the callable is finalized.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM frames", 0);
        Callable<List<Frames>> callable = new Callable<List<Frames>>() {
            public void finalize() {
                acquire.release();
            }

            // Each run opens a new cursor, finds column indexes by name and builds a fresh list of
            // Frames.
            public List<Frames> call() {
                Cursor query = DBUtil.query(FramesDao_Impl.this.__db, acquire, false, null);
                try {
                    // Name lookup makes the mapping independent of SELECT * column order; an
                    // absent column throws.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "frameType");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "imagePath");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "hostname");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "thumbUrl");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "tags");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "remixCount");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "visibleTimestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "createdOn");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "postTag");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "position");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "thumb");
                    // Presized to the row count; no rows gives an empty list, not null.
                    ArrayList<Frames> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.getString(columnIndexOrThrow);
                        // isNull is read first because getInt has no way to return null, so a NULL
                        // frameType stays null.
                        Integer valueOf = query.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow2));
                        String string2 = query.getString(columnIndexOrThrow3);
                        String string3 = query.getString(columnIndexOrThrow4);
                        String string4 = query.getString(columnIndexOrThrow5);
                        // Parses the stored JSON back into a list; NULL text yields a null list.
                        ArrayList<String> fromString = FramesDao_Impl.this.__converter.fromString(query.getString(columnIndexOrThrow6));
                        Integer valueOf2 = query.isNull(columnIndexOrThrow7) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow7));
                        String string5 = query.getString(columnIndexOrThrow8);
                        String string6 = query.getString(columnIndexOrThrow9);
                        String string7 = query.getString(columnIndexOrThrow10);
                        String string8 = query.getString(columnIndexOrThrow11);
                        Integer valueOf3 = query.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow12));
                        // Arguments must match the Frames constructor order; the last, thumb, is
                        // read inline.
                        arrayList.add(new Frames(string, valueOf, string2, string3, string4, fromString, valueOf2, string5, string6, string7, string8, valueOf3, query.getString(columnIndexOrThrow13)));
                    }
                    return arrayList;
                } finally {
                    // The cursor is closed on each run, even on a mapping error; acquire stays
                    // live for later runs.
                    query.close();
                }
            }
        };
        // Observing frames means any committed write to that table triggers a new read and
        // emission. The false argument keeps the read outside a transaction.
        return RxRoom.createObservable(this.__db, false, new String[]{"frames"}, callable);
    }

    public Observable<List<Frames>> getByTag(String str) {
        // One placeholder for the tag, bound at index 1 right away.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM frames WHERE postTag = ?", 1);
        // A null tag binds SQL NULL, and postTag = NULL matches nothing, so the list comes back
        // empty.
        if (str == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, str);
        }
        // The tag is bound once here, so every re-run of this callable filters on the same value.
        Callable<List<Frames>> callable = new Callable<List<Frames>>() {
            public void finalize() {
                acquire.release();
            }

            public List<Frames> call() {
                Cursor query = DBUtil.query(FramesDao_Impl.this.__db, acquire, false, null);
                try {
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "id");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "frameType");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "imagePath");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "hostname");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "thumbUrl");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "tags");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "remixCount");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "authorId");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "visibleTimestamp");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "createdOn");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "postTag");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "position");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "thumb");
                    ArrayList<Frames> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.getString(columnIndexOrThrow);
                        Integer valueOf = query.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow2));
                        String string2 = query.getString(columnIndexOrThrow3);
                        String string3 = query.getString(columnIndexOrThrow4);
                        String string4 = query.getString(columnIndexOrThrow5);
                        ArrayList<String> fromString = FramesDao_Impl.this.__converter.fromString(query.getString(columnIndexOrThrow6));
                        Integer valueOf2 = query.isNull(columnIndexOrThrow7) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow7));
                        String string5 = query.getString(columnIndexOrThrow8);
                        String string6 = query.getString(columnIndexOrThrow9);
                        String string7 = query.getString(columnIndexOrThrow10);
                        String string8 = query.getString(columnIndexOrThrow11);
                        Integer valueOf3 = query.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow12));
                        // Same mapping as getAll: argument order must match the Frames
                        // constructor.
                        arrayList.add(new Frames(string, valueOf, string2, string3, string4, fromString, valueOf2, string5, string6, string7, string8, valueOf3, query.getString(columnIndexOrThrow13)));
                    }
                    return arrayList;
                } finally {
                    query.close();
                }
            }
        };
        // Watches the whole frames table, so a change to rows with another postTag still re-runs
        // the query and emits again.
        return RxRoom.createObservable(this.__db, false, new String[]{"frames"}, callable);
    }
}
