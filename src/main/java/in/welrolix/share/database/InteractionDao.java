package in.welrolix.share.database;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.Query;

import in.welrolix.share.model.InteractionModel;

import java.util.List;

import k.c.l_2;
import k.c.r;

@Dao
public interface InteractionDao {
    @Query("SELECT * FROM interaction")
    l_2<List<InteractionModel>> getAll();

    @Insert(onConflict = 1)
    void insert(InteractionModel interactionModel);

    @Query("SELECT * FROM interaction WHERE syncWithServer is null")
    r<List<InteractionModel>> getUnSyncedInteraction();

    /**
     * The cutoff is Unix time in seconds, two days back; timestamp must use that same scale for
     * this age test.
     */
    @Query("DELETE FROM interaction WHERE timestamp <= strftime('%s', datetime('now', '-2 day'))")
    void deleteOlderRecords();
}
