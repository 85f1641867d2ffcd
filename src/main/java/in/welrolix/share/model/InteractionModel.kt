/*
 * Room entity for the interaction table, keyed by a string id, holding nullable flags for server
 * sync, liking and remix clicks plus a required timestamp.
 */
package `in`.welrolix.share.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "interaction")
data class InteractionModel(
    @PrimaryKey
    @ColumnInfo(name = "id") var id: String,
    @ColumnInfo(name = "action") var action: String?,
    @ColumnInfo(name = "syncWithServer") var syncWithServer: Boolean?,
    @ColumnInfo(name = "likedByMe") var likedByMe: Boolean?,
    @ColumnInfo(name = "timeStamp") var timeStamp: Long,
    @ColumnInfo(name = "remixClicked") var remixClicked: Boolean? = null
)
