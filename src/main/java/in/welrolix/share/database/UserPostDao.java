/*
 * Room DAO contract for the userPost table: a paged read ordered by createdOn newest value first,
 * plus single and bulk inserts that overwrite rows on conflict.
 */
package in.welrolix.share.database;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.welrolix.share.model.UserPostModel;

import java.util.ArrayList;

@Dao
public interface UserPostDao {

    /**
     * Ordering uses the stored createdOn value, which the implementation binds as a string.
     */
    @Query("SELECT * FROM userPost ORDER BY createdOn DESC")
    public abstract DataSource.Factory<Integer, UserPostModel> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE) // if already exist then replace
    public abstract void insertAll(ArrayList<UserPostModel> postModels);

    @Insert(onConflict = OnConflictStrategy.REPLACE) // if already exist then replace
    public abstract void insert(UserPostModel postModel);
}
