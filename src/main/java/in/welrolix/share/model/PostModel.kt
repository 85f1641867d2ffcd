/*
 * Defines a post record that is both a Room entity in the post table and a Gson target for post
 * data. Each property maps to a column of the same name, and four properties also carry a Gson key
 * for the author and frame fields. Gson reads a key such as author.name literally, so the JSON
 * must hold that dotted key rather than a nested object.
 */
package `in`.welrolix.share.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

/**
 * The id column is the primary key, so a second post with the same id conflicts with the stored
 * row. The zero defaults apply only when the Kotlin constructor runs. The tags list needs a Room
 * type converter to be stored.
 */
@Entity(tableName = "post")
data class PostModel(
    @PrimaryKey @ColumnInfo(name = "id") var id: String,
    @ColumnInfo(name = "authorId") var authorId: String?,
    @ColumnInfo(name = "hostname") var hostname: String?,
    @ColumnInfo(name = "imagePath") var imagePath: String?,
    @ColumnInfo(name = "thumbSquare") var thumbSquare: String?,
    @ColumnInfo(name = "thumbRect") var thumbRect: String?,
    @ColumnInfo(name = "userImage") var userImage: String?,
    @ColumnInfo(name = "thumbUrl") var thumbUrl: String?,
    @ColumnInfo(name = "tags") var tags: ArrayList<String>?,
    @ColumnInfo(name = "creationState") var creationState: String?,
    @ColumnInfo(name = "visibility") var visibility: String?,
    @ColumnInfo(name = "frameId") var frameId: String?,
    @ColumnInfo(name = "frameType") var frameType: Int?,
    @ColumnInfo(name = "likeCount") var likeCount: Int? = 0,
    @ColumnInfo(name = "shareCount") var shareCount: Int? = 0,
    @ColumnInfo(name = "likedByMe") var likedByMe: Int? = 0,
    @ColumnInfo(name = "appreciationCount") var appreciationCount: Int?,
    @ColumnInfo(name = "createdOn") var createdOn: String?,
    @SerializedName("author.name") @ColumnInfo(name = "authorName") var authorName: String?,
    @SerializedName("author.profilePic") @ColumnInfo(name = "authorProfilePic") var authorProfilePic: String?,
    @ColumnInfo(name = "position") var position: Int? = 0,
    @ColumnInfo(name = "subType") var subType: String?,
    @ColumnInfo(name = "thumb") var thumb: String?,
    @SerializedName("frame.imagePath") @ColumnInfo(name = "frameImagePath") var frameImagePath: String?,
    @SerializedName("frame.hostname") @ColumnInfo(name = "frameHostName") var frameHostName: String?
)
