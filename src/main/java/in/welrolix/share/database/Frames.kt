/*
 * Room entity for the "frames" table, keyed by a non-null String id, with all other columns
 * nullable.
 */
package `in`.welrolix.share.database

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The tags list is not a column type Room stores natively, so saving it relies on the type
 * converters registered on AppDatabase. Its empty default applies only when Kotlin code leaves the
 * argument out.
 */
@Entity(tableName = "frames")
data class Frames (
    @PrimaryKey
    @ColumnInfo(name = "id") var id: String,
    @ColumnInfo(name = "frameType") var frameType: Int?,
    @ColumnInfo(name = "imagePath") var imagePath: String?,
    @ColumnInfo(name = "hostname") var hostname: String?,
    @ColumnInfo(name = "thumbUrl") var thumbUrl: String?,
    @ColumnInfo(name = "tags") var tags: ArrayList<String>? = ArrayList(),
    @ColumnInfo(name = "remixCount") var remixCount: Int?,
    @ColumnInfo(name = "authorId") var authorId: String?,
    @ColumnInfo(name = "visibleTimestamp") var visibleTimestamp: String?,
    @ColumnInfo(name = "createdOn") var createdOn: String?,
    @ColumnInfo(name = "postTag") var postTag: String?,
    @ColumnInfo(name = "position") var position: Int?,
    @ColumnInfo(name = "thumb") var thumb: String?
)
