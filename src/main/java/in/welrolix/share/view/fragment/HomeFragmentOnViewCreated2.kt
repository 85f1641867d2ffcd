package `in`.welrolix.share.view.fragment

import n.s.c.i_2
import n.s.c.p_2
import n.u.d_2

/**
 * Property reference to HomeFragment.editProfileDialogFragment. get and set act on the wrapped
 * fragment directly.
 */
class HomeFragmentOnViewCreated2(fragment: HomeFragment) : i_2(fragment) {

    override val name: String
        get() = "editProfileDialogFragment"

    override val owner: d_2
        get() = p_2.a(HomeFragment::class.java)

    override val signature: String
        get() = "getEditProfileDialogFragment()Lin/welrolix/share/view/fragment/EditProfileDialogFragment;"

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
