package in.welrolix.share.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.welrolix.share.model.PostActivityModel;

import java.util.List;

import io.reactivex.Single;

@Dao
public interface PostActivityDao {

    /**
     * A row whose key already exists is replaced as a whole, not merged field by field.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(PostActivityModel postActivityModel);

    @Query("SELECT * FROM post_like")
    Single<List<PostActivityModel>> getPostActivity();

}
