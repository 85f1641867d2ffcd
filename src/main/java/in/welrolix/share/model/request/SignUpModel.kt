/*
 * Bundles the phone number, OTP and meta for sign-up; userId may be null.
 */
package `in`.welrolix.share.model.request

import androidx.annotation.Keep

@Keep
data class SignUpModel (val phoneNumber:String, val otp:String, val userId:String?,val meta:Meta)
