/*
 * Room DAO for the interaction table: a live list of all rows, a single-row upsert, a one-shot
 * read of unsynced rows and a purge of old ones.
 */
package in.welrolix.share.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.welrolix.share.model.InteractionModel;

import java.util.List;

import io.reactivex.Observable;
import io.reactivex.Single;

@Dao
public interface InteractionDao {
    @Query("SELECT * FROM interaction")
    Observable<List<InteractionModel>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(InteractionModel interactionModel);

    /**
     * Single reads once and emits one list; only rows whose syncWithServer is NULL are returned.
     */
    @Query("SELECT * FROM interaction WHERE syncWithServer is null")
    Single<List<InteractionModel>> getUnSyncedInteraction();

    /**
     * The cutoff is two days back, in milliseconds like timestamp.
     */
    @Query("DELETE FROM interaction WHERE timestamp <= strftime('%s', datetime('now', '-2 day')) * 1000")
    void deleteOlderRecords();
}
