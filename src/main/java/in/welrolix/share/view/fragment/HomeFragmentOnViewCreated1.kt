package `in`.welrolix.share.view.fragment

import kotlin.jvm.internal.MutablePropertyReference0 as i_2
import kotlin.jvm.internal.Reflection as p_2
import kotlin.reflect.KDeclarationContainer as d_2

/**
 * Property reference to HomeFragment.editProfileDialogFragment. get and set act on the wrapped
 * fragment directly.
 */
class HomeFragmentOnViewCreated1(fragment: HomeFragment) : i_2(fragment) {

    override val name: String
        get() = "editProfileDialogFragment"

    override fun getOwner(): d_2 =
        p_2.getOrCreateKotlinClass(HomeFragment::class.java)

    override fun getSignature(): String =
        "getEditProfileDialogFragment()Lin/welrolix/share/view/fragment/EditProfileDialogFragment;"

    override fun get(): Any? {
        return (receiver as HomeFragment).editProfileDialogFragment
    }

    /**
     * The cast throws if value is null or not an EditProfileDialogFragment.
     */
    override fun set(value: Any?) {
        (receiver as HomeFragment).editProfileDialogFragment = value as EditProfileDialogFragment
    }
}
