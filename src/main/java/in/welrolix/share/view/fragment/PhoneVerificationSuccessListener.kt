package `in`.welrolix.share.view.fragment

import h.d.a.c.o.g_2

object PhoneVerificationSuccessListener : g_2<Void> {
    /**
     * The result is ignored; nothing runs after success.
     */
    override fun onSuccess(result: Void?) {

    }
}
