package `in`.welrolix.share.view.fragment

import io.reactivex.functions.Consumer

/**
 * Shared consumer that discards any Throwable without logging it.
 */
class FrameImageLoadedErrorIgnorer : Consumer<Throwable> {

    companion object {
        @JvmField
        val INSTANCE = FrameImageLoadedErrorIgnorer()
    }

    /**
     * Consume the given value.
     *
     * @param t the value
     */
    override fun accept(t: Throwable?) {
    }
}
