/*
 * Keeps process-wide, in-memory records of which posts the user has liked, shared, remixed or
 * deleted, keyed by post id, plus a per-post count of like changes. Only the presence of a key
 * matters: every map stores true and each query just tests containsKey.
 * updateHashMapForCurrentLocalDB fills the like, share and remix maps from stored interactions,
 * and the add and remove methods record changes as they happen. clearMaps resets every map except
 * deletedPostMap.
 */
package `in`.welrolix.share.helper

import `in`.welrolix.share.model.InteractionModel

public object InteractionHelper {
    public val likePostMap: HashMap<String, Boolean> = HashMap()
    public val sharePostMap: HashMap<String, Boolean> = HashMap()
    public val remixPostMap: HashMap<String, Boolean> = HashMap()
    public val deletedPostMap: HashMap<String, Boolean> = HashMap()
    /**
     * Raised by each addPostToLikeMap and lowered by each removePostFromLikeMap;
     * isActivityCountReachedLimit reads it.
     */
    public val countPostMap: HashMap<String, Int> = HashMap()

    fun isPostLiked(postId: String): Boolean {
        return likePostMap.containsKey(postId)
    }

    fun isRemixClicked(postId: String): Boolean {
        return remixPostMap.containsKey(postId)
    }

    fun addPostToShareMap(postId: String?) {
        sharePostMap.put(postId!!, true);
    }

    /**
     * Each entry lands in at most one map: an action of "like" or "share", in any letter case,
     * wins over remixClicked, so an entry with action "like" and remixClicked true only marks the
     * post liked.
     */
    fun updateHashMapForCurrentLocalDB(interactionList: ArrayList<InteractionModel>) {
        for (i in 0 until interactionList.size) {
            val interactionModel = interactionList[i]
            if (interactionModel.action.equals("like", true)) {
                likePostMap.put(interactionModel.id, true);
            } else if (interactionModel.action.equals("share", true)) {
                sharePostMap.put(interactionModel.id, true);
            } else if (interactionModel.remixClicked != null && interactionModel.remixClicked == true) {
                remixPostMap.put(interactionModel.id, true)
            }
        }
    }

    /**
     * Example: like, unlike, like gives counts 1, 0, 1, so false; five likes in a row give 5 and
     * true. An id with no count entry gives false.
     */
    fun isActivityCountReachedLimit(postId: String): Boolean {
        if (countPostMap.containsKey(postId)) {
            val limitReach = countPostMap[postId]!!
            return limitReach >= 5;
        } else {
            return false;
        }
    }

    /**
     * Unliking a post that has no count entry starts its count at 0, not -1.
     */
    fun removePostFromLikeMap(postId: String?) {
        likePostMap.remove(postId)
        if (countPostMap.containsKey(postId)) {
            countPostMap[postId!!] = countPostMap[postId]!! - 1;
        } else {
            countPostMap[postId!!] = 0;
        }
    }

    fun addPostToLikeMap(postId: String?) {
        likePostMap.put(postId!!, true)
        if (countPostMap.containsKey(postId)) {
            countPostMap[postId] = countPostMap[postId]!! + 1;
        } else {
            countPostMap[postId] = 1;
        }
    }

    fun addPostToRemixMap(postId: String?) {
        remixPostMap.put(postId!!, true)
    }

    fun clearMaps() {
        likePostMap.clear();
        sharePostMap.clear();
        remixPostMap.clear();
        countPostMap.clear()
    }

    fun addToDeletedPost(postId: String) {
        deletedPostMap.put(postId, true)
    }

    fun isPostIdPresent(postId: String): Boolean {
        return deletedPostMap.containsKey(postId)
    }

    fun removeFromDeletedPost(postId: String) {
        deletedPostMap.remove(postId)
    }
}
