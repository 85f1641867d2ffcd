/*
 * Wraps a call result with an ApiStatus. A success response carries the payload in the any field,
 * an error response carries the Throwable in that same field, and a loading response carries
 * nothing. None of the factories set genericData.
 */
package `in`.welrolix.share.model

class ApiResponse(apiStatus: ApiStatus, var any: Any?, var genericData: GenericDataModel?) {
    var status: ApiStatus = apiStatus

    companion object {
        fun success(any: Any?): ApiResponse {
            return ApiResponse(ApiStatus.SUCCESS, any, null)
        }

        fun error(e: Throwable?): ApiResponse {
            return ApiResponse(ApiStatus.ERROR, e, null)
        }

        fun loading(): ApiResponse {
            return ApiResponse(ApiStatus.LOADING, null, null)
        }
    }

}
