/*
 * Holds one user's like and share counts and identity, parsed from JSON.
 */
package `in`.welrolix.share.model

import com.google.gson.annotations.SerializedName

/**
 * Gson reads dotted names as literal flat keys, not nested objects.
 */
data class UserEngagementModel (
        val liked : Int?,
        val shared : Int?,
        val userId : String?,
        @SerializedName("user.name") val name : String?,
        @SerializedName("user.profilePic") val profilePic : String?

        )
