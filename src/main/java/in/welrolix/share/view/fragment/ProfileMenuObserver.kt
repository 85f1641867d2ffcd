/*
 * Each time the observed value changes, opens the profile popup menu under the fragment's menu
 * image, ignoring the value itself; clicks go to a new ProfileMenuItemClickListener.
 */
package `in`.welrolix.share.view.fragment

import androidx.appcompat.widget.PopupMenu
import androidx.lifecycle.Observer

import `in`.welrolix.share.R

/*
    Shows the profile menu anchored to the menu icon.
 */
class ProfileMenuObserver(val fragment: ProfileFragment) : Observer<Any> {
    override fun onChanged(t: Any?) {
        val context = fragment.binding.root.context
        val popupMenu = PopupMenu(context, fragment.binding.imageMenu)
        popupMenu.inflate(R.menu.menu_user_profile)
        popupMenu.setOnMenuItemClickListener(ProfileMenuItemClickListener(this))
        popupMenu.show()
    }
}
