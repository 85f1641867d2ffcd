package `in`.welrolix.share.view.fragment

import io.reactivex.functions.Consumer as c

/**
 * Drops any throwable passed in; a failed logout leaves the user on screen.
 */
object LogoutErrorIgnorer : c<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
