/*
 * Handles item clicks in the profile popup menu, using the observer's fragment for strings,
 * context and navigation. The support, terms and privacy items start ACTION_VIEW intents. Feedback
 * opens a dialog in the fragment's child manager, and logout subscribes to the app's logout
 * stream.
 */
package `in`.welrolix.share.view.fragment

import android.content.Intent
import android.net.Uri
import android.view.MenuItem

import androidx.appcompat.widget.PopupMenu

import `in`.welrolix.share.WelrolixApp
import `in`.welrolix.share.R
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.view.activity.DetailActivity

/*
    Logic performed at different click events on profile menu item.
 */
class ProfileMenuItemClickListener(private val observer: ProfileMenuObserver) : PopupMenu.OnMenuItemClickListener {
    /**
     * Returns true for every item, including ids not matched below, so every click counts as
     * handled.
     */
    override fun onMenuItemClick(item: MenuItem): Boolean {
        var intent = Intent()

        when (item.itemId) {
            R.id.item_welrolix_support -> {
                intent.action = Intent.ACTION_VIEW
                // The subject and body come from string resources and are concatenated into the
                // mail URI as they are.
                intent.data = Uri.parse(
                    "mailto:contact@site.example?subject=" + observer.fragment.getString(R.string.email_support_subject) +
                            "&body=" + observer.fragment.getString(R.string.email_support_body)
                )
                observer.fragment.startActivity(intent)
                return true
            }
            R.id.terms_and_conditions -> {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://site.example/privacy/"))
                observer.fragment.startActivity(intent)
                return true
            }
            R.id.item_privacy_policy -> {
                intent = Intent(Intent.ACTION_VIEW, Uri.parse("http://site.example/privacy/privacy-policy.html"))
                observer.fragment.startActivity(intent)
                return true
            }
            R.id.item_feedback -> {
                // Using the child fragment manager ties the dialog to the profile fragment rather
                // than to the activity.
                FeedbackDialogFragment.newInstance().show(observer.fragment.childFragmentManager, FeedbackDialogFragment.TAG)
                return true
            }
            R.id.item_logout -> {
                // The first block opens DetailActivity and finishes the current activity; an error
                // shows a snackbar, then goes to LogoutErrorIgnorer.
                WelrolixApp.instance.logout().doOnError {
                    Utils.showSnackBar(
                        observer.fragment.currActivity?.findViewById(android.R.id.content),
                        observer.fragment.getString(R.string.logout_error), "", null
                    )
                }.subscribe({
                    // The new activity starts through requireActivity, but finishing depends on
                    // currActivity; if that is null, nothing is finished.
                    DetailActivity.startActivity(observer.fragment.requireActivity(), 1, null)
                    observer.fragment.currActivity?.finish()
                    // Passing 0 for both animations suppresses the transition between the two
                    // activities.
                    observer.fragment.currActivity?.overridePendingTransition(0, 0)
                }, LogoutErrorIgnorer)
                return true
            }
        }
        return true
    }
}
