package `in`.welrolix.share.view.fragment

import kotlin.comparisons.compareValues

import `in`.welrolix.share.model.FeedModel

import java.util.Comparator

/**
 * Orders items by FeedModel.position. Every element must be a FeedModel, or compare throws
 * ClassCastException.
 */
class LocalPostsPositionComparator<T> : Comparator<T> {

    /**
     * Compares its two arguments for order.  Returns zero if the arguments are
     * equal, a negative number if the first argument is less than the second,
     * or a positive number if the first argument is greater than the second.
     *
     * @throws ClassCastException if the arguments' types prevent them from
     * being compared by this comparator.
     */
    override fun compare(o1: T, o2: T): Int {
        return compareValues((o1 as FeedModel).position, (o2 as FeedModel).position)
    }
}
