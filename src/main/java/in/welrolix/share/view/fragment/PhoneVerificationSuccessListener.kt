package `in`.welrolix.share.view.fragment

import com.google.android.gms.tasks.OnSuccessListener as g_2

object PhoneVerificationSuccessListener : g_2<Void> {
    /**
     * The result is ignored; nothing runs after success.
     */
    override fun onSuccess(result: Void?) {

    }
}
