/*
 * Carries one post's data as Gson fills it from JSON keys that match the property names; most
 * fields may be null.
 */
package `in`.welrolix.share.model.request

import com.google.gson.annotations.SerializedName

/**
 * author_name and author_profilePic are read from JSON keys that contain a literal dot, such as
 * "author.name", not from a nested author object.
 */
data class PostModel(
            val id: String?,
            val imagePath: String?,
            val hostname: String?,
            val thumbUrl: String?,
            val thumbRect: String?,
            val thumbSquare: String?,
            val userImage: String?,
            val tags: ArrayList<String>,
            val creationState: String?,
            val visibility: String?,
            val authorId: String?,
            @SerializedName("author.name")
            val author_name: String?,
            @SerializedName("author.profilePic")
            val author_profilePic: String?,
            val frameId: String?,
            val frameType: Int?,
            val likeCount: Int?,
            val shareCount: Int?,
            val appreciationCount: Int?,
            val createdOn: String?
)
