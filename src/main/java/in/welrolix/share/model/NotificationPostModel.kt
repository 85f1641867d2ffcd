/*
 * Plain holder, not a Room entity, of a post's id, appreciation count and creation time.
 */
package `in`.welrolix.share.model

data class NotificationPostModel(
    var appreciationCount: Int,
    var postId: String,
    var postCreatedOn: String
)
