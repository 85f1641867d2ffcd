/*
 * Failure callback for a Play services task that ignores the exception.
 */
package `in`.welrolix.share.view.fragment

import com.google.android.gms.tasks.OnFailureListener

object PhoneVerificationFailureListener : OnFailureListener {
    override fun onFailure(exception: Exception) {

    }
}
