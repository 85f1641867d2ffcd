/*
 * Room DAO for the frame table: a live list of all rows, a bulk upsert and a wipe of every row;
 * FrameDao_Impl holds the code.
 */
package in.welrolix.share.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.welrolix.share.model.FrameModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

@Dao
public interface FrameDao {
    /**
     * The Observable emits again after each change to frame.
     */
    @Query("SELECT * FROM frame")
    Observable<List<FrameModel>> getAll();

    /**
     * A clashing row is overwritten instead of failing the insert.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<FrameModel> arrayList);

    @Query("DELETE FROM frame")
    void deleteAllRows();
}
