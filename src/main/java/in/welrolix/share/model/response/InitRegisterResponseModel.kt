/*
 * Wraps a non-null OTP-sent result with status, message and mutable userId.
 */
package `in`.welrolix.share.model.response

data class InitRegisterResponseModel(
    val statusCode: Int?,
    val message: String?,
    val response: OTPSentResponseModel,
    var userId: String?
)
