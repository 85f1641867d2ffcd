/*
 * Carries a status code with nullable error and message strings.
 */
package `in`.welrolix.share.model.response

data class ErrorResponse (
    val statusCode: Int,
    val error: String?,
    val message: String?
)
