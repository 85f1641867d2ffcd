/*
 * Error consumer whose accept ignores every Throwable; it serves as the logout subscription's
 * error handler.
 */
package `in`.welrolix.share.view.fragment

import io.reactivex.functions.Consumer

object LogoutErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
