/*
 * Exposes HomeFragment's editProfileDialogFragment as a bound, mutable Kotlin property reference,
 * so whoever holds it can read or replace that fragment's dialog through get and set.
 */
package `in`.welrolix.share.view.fragment

import kotlin.jvm.internal.MutablePropertyReference0
import kotlin.jvm.internal.Reflection
import kotlin.reflect.KDeclarationContainer

class BlankNameEditProfileDialogReference(fragment: HomeFragment) : MutablePropertyReference0(fragment) {

    override val name: String
        get() = "editProfileDialogFragment"

    override fun getOwner(): KDeclarationContainer =
        Reflection.getOrCreateKotlinClass(HomeFragment::class.java)

    override fun getSignature(): String =
        "getEditProfileDialogFragment()Lin/welrolix/share/view/fragment/EditProfileDialogFragment;"

    override fun get(): Any? {
        return (receiver as HomeFragment).editProfileDialogFragment
    }

    /**
     * The unchecked cast means passing null or any other type throws rather than clearing the
     * property.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).editProfileDialogFragment = value as EditProfileDialogFragment
    }
}
