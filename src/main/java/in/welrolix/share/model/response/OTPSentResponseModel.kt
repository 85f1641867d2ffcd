/*
 * Holds nullable message and type strings for an OTP-sent reply.
 */
package `in`.welrolix.share.model.response

data class OTPSentResponseModel(
    val message: String?,
    val type: String?
)
