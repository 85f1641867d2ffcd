/*
 * Room entity for the notification table, holding a notification's title, message, event type and
 * time, image URL, read status and numeric id.
 */
package `in`.welrolix.share.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * postId, not uniqueId, is the primary key, so each post has at most one notification row.
 */
@Entity(tableName = "notification")
data class NotificationModel(
    @ColumnInfo(name = "uniqueId")
    var uniqueId: String? = null,
    @PrimaryKey
    @ColumnInfo(name = "postId")
    var postId: String,
    @ColumnInfo(name = "title")
    var title: String?,
    @ColumnInfo(name = "message")
    var message: String?,
    @ColumnInfo(name = "eventType")
    var eventType: String?,
    @ColumnInfo(name = "eventTimeStamp")
    var eventTimeStamp: Long,
    @ColumnInfo(name = "imageUrl")
    var imageUrl: String?,
    @ColumnInfo(name = "readStatus")
    var readStatus: String?,
    @ColumnInfo(name = "notificationId")
    var notificationId: Int,
    @ColumnInfo(name = "hashTag")
    var hashTag: String? = null,
)
