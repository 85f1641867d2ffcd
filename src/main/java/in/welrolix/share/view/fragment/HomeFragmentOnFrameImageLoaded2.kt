package `in`.welrolix.share.view.fragment

import io.reactivex.functions.Consumer as c
import kotlin.Unit as m_2

/**
 * Shared consumer that discards every value it receives.
 */
class HomeFragmentOnFrameImageLoaded2 : c<m_2> {

    companion object {
        @JvmField
        val INSTANCE = HomeFragmentOnFrameImageLoaded2()
    }

    /**
     * Consume the given value.
     *
     * @param t the value
     */
    override fun accept(t: m_2?) {
    }
}
