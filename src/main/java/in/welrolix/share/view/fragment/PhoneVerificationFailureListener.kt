package `in`.welrolix.share.view.fragment

import com.google.android.gms.tasks.OnFailureListener as f_2

object PhoneVerificationFailureListener : f_2 {
    /**
     * The exception is neither logged nor rethrown.
     */
    override fun onFailure(exception: Exception) {

    }
}
