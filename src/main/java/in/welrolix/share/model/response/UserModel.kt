/*
 * Describes a user; id, userSecret and authToken are non-null, the rest nullable.
 */
package `in`.welrolix.share.model.response

data class UserModel(
    val id: String,
    val phoneNumber: String?,
    val role: String?,
    val account_status: String?,
    val createdOn: String?,
    val lastLogin: String?,
    val userSecret: String,
    val authToken: String
)
