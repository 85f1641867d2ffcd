package in.welrolix.share.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import java.util.ArrayList;
import java.util.List;

import k.c.l_2;

@Dao
public interface FramesDao {
    @Query("SELECT * FROM frames")
    l_2<List<Frames>> getAll();

    @Query("SELECT COUNT(id) FROM frames")
    int getTableSize();

    /**
     * A null tag binds NULL, and postTag = NULL matches no row, so a null tag gives an empty list.
     */
    @Query("SELECT * FROM frames WHERE postTag = :tag")
    l_2<List<Frames>> getByTag(String str);

    @Insert(onConflict = 1)
    void insertAll(ArrayList<Frames> arrayList);

    @Query("DELETE FROM frames")
    void deleteAllRows();
}
