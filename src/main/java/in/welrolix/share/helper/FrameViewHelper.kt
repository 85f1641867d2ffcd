package `in`.welrolix.share.helper

/**
 * The frame ids whose view has been reported in this run, so that "view_item" is logged once a
 * frame; cleared at the splash (like PostViewHelper).
 */
object FrameViewHelper {
    private val frameSet: HashSet<String> = HashSet()

    fun isFramePresentInSet(frameId: String): Boolean = frameSet.contains(frameId)

    fun addFrameInSet(frameId: String) {
        frameSet.add(frameId)
    }

    fun clearData() {
        frameSet.clear()
    }
}
