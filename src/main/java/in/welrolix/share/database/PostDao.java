package in.welrolix.share.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.welrolix.share.model.PostModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.Observable;

@Dao
public interface PostDao {

  /**
   * At most 40 rows. With no ORDER BY, which 40 come back is up to SQLite.
   */
  @Query("SELECT * FROM post LIMIT 40")
  Observable<List<PostModel>> getAll();

  @Insert(onConflict = OnConflictStrategy.REPLACE)
  void insertAll(ArrayList<PostModel> posts);

  @Query("DELETE FROM post")
  void deleteAllRows();
}
