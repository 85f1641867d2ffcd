/*
 * Carries out FrameDao on a RoomDatabase. The constructor builds two reusable statements: an
 * INSERT OR REPLACE for FrameModel rows and a DELETE of the whole table, which insertAll and
 * deleteAllRows run inside a transaction. getAll wraps a SELECT in a callable that maps each
 * cursor row to a FrameModel, and RxRoom re-runs it whenever the frame table changes. The shared
 * Converter turns the tags list into JSON text on write and back into a list on read.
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

import in.welrolix.share.model.FrameModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import io.reactivex.Observable;

public final class FrameDao_Impl implements FrameDao {
    /**
     * Shared by bind and the read callable; Converter has no fields, so one instance serves every
     * row.
     */
    public final Converter __converter = new Converter();
    public final RoomDatabase __db;
    /**
     * Holds the prepared insert and binds one FrameModel per row; reused across insertAll calls.
     */
    public final EntityInsertionAdapter<FrameModel> __insertionAdapterOfFrameModel;
    /**
     * Lends out one compiled DELETE statement that must be handed back with release after each
     * use.
     */
    public final SharedSQLiteStatement __preparedStmtOfDeleteAllRows;

    public FrameDao_Impl(RoomDatabase roomDatabase) {
        this.__db = roomDatabase;
        this.__insertionAdapterOfFrameModel = new EntityInsertionAdapter<FrameModel>(roomDatabase) {
            public String createQuery() {
                // Placeholder order fixes the 1-based indexes in bind, with id at 1 through thumb
                // at 13; adding a column means changing this list and every index after it.
                return "INSERT OR REPLACE INTO `frame` (`id`,`frameType`,`imagePath`,`hostname`,`thumbUrl`,`tags`,`remixCount`,`authorId`,`visibleTimestamp`,`createdOn`,`postTag`,`position`,`thumb`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            // Each getter is null-checked first because bindString and bindLong take no null; a
            // null field becomes SQL NULL, so a missing id is also written as NULL.
            public void bind(SupportSQLiteStatement supportSQLiteStatement, FrameModel frameModel) {
                if (frameModel.getId() == null) {
                    supportSQLiteStatement.bindNull(1);
                } else {
                    supportSQLiteStatement.bindString(1, frameModel.getId());
                }
                if (frameModel.getFrameType() == null) {
                    supportSQLiteStatement.bindNull(2);
                } else {
                    // The Integer is unboxed and widened for bindLong; for example, frameType 3 is
                    // stored as INTEGER 3.
                    supportSQLiteStatement.bindLong(2, frameModel.getFrameType().intValue());
                }
                if (frameModel.getImagePath() == null) {
                    supportSQLiteStatement.bindNull(3);
                } else {
                    supportSQLiteStatement.bindString(3, frameModel.getImagePath());
                }
                if (frameModel.getHostname() == null) {
                    supportSQLiteStatement.bindNull(4);
                } else {
                    supportSQLiteStatement.bindString(4, frameModel.getHostname());
                }
                if (frameModel.getThumbUrl() == null) {
                    supportSQLiteStatement.bindNull(5);
                } else {
                    supportSQLiteStatement.bindString(5, frameModel.getThumbUrl());
                }
                // Tags go through Gson first; for example, the list ["sun","sea"] becomes the text
                // ["sun","sea"]. That text, not the list, is then checked for null.
                String fromArrayList = FrameDao_Impl.this.__converter.fromArrayList(frameModel.getTags());
                if (fromArrayList == null) {
                    supportSQLiteStatement.bindNull(6);
                } else {
                    supportSQLiteStatement.bindString(6, fromArrayList);
                }
                if (frameModel.getRemixCount() == null) {
                    supportSQLiteStatement.bindNull(7);
                } else {
                    supportSQLiteStatement.bindLong(7, frameModel.getRemixCount().intValue());
                }
                if (frameModel.getAuthorId() == null) {
                    supportSQLiteStatement.bindNull(8);
                } else {
                    supportSQLiteStatement.bindString(8, frameModel.getAuthorId());
                }
                if (frameModel.getVisibleTimestamp() == null) {
                    supportSQLiteStatement.bindNull(9);
                } else {
                    supportSQLiteStatement.bindString(9, frameModel.getVisibleTimestamp());
                }
                if (frameModel.getCreatedOn() == null) {
                    supportSQLiteStatement.bindNull(10);
                } else {
                    supportSQLiteStatement.bindString(10, frameModel.getCreatedOn());
                }
                if (frameModel.getPostTag() == null) {
                    supportSQLiteStatement.bindNull(11);
                } else {
                    supportSQLiteStatement.bindString(11, frameModel.getPostTag());
                }
                if (frameModel.getPosition() == null) {
                    supportSQLiteStatement.bindNull(12);
                } else {
                    supportSQLiteStatement.bindLong(12, frameModel.getPosition().intValue());
                }
                if (frameModel.getThumb() == null) {
                    supportSQLiteStatement.bindNull(13);
                } else {
                    supportSQLiteStatement.bindString(13, frameModel.getThumb());
                }
            }
        };
        // Has no WHERE clause, so each run removes every row.
        this.__preparedStmtOfDeleteAllRows = new SharedSQLiteStatement(roomDatabase) {
            public String createQuery() {
                return "DELETE FROM frame";
            }
        };
    }

    public void deleteAllRows() {
        // Fails at once if a suspending Room transaction is open on this thread, since a blocking
        // call cannot join it.
        this.__db.assertNotSuspendingTransaction();
        // The statement is taken before the transaction opens and given back in finally, so it
        // returns to the pool even when the delete throws.
        SupportSQLiteStatement acquire = this.__preparedStmtOfDeleteAllRows.acquire();
        this.__db.beginTransaction();
        try {
            acquire.executeUpdateDelete();
            // Skipped when executeUpdateDelete throws, so endTransaction then rolls the delete
            // back.
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
            this.__preparedStmtOfDeleteAllRows.release(acquire);
        }
    }

    public Observable<List<FrameModel>> getAll() {
        // Acquired once per getAll call and reused by every re-run of the callable; it goes back
        // to Room's pool only when the callable is finalized.
        final RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM frame", 0);
        Callable<List<FrameModel>> callable = new Callable<List<FrameModel>>() {
            public void finalize() {
                acquire.release();
            }

            // Runs once per emission: it opens a fresh cursor, resolves each column index by name
            // and maps every row to a new FrameModel.
            public List<FrameModel> call() {
                Cursor query = DBUtil.query(FrameDao_Impl.this.__db, acquire, false, null);
                try {
                    // Lookup by name keeps the mapping right whatever column order SELECT *
                    // returns; a missing column throws here.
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
                    // Capacity is preset to the row count; an empty table yields an empty list,
                    // never null.
                    ArrayList<FrameModel> arrayList = new ArrayList<>(query.getCount());
                    while (query.moveToNext()) {
                        String string = query.getString(columnIndexOrThrow);
                        // getInt cannot report NULL, so isNull is checked first, and a missing
                        // frameType stays null rather than becoming a number.
                        Integer valueOf = query.isNull(columnIndexOrThrow2) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow2));
                        String string2 = query.getString(columnIndexOrThrow3);
                        String string3 = query.getString(columnIndexOrThrow4);
                        String string4 = query.getString(columnIndexOrThrow5);
                        // The JSON text is parsed back into a list; a NULL tags column gives a
                        // null list.
                        ArrayList<String> fromString = FrameDao_Impl.this.__converter.fromString(query.getString(columnIndexOrThrow6));
                        Integer valueOf2 = query.isNull(columnIndexOrThrow7) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow7));
                        String string5 = query.getString(columnIndexOrThrow8);
                        String string6 = query.getString(columnIndexOrThrow9);
                        String string7 = query.getString(columnIndexOrThrow10);
                        String string8 = query.getString(columnIndexOrThrow11);
                        Integer valueOf3 = query.isNull(columnIndexOrThrow12) ? null : Integer.valueOf(query.getInt(columnIndexOrThrow12));
                        // Arguments must keep the FrameModel constructor order; thumb, the
                        // thirteenth, is read inline.
                        arrayList.add(new FrameModel(string, valueOf, string2, string3, string4, fromString, valueOf2, string5, string6, string7, string8, valueOf3, query.getString(columnIndexOrThrow13)));
                    }
                    return arrayList;
                } finally {
                    // Closed on every run, even when mapping throws; the query stays acquired
                    // because later emissions reuse it.
                    query.close();
                }
            }
        };
        // Watches the frame table: each committed change makes Room re-run the callable and emit a
        // fresh list. The false argument means the read runs outside a transaction.
        return RxRoom.createObservable(this.__db, false, new String[]{"frame"}, callable);
    }

    public void insertAll(ArrayList<FrameModel> arrayList) {
        this.__db.assertNotSuspendingTransaction();
        this.__db.beginTransaction();
        try {
            // All rows go in under one transaction, so if any bind or insert throws, none of the
            // list is kept.
            this.__insertionAdapterOfFrameModel.insert(arrayList);
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }
}
