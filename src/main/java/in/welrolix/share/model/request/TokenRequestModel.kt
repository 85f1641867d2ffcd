/*
 * Pairs a device id with a Firebase token; either may be null.
 */
package `in`.welrolix.share.model.request

import androidx.annotation.Keep

@Keep
data class TokenRequestModel (val deviceId :String?, val firebaseToken:String?)
