/*
 * Wraps a list of post id strings in a single value.
 */
package `in`.welrolix.share.model

import java.util.ArrayList

data class PostViewModel(val postIds: ArrayList<String>)
