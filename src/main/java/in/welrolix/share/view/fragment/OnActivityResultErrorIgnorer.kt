/*
 * Error consumer whose accept does nothing, so any Throwable passed in is discarded.
 */
package `in`.welrolix.share.view.fragment

import io.reactivex.functions.Consumer

object OnActivityResultErrorIgnorer : Consumer<Throwable> {
    override fun accept(t: Throwable?) {
    }
}
