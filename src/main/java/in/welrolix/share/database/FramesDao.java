/*
 * Room DAO for the frames table, which holds Frames rows: live lists of all rows or of one
 * postTag, a row count, a bulk upsert and a wipe.
 */
package in.welrolix.share.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

@Dao
public interface FramesDao {
    @Query("SELECT * FROM frames")
    Observable<List<Frames>> getAll();

    @Query("SELECT COUNT(id) FROM frames")
    int getTableSize();

    /**
     * A null tag matches no row, because = with NULL is never true in SQL.
     */
    @Query("SELECT * FROM frames WHERE postTag = :tag")
    Observable<List<Frames>> getByTag(String tag);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<Frames> arrayList);

    @Query("DELETE FROM frames")
    void deleteAllRows();
}
