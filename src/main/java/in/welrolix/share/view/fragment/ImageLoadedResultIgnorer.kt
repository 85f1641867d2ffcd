package `in`.welrolix.share.view.fragment

import io.reactivex.functions.Consumer

/**
 * Shared consumer that discards every value it receives.
 */
class ImageLoadedResultIgnorer : Consumer<Unit> {

    companion object {
        @JvmField
        val INSTANCE = ImageLoadedResultIgnorer()
    }

    /**
     * Consume the given value.
     *
     * @param t the value
     */
    override fun accept(t: Unit?) {
    }
}
