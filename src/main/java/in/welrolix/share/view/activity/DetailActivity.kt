/*
 * Hosts one screen at a time as a fragment, chosen by the integer "screenId" extra that the
 * companion starters put into the launching intent. onCreate first registers the migration
 * observer, then either starts a user migration through the view model or navigates at once. When
 * migrating, navigation waits until migrateListener reports SUCCESS. fragmentAdded records whether
 * this activity has already placed a screen, and each open method uses it to choose between
 * replacing the container and adding on top. The Bitmap and File fields are in-memory holders that
 * fragments can set and read through the public accessors.
 */
package `in`.welrolix.share.view.activity

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import `in`.welrolix.share.WelrolixApp
import `in`.welrolix.share.R
import `in`.welrolix.share.databinding.ActivityDetailBinding
import `in`.welrolix.share.helper.FirebaseTokenHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.model.ApiResponse
import `in`.welrolix.share.model.ApiStatus
import `in`.welrolix.share.model.request.Meta
import `in`.welrolix.share.view.fragment.AppDownFragment
import `in`.welrolix.share.view.fragment.EditProfileFragment
import `in`.welrolix.share.view.fragment.FilterFragment
import `in`.welrolix.share.view.fragment.HashtagFeedFragment
import `in`.welrolix.share.view.fragment.ImageZoomFragment
import `in`.welrolix.share.view.fragment.InviteFriendsFragment
import `in`.welrolix.share.view.fragment.PhoneVerificationFragment
import `in`.welrolix.share.view.fragment.PostEngagementFragment
import `in`.welrolix.share.view.fragment.ProfileFragment
import `in`.welrolix.share.view.fragment.RemixFragment
import `in`.welrolix.share.viewmodel.DetailActivityViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory

import java.io.File

class DetailActivity : ParentActivity() {
    companion object {

        /**
         * Works from any Context; FLAG_ACTIVITY_NEW_TASK is required when the context is not an
         * Activity.
         */
        fun startActivity(context: Context, screenId: Int, bundle: Bundle?) {
            val intent = Intent(context, DetailActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("screenId", screenId)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            context.startActivity(intent)
        }

        /**
         * Started from an activity without NEW_TASK, so the new screen joins the caller's task.
         */
        fun startActivity(fragmentActivity: FragmentActivity, screenId: Int, bundle: Bundle?) {
            val intent = Intent(fragmentActivity, DetailActivity::class.java)
            intent.putExtra("screenId", screenId)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            fragmentActivity.startActivity(intent)
        }

        fun startActivityForResult(fragmentActivity: FragmentActivity, screenId: Int, bundle: Bundle?) {
            val intent = Intent(fragmentActivity, DetailActivity::class.java)
            intent.putExtra("screenId", screenId)
            if (bundle != null) {
                intent.putExtras(bundle)
            }
            // The request code is the bundle's "requestCode" int: a null bundle makes the !!
            // throw, and a bundle without that key gives 0.
            fragmentActivity.startActivityForResult(intent, bundle?.getInt("requestCode")!!)
        }
    }

    /**
     * Becomes true once the first navigation runs; until then isBackstackEmpty is true and screens
     * replace the container instead of being added.
     */
    var fragmentAdded = false
    lateinit var viewModel: DetailActivityViewModel
    lateinit var binding: ActivityDetailBinding
    /**
     * Held only on this activity instance, so the fragments it hosts can pass an image or file
     * between screens.
     */
    var postImage: Bitmap? = null
    var userImageFile: File? = null

    fun cachePostBitmap(image: Bitmap?) {
        this@DetailActivity.postImage = image
    }

    fun cacheUserImageFile(file: File?) {
        this@DetailActivity.userImageFile = file
    }

    fun getCachePostImage(): Bitmap? {
        return this@DetailActivity.postImage
    }

    fun getUserImageAsFile(): File? {
        return this@DetailActivity.userImageFile
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_detail)
        viewModel =
            ViewModelProviders.of(this, ViewModelFactory())
                .get(DetailActivityViewModel::class.java)
        // Loaded before any fragment is placed below.
        System.loadLibrary("NativeImageProcessor")
        // Registered before migrateUser is called, so the listener is already in place when that
        // call reports its status.
        setObserver()

        if (SharedPreferenceHelper.isMigrationRequired()) {
            val userId = SharedPreferenceHelper.getUserIdOfPreviousApp()
            // The logout result is ignored, since both the success and error handlers are empty.
            WelrolixApp.instance.logout().subscribe({}, {})
            viewModel.migrateUser(userId, Meta(deviceId = Utils.getAndroidId()))
        } else {
            // A missing extra gives -1, which matches no branch, so nothing is shown, yet
            // fragmentAdded still becomes true.
            val screenId = intent.getIntExtra("screenId", -1)
            perFormScreenNavigation(screenId, intent.extras)
            fragmentAdded = true
        }
    }

    private fun setObserver() {
        viewModel.migrateListener.observe(this, Observer<ApiResponse> { t ->
            when (t.status) {
                ApiStatus.LOADING -> {
                    showProgressDialog("")
                }
                ApiStatus.ERROR -> {
                    dismissProgressDialog()
                    WelrolixApp.instance.logout().subscribe({}, {})
                    // Falls back to phone verification (id 1) with no arguments. fragmentAdded is
                    // not set here, so a later navigation still replaces the container.
                    perFormScreenNavigation(1,
                        null)
                }
                ApiStatus.SUCCESS -> {
                    dismissProgressDialog()
                    // Runs the same navigation as the non-migration path in onCreate, using the
                    // original intent's extras.
                    val screenId = intent.getIntExtra("screenId", -1)
                    perFormScreenNavigation(screenId, intent.extras)
                    fragmentAdded = true

                    //updating fcm token again
                    if (SharedPreferenceHelper.getFirebaseToken() == null) {
                        FirebaseTokenHelper.saveFirebaseTokenToServer()
                    }
                }
            }
        })
    }

