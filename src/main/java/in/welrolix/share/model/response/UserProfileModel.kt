/*
 * Describes a user's profile; every field is nullable, with counts and dates kept as strings.
 */
package `in`.welrolix.share.model.response

import `in`.welrolix.share.model.request.LocationModel

/**
 * Both locations reuse the request-side LocationModel.
 */
data class UserProfileModel (
    val userId: String?,
    val name: String?,
    val gender: String?,
    val dob: String?,
    val maritalStatus: String?,
    val language: String?,
    val followersCount: String?,
    val followingCount: String?,
    val profilePic: String?,
    val modifiedOn: String?,
    val currentLocation: LocationModel?,
    val permanentLocation: LocationModel?
)
