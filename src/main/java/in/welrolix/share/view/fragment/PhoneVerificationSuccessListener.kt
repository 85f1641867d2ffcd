/*
 * Success callback for a Play services task that ignores the result.
 */
package `in`.welrolix.share.view.fragment

import com.google.android.gms.tasks.OnSuccessListener

object PhoneVerificationSuccessListener : OnSuccessListener<Void> {
    override fun onSuccess(result: Void?) {

    }
}
