/*
 * All six fields default to null, so callers name only those they set.
 */
package `in`.welrolix.share.model.request

data class LoginModel(val phoneNumber:String? = null, val otp:String? = null, val userId: String? = null, val userSecret: String? = null, val abandonedUserId:String? = null, val meta: Meta? = null)
