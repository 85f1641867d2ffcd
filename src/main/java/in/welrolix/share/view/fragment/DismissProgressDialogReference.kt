/*
 * Exposes a ParentFragment's progressDialog as a bound mutable property reference, reading and
 * writing it through the receiver and reporting the owning class, property name and JVM getter
 * signature.
 */
package `in`.welrolix.share.view.fragment

import android.app.Dialog

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class DismissProgressDialogReference(receiver: ParentFragment) : MutablePropertyReference0(receiver) {
    public override fun get(): Any? {
        return (receiver as ParentFragment).progressDialog
    }

    /**
     * Casting null to Dialog throws, so only a real dialog can be stored.
     */
    public override fun set(o: Any?) {
        (receiver as ParentFragment).progressDialog = o as Dialog
    }

    public override fun getOwner(): KDeclarationContainer {
        return Reflection.getOrCreateKotlinClass(ParentFragment::class.java)
    }

    public override val name: String get() {
        return "progressDialog"
    }

    public override fun getSignature(): String {
        return "getProgressDialog()Landroid/app/Dialog;"
    }
}
