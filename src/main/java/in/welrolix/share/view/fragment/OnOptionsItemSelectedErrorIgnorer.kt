package `in`.welrolix.share.view.fragment

import io.reactivex.functions.Consumer as c

/**
 * Drops any throwable passed in; nothing is logged or rethrown.
 */
object OnOptionsItemSelectedErrorIgnorer : c<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
