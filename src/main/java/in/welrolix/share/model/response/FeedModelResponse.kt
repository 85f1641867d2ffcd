/*
 * Pairs nullable type and meta with untyped Gson JsonObject data.
 */
package `in`.welrolix.share.model.response

import com.google.gson.JsonObject
import `in`.welrolix.share.model.MetaModel

data class FeedModelResponse (
    val type: String?,
    var meta: MetaModel?,
    var data: JsonObject
)
