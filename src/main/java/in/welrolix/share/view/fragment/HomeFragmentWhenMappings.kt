/*
 * Holds four lookup tables that turn an ApiStatus ordinal into a case number, so a branch over
 * ApiStatus can pick its case by array index. Each array has one slot per enum constant, and any
 * constant not assigned stays 0.
 */
package `in`.welrolix.share.view.fragment

import `in`.welrolix.share.model.ApiStatus

// Case index of each ApiStatus ordinal, one table per `when` over ApiStatus
object HomeFragmentWhenMappings {

    @JvmField
    val enumSwitchMapping0 = IntArray(ApiStatus.values().size).apply {
        this[ApiStatus.ERROR.ordinal] = 1
        this[ApiStatus.SUCCESS.ordinal] = 2
        this[ApiStatus.LOADING.ordinal] = 3
    }

    /**
     * Lists LOADING first, unlike the other three tables: here SUCCESS maps to 2 and ERROR to 3.
     */
    @JvmField
    val enumSwitchMapping1 = IntArray(ApiStatus.values().size).apply {
        this[ApiStatus.LOADING.ordinal] = 1
        this[ApiStatus.SUCCESS.ordinal] = 2
        this[ApiStatus.ERROR.ordinal] = 3
    }

    @JvmField
    val enumSwitchMapping2 = IntArray(ApiStatus.values().size).apply {
        this[ApiStatus.ERROR.ordinal] = 1
        this[ApiStatus.SUCCESS.ordinal] = 2
        this[ApiStatus.LOADING.ordinal] = 3
    }

    @JvmField
    val enumSwitchMapping3 = IntArray(ApiStatus.values().size).apply {
        this[ApiStatus.ERROR.ordinal] = 1
        this[ApiStatus.SUCCESS.ordinal] = 2
        this[ApiStatus.LOADING.ordinal] = 3
    }
}
