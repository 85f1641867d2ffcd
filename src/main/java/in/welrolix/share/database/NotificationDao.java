/*
 * Declares Room queries for the notification table. They cover a replacing insert, an update keyed
 * by postId, single-row lookups by postId or uniqueId, and a live count of unread rows. Two paged
 * sources split notifications into new and earlier sets, both ordered newest first.
 */
package in.welrolix.share.database;

import androidx.paging.DataSource;
import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import in.welrolix.share.model.NotificationModel;

import io.reactivex.Observable;
import io.reactivex.Single;

@Dao
public interface NotificationDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    void insert(NotificationModel notificationModel);

    /**
     * The parameters are bound by name, so their order in the method signature may differ from the
     * order in the SQL.
     */
    @Query("UPDATE notification SET readStatus = :readStatus,message = :message, eventTimeStamp=:eventTimeStamp WHERE postId=:postId")
    void updateNotification(String readStatus,String message,String postId,Long eventTimeStamp);

    @Query("SELECT * FROM notification where postId=:postId")
    Single<NotificationModel> getNotification(String postId);

    @Query("SELECT COUNT(*) FROM notification where readStatus==\"unread\"")
    Observable<Integer> getUnreadNotificationCount();

    @Query("SELECT * FROM notification where uniqueId=:uniqueId")
    Single<NotificationModel> getNotificationFromUniqueId(String uniqueId);

    /**
     * eventType is a single String, so IN (:eventType) compares against that one value.
     */
    @Query("SELECT * FROM notification where eventType IN (:eventType) AND readStatus==\"unread\" ORDER BY eventTimeStamp DESC")
    DataSource.Factory<Integer, NotificationModel> getNewNotifications(String eventType);

    /**
     * The earlier set holds read rows of the given type plus read or unread rows of any other
     * type. Rows whose readStatus is neither value are excluded.
     */
    @Query("SELECT * FROM notification where (eventType IN (:eventType) AND readStatus==\"read\") OR (eventType NOT IN (:eventType) AND (readStatus==\"read\" OR readStatus==\"unread\")) ORDER BY eventTimeStamp DESC")
    DataSource.Factory<Integer, NotificationModel> getEarlierNotifications(String eventType);

}
