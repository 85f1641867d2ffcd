package `in`.welrolix.share.view.fragment

import `in`.welrolix.share.database.UserContacts

import java.util.Comparator

/**
 * Sorts UserContacts by display name using the supplied String comparator.
 */
class ContactDisplayNameComparator<T>(@JvmField val comparator: Comparator<String>) :
    Comparator<T> {

    /**
     * Compares its two arguments for order.  Returns zero if the arguments are
     * equal, a negative number if the first argument is less than the second,
     * or a positive number if the first argument is greater than the second.
     *
     * @throws ClassCastException if the arguments' types prevent them from
     * being compared by this comparator.
     */
    override fun compare(o1: T, o2: T): Int {
        // A contact with a null display name makes the !! operator throw NullPointerException,
        // aborting the sort.
        return comparator.compare((o1 as UserContacts).contactDisplayName!!, (o2 as UserContacts).contactDisplayName!!)
    }
}