    override fun onBackPressed() {

        // With unsaved edits in EditProfileFragment, back shows a confirmation dialog instead of
        // leaving. Every other case uses the default back handling.
        if (getCurrentFragment() != null && getCurrentFragment() is EditProfileFragment) {
            if ((getCurrentFragment() as EditProfileFragment).isInfoChange()) {
                (getCurrentFragment() as EditProfileFragment).showAlertDialog()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }

    }

    override fun perFormScreenNavigation(screenId: Int, bundle: Bundle?) {
        // Ids 1 to 10 each map to one screen and any other id does nothing. Id 2 needs a non-null
        // bundle. For the other ids, a missing bundle or key just passes null to the screen.
        when (screenId) {
            1 -> {
                openPhoneVerificationScreen(bundle)
            }
            2 -> {
                if (bundle != null) {
                    openRemixFragment(bundle.getString("frame_url"), bundle.getString("frame_id"))
                }
            }
            3 -> {
                openEditProfileScreen()
            }
            4 -> {
                openProfileScreen(bundle?.getString("userId"))
            }
            5 -> {
                openInviteScreen()
            }
            6 -> {
                openFilterFragment(bundle?.getString("post_id"))
            }
            7 -> {
                openImageZoomScreen(bundle?.getString("user_image_url"))
            }
            8 -> {
                openEngagementScreen(bundle?.getString("postId"))
            }
            9 -> {
                openHashTagFramesScreen(bundle?.getString("hash_tag_name"))
            }
            10 -> {
                openAppDownScreen()
            }
        }
    }

    private fun openAppDownScreen() {
        // Always a replace, whatever isBackstackEmpty says.
        replaceFragment(AppDownFragment.newInstance(), AppDownFragment.TAG, false, false)
    }

    private fun openHashTagFramesScreen(hashTagName: String?) {
        // The first screen replaces the container. Any later call adds the fragment on top of the
        // current one.
        if (isBackstackEmpty()) {
            replaceFragment(HashtagFeedFragment.newInstance(hashTagName), HashtagFeedFragment.TAG, false, false)
        } else {
            addFragment(HashtagFeedFragment.newInstance(hashTagName), HashtagFeedFragment.TAG, true, true)
        }
    }

    private fun openEngagementScreen(postId: String?) {
        if (isBackstackEmpty()) {
            replaceFragment(PostEngagementFragment.newInstance(postId), PostEngagementFragment.TAG, false, false)
        } else {
            addFragment(PostEngagementFragment.newInstance(postId), PostEngagementFragment.TAG, true, true)
        }
    }

    private fun openImageZoomScreen(imageUrl: String?) {
        if (isBackstackEmpty()) {
            replaceFragment(ImageZoomFragment.newInstance(imageUrl), ImageZoomFragment.TAG, false, false)
        } else {
            addFragment(ImageZoomFragment.newInstance(imageUrl), ImageZoomFragment.TAG, true, true)
        }
    }

    private fun openInviteScreen() {
        if (isBackstackEmpty()) {
            replaceFragment(InviteFriendsFragment.newInstance(), InviteFriendsFragment.TAG, false, false)
        } else {
            addFragment(InviteFriendsFragment.newInstance(), InviteFriendsFragment.TAG, true, true)
        }
    }

    private fun openRemixFragment(postUrl: String?, postId: String?) {
        if (isBackstackEmpty()) {
            replaceFragment(RemixFragment.newInstance(postUrl, postId), RemixFragment.TAG, false, false)
        } else {
            // Unlike the other added screens, the last flag here is false.
            addFragment(RemixFragment.newInstance(postUrl, postId), RemixFragment.TAG, true, false)
        }
    }

    fun openFilterFragment(repostId: String?) {
        // Always added, even when no screen has been placed yet, so it never replaces the
        // container.
        addFragment(FilterFragment.newInstance(repostId), FilterFragment.TAG, true, true)
    }

    private fun openProfileScreen(userId: String?) {
        if (isBackstackEmpty()) {
            replaceFragment(ProfileFragment.newInstance(userId), ProfileFragment.TAG, false, false)
        } else {
            addFragment(ProfileFragment.newInstance(userId), ProfileFragment.TAG, true, true)
        }
    }

    fun openPhoneVerificationScreen(args: Bundle?) {
        if (isBackstackEmpty()) {
            replaceFragment(PhoneVerificationFragment.newInstance(args),
                PhoneVerificationFragment.TAG, false, false)
        } else {
            addFragment(PhoneVerificationFragment.newInstance(args), PhoneVerificationFragment.TAG, true, true)
        }
    }

    fun openEditProfileScreen() {
        if (isBackstackEmpty()) {
            replaceFragment(EditProfileFragment.newInstance(), EditProfileFragment.TAG, false, false)
        } else {
            addFragment(EditProfileFragment.newInstance(), EditProfileFragment.TAG, true, true)
        }
    }

    fun getCurrentFragment(): Fragment? {
        // The current screen is whatever fragment sits in R.id.frame_layout.
        return supportFragmentManager.findFragmentById(R.id.frame_layout)
    }

    fun isBackstackEmpty(): Boolean {
        // This reflects only whether this activity has navigated yet, not the FragmentManager's
        // back stack count.
        return !fragmentAdded
    }
}
