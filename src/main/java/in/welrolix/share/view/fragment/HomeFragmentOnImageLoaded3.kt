package `in`.welrolix.share.view.fragment

import io.reactivex.functions.Consumer

/**
 * Shared consumer that discards any Throwable without logging it.
 */
class HomeFragmentOnImageLoaded3 : Consumer<Throwable> {

    companion object {
        @JvmField
        val INSTANCE = HomeFragmentOnImageLoaded3()
    }

    /**
     * Consume the given value.
     *
     * @param t the value
     */
    override fun accept(t: Throwable?) {
    }
}
