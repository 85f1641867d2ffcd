/*
 * Declares the Room queries for the userContacts table. They read all contacts either as an
 * Observable that emits again on each change or as a one-time array, insert contacts, and read or
 * set the is_invited and is_synced flags by phone number.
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
public interface UserContactsDao {

    @Query("SELECT * FROM userContacts")
    Observable<List<UserContacts>> getAll();

    @Query("SELECT * FROM userContacts")
    UserContacts[] loadAllContacts();

    /**
     * Uses Room's default ABORT strategy, so a conflicting key makes this throw, whereas insertAll
     * replaces the existing row.
     */
    @Insert
    void insert(UserContacts... userContacts);

    @Query("SELECT is_invited FROM userContacts WHERE phone_number = :phoneNumber")
    Boolean getByNumber(String phoneNumber);

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insertAll(ArrayList<UserContacts> contacts);

    @Query("UPDATE userContacts SET is_invited = :isInvited WHERE phone_number = :phoneNumber")
    void updateisInvited(Boolean isInvited, String phoneNumber);

    @Query("UPDATE userContacts SET is_synced = :isSynced WHERE phone_number In(:unSyncedPhoneList) ")
    void updateisSynced(Boolean isSynced, ArrayList<String> unSyncedPhoneList);

}
