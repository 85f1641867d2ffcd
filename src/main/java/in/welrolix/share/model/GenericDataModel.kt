/*
 * Holds immutable response details: a message, a numeric response code and a success flag.
 */
package `in`.welrolix.share.model

data class GenericDataModel(
    val message: String,
    val responseCode: Int,
    val isSuccessFul: Boolean
)
