/*
 * Holds user profile fields for a request; each one defaults to null, so a caller can pass only
 * the fields it sets.
 */
package `in`.welrolix.share.model.request

import androidx.annotation.Keep

@Keep
data class UserProfileRequestModel(
    val name: String? = null,
    val gender: String? = null,
    val dob: String? = null,
    val currentLocation: LocationModel? = null,
    val permanentLocation: LocationModel? = null,
    val maritalStatus: String? = null,
    val language: String? = null,
    val profilePic:String? = null
)
