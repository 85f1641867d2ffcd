package `in`.welrolix.share.view.fragment

import android.app.Dialog

import n.s.c.i_2
import n.s.c.p_2
import n.u.d_2

class DismissProgressDialogReference(receiver: ParentFragment) : i_2(receiver) {
    public override fun get(): Any? {
        // Reads the receiver's progressDialog, which throws if the lateinit property is still
        // unset.
        return (receiver as ParentFragment).progressDialog
    }

    /**
     * A null or non-Dialog value makes the cast throw.
     */
    public override fun set(o: Any?) {
        (receiver as ParentFragment).progressDialog = o as Dialog
    }

    public override fun getOwner(): d_2 {
        return p_2.a(ParentFragment::class.java)
    }

    public override fun getName(): String {
        return "progressDialog"
    }

    public override fun getSignature(): String {
        return "getProgressDialog()Landroid/app/Dialog;"
    }
}
