/*
 * Room entity for the post_like table, storing one activity string and a count per post id.
 */
package `in`.welrolix.share.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * count defaults to 0 when omitted.
 */
@Entity(tableName = "post_like")
data class PostActivityModel(
    @ColumnInfo(name = "postId")
    @PrimaryKey
    var postId: String,
    @ColumnInfo(name = "activity")
    var activity: String,
    @ColumnInfo(name = "count")
    var count: Int = 0
)
