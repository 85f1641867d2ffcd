/*
 * Runs the app's main screen: a ViewPager whose positions 0, 1 and 2 are selected by the profile,
 * home and notification buttons, plus routing of incoming links and notification extras to
 * DeeplinkHelper. onCreate fetches remote config, which may flag the app as down or start an
 * immediate Play update, and then either migrates a previous user or calls initHome. The observers
 * in setObserver turn migration and guest-user results into initHome or initViewPager.
 * initViewPager runs the deeplink checks before it builds the pages. Links come from Firebase
 * Dynamic Links, the intent's data path, notification extras, a stored Branch path or the latest
 * Branch session, and each becomes a Bundle with "type" 1 plus hash_tag_name or "type" 2 plus
 * postId.
 */
package `in`.welrolix.share.view.activity

import android.animation.ArgbEvaluator
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View

import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.messaging.FirebaseMessaging
import com.google.gson.Gson

import `in`.welrolix.share.WelrolixApp
import `in`.welrolix.share.R
import `in`.welrolix.share.adapter.HomePagerAdapter
import `in`.welrolix.share.databinding.ActivityHomeBinding
import `in`.welrolix.share.helper.AnalyticsHelper
import `in`.welrolix.share.helper.BaseUrlHelper
import `in`.welrolix.share.helper.DeeplinkHelper
import `in`.welrolix.share.helper.FirebaseTokenHelper
import `in`.welrolix.share.helper.PostViewHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.model.ApiResponse
import `in`.welrolix.share.model.ApiStatus
import `in`.welrolix.share.model.NotificationPostModel
import `in`.welrolix.share.model.request.Meta
import `in`.welrolix.share.model.response.UserModel
import `in`.welrolix.share.repository.RegistrationRepository
import `in`.welrolix.share.view.customview.PagerTransform
import `in`.welrolix.share.view.fragment.FeedbackDialogFragment
import `in`.welrolix.share.viewmodel.HomeViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory

import io.branch.referral.Branch

import java.util.HashMap

class HomeActivity : ParentActivity() {

    /**
     * Assigned in onCreate right after setContentView; setObserver, the receiver and the pager
     * listeners all read it, which is why setObserver is called only after this assignment.
     */
    lateinit var binding: ActivityHomeBinding
    /**
     * Assigned only in initViewPager and updateViewPager, each time with a fresh HomePagerAdapter;
     * on the guest-user path it stays unset until the guest request reports back.
     */
    lateinit var adapter: HomePagerAdapter
    lateinit var viewModel: HomeViewModel
    /**
     * Created with the activity so the same instance is registered in setObserver and unregistered
     * in onDestroy; LocalBroadcastManager matches receivers by instance.
     */
    private val receiver = LocalBoradCastReceiver()
    /**
     * Null until checkForUpdate starts an update flow; onDestroy invokes it through ?. so nothing
     * is unregistered when no update was started.
     */
    private var unregisterInstallListener: (() -> Unit)? = null


    companion object {

        /**
         * Extras are copied only when a bundle is given; a null bundle opens the screen with no
         * extras.
         */
        fun startActivity(activity: FragmentActivity, bundle: Bundle?) {
            val intent = Intent(activity, HomeActivity::class.java)
            bundle?.let { intent.putExtras(it) }
            activity.startActivity(intent)
        }

    }


    /**
     * This and the other open helpers pack the keys DetailActivity is given and pass the same
     * screen code that perFormScreenNavigation switched on, e.g. code 2 with frame_url and
     * frame_id.
     */
    private fun openRemixScreen(frameUrl: String?, mediaId: String?) {
        val bundle = Bundle()
        bundle.putString("frame_url", frameUrl)
        bundle.putString("frame_id", mediaId)
        DetailActivity.startActivity(this, 2, bundle)
    }

    private fun openImageZoomScreen(imageUrl: String?) {
        val bundle = Bundle()
        bundle.putString("user_image_url", imageUrl)
        DetailActivity.startActivity(this, 7, bundle)
    }

    private fun openEditProfileScreen() {
        DetailActivity.startActivity(this, 3, null)
    }

    private fun openInviteScreen() {
        DetailActivity.startActivity(this, 5, null)
    }

    private fun openHashTagFramesScreen(hashTagName: String?) {
        val bundle = Bundle()
        bundle.putString("hash_tag_name", hashTagName)
        DetailActivity.startActivity(this, 9, bundle)
    }

    private fun openEngagementScreen(postId: String?) {
        val bundle = Bundle()
        bundle.putString("postId", postId)
        DetailActivity.startActivity(this, 8, bundle)
    }

    private fun openPhoneVerificationScreen(bundle: Bundle?) {
        DetailActivity.startActivity(this, 1, bundle)
    }

    private fun openProfileScreen(bundle: Bundle?) {
        DetailActivity.startActivity(this, 4, bundle)
    }


    override fun onStart() {
        super.onStart()
    }

    override fun onResume() {
        super.onResume()
        Log.d(HomeActivity::class.java.simpleName, "HomeActivity OnResume")
    }

    /**
     * Replacing the stored intent matters because checkForDeepLink reads the activity's intent
     * property; without it a link delivered to a running instance would be checked against the
     * first intent again.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        this.intent = intent
        checkForDeepLink()
        checkForBranchDeeplink()

    }

    override fun onPause() {
        super.onPause()
        Log.d(HomeActivity::class.java.simpleName, "OnPause")
        PostViewHelper.logPostView()
    }

    override fun onDestroy() {
        super.onDestroy()
        // The receiver and the update listener touch this screen, so they go with it.
        LocalBroadcastManager.getInstance(WelrolixApp.instance).unregisterReceiver(receiver)
        unregisterInstallListener?.invoke()
    }


    override fun onBackPressed() {
        // The feedback dialog replaces leaving only when this is the last activity in the task,
        // the stored session count is exactly 3, 7 or 11 and no feedback was given; e.g. at count
        // 7 with no feedback a back press shows the dialog and the activity stays open, while at
        // count 8 back behaves normally.
        if (isTaskRoot && (SharedPreferenceHelper.feedBackSessionCount == 3 || SharedPreferenceHelper.feedBackSessionCount == 7 || SharedPreferenceHelper.feedBackSessionCount == 11) && !SharedPreferenceHelper.isFeedBackGiven) {
            val feedBackFragment = FeedbackDialogFragment.newInstance()
            feedBackFragment.show(supportFragmentManager, FeedbackDialogFragment.TAG)
        } else
            super.onBackPressed()
    }

    /**
     * Asks Firebase Dynamic Links to resolve the current intent; the listeners are bound to this
     * activity, so they are removed when it stops. A resolved link is acted on only when its text
     * contains "tags"; when nothing resolves, the intent's data path and then its extras are
     * checked instead. Every handled case hands DeeplinkHelper a bundle with type 1 and
     * hash_tag_name or type 2 and postId, then marks the deeplink as clicked.
     */
    fun checkForDeepLink() {
        FirebaseDynamicLinks.getInstance().getDynamicLink(intent).addOnSuccessListener(this) {
            // A non-null result whose link is null ends with no action, since the else branch
            // below only runs for a null result.
            if (it != null) {
                val deepLink: Uri? = it.link
                deepLink?.let { link ->
                    val deeplinkString = link.toString()
                    if (deeplinkString.contains("tags")) {
                        // Takes the text after the last slash, e.g. ".../tags/#summer" gives
                        // "#summer"; a segment containing "#" then loses its first character,
                        // giving "summer".
                        var hashTagValue =
                                deeplinkString.substring(deeplinkString.lastIndexOf("/") + 1)
                        if (!TextUtils.isEmpty(hashTagValue)) {
                            if (hashTagValue.contains("#")) {
                                hashTagValue = hashTagValue.substring(1)
                            }
                        }
                        val bundle = Bundle()
                        bundle.putInt("type", 1)
                        bundle.putString("hash_tag_name", hashTagValue)
                        DeeplinkHelper.handleDeeplink(bundle, this)
                        SharedPreferenceHelper.setDeeplinkClicked(true)
                    }
                    return@addOnSuccessListener
                }
            } else {
                // Reached only when no dynamic link resolved. A path containing "posts" is checked
                // before "tags", e.g. "/posts/abc123" opens post abc123 with type 2; a path
                // containing neither opens nothing.
                if (intent.data != null) {
                    Log.d(SplashActivity::class.java.simpleName, "Data not null")
                    val data = intent.data?.path
                    data?.let { deeplinkData ->
                        if (deeplinkData.contains("posts")) {
                            val postId = deeplinkData.substring(deeplinkData.lastIndexOf("/") + 1)
                            Log.d(HomeActivity::class.java.simpleName, "Post Id: $postId")
                            val bundleData = Bundle()
                            bundleData.putInt("type", 2)
                            bundleData.putString("postId", postId)
                            DeeplinkHelper.handleDeeplink(bundleData, this)
                            SharedPreferenceHelper.setDeeplinkClicked(true)
                            return@addOnSuccessListener
                        } else if (deeplinkData.contains("tags")) {
                            var hashTagValue =
                                    deeplinkData.substring(deeplinkData.lastIndexOf("/") + 1)
                            if (!TextUtils.isEmpty(hashTagValue)) {
                                if (hashTagValue.contains("#")) {
                                    hashTagValue = hashTagValue.substring(1)
                                }
                            }
                            val bundle = Bundle()
                            bundle.putInt("type", 1)
                            bundle.putString("hash_tag_name", hashTagValue)
                            DeeplinkHelper.handleDeeplink(bundle, this)
                            SharedPreferenceHelper.setDeeplinkClicked(true)
                            return@addOnSuccessListener
                        }
                        return@addOnSuccessListener

                    }
                } else if (intent.extras != null) {
                    Log.d(HomeActivity::class.java.simpleName, "intent extras not null")
                    // A hash_tag_name extra is logged as a broadcast open and its value is
                    // forwarded as is, with no "#" stripping.
                    if (intent?.extras?.get("hash_tag_name") != null) {
                        AnalyticsHelper.logEvent("", "notification", hashMapOf<String, Any>("broadcasting" to "open"))

                        val bundle = Bundle()
                        bundle.putInt("type", 1)
                        bundle.putString("hash_tag_name",
                                intent?.extras?.getString("hash_tag_name"))
                        DeeplinkHelper.handleDeeplink(bundle, this)
                        SharedPreferenceHelper.setDeeplinkClicked(true)
                        return@addOnSuccessListener
                    } else {
                        // Only eventType "generic_hashtag" with a non-null hashTag is handled
                        // here; any other extras fall through and are read as a post notification
                        // below.
                        val notificationType = intent?.extras?.getString("eventType")
                        if (notificationType == "generic_hashtag") {
                            val hashTag = intent?.extras?.getString("hashTag")
                            hashTag?.let {
                                AnalyticsHelper.logEvent("", "notification", hashMapOf<String, Any>("broadcasting" to "open"))
                                val bundle = Bundle()
                                bundle.putInt("type", 1)
                                // A leading '#' is stripped from the hashtag name
                                if (intent?.extras?.getString("hashTag") != null && intent?.extras?.getString("hashTag")?.contains("#")!!) {
                                    bundle.putString("hash_tag_name", intent?.extras?.getString("hashTag")?.substring(1))
                                } else {
                                    bundle.putString("hash_tag_name", intent?.extras?.getString("hashTag"))
                                }
                                DeeplinkHelper.handleDeeplink(bundle, this)
                                SharedPreferenceHelper.setDeeplinkClicked(true)
                                return@addOnSuccessListener

                            }
                        }
                        // The "data" extra becomes text through a string template, so a missing
                        // key turns into the text "null", which Gson parses to a null model, and
                        // the listener returns without navigating; otherwise the model's postId
                        // opens with type 2.
                        AnalyticsHelper.logEvent("", "notification", hashMapOf<String, Any>("activity" to "open"))
                        val extras = intent?.extras!!
                        val data = "${extras.get("data")}"
                        val notificationPost = Gson().fromJson(data, NotificationPostModel::class.java)
                        val bundle = Bundle()
                        notificationPost?.let {
                            bundle.putInt("type", 2)
                            bundle.putString("postId", it.postId)
                            DeeplinkHelper.handleDeeplink(bundle, this)
                            SharedPreferenceHelper.setDeeplinkClicked(true)
                            return@addOnSuccessListener
                        }
                        return@addOnSuccessListener
                    }


                } else {
                    // No dynamic link, no data and no extras, so there is nothing to open.
                    Log.d(HomeActivity::class.java.simpleName, "Data null")
                    return@addOnSuccessListener

                }
            }

        }.addOnFailureListener(this) {
        }
    }

    /**
     * Registers the local receiver for both actions and observes the two HomeViewModel results.
     * onCreate calls it before migrateUser or initHome can start a request, so those results are
     * always observed. Their SUCCESS and ERROR branches are what continue startup: migration
     * success leads to initHome, and guest creation ends in initViewPager whether it succeeded or
     * not.
     */
    private fun setObserver() {
        val localBroadcastManager = LocalBroadcastManager.getInstance(WelrolixApp.instance)
        val intentFilter = IntentFilter()
        intentFilter.addAction("UPDATE_NOTIFICATION")
        intentFilter.addAction("UPDATE_VIEW_PAGER")
        localBroadcastManager.registerReceiver(receiver, intentFilter)
        viewModel.migrateListener.observe(this, Observer<ApiResponse> {
            when (it.status) {
                ApiStatus.LOADING -> {
                    showProgressDialog("")
                }
                // Migration success continues with the normal start path; initHome then either
                // creates a guest user or builds the pager.
                ApiStatus.SUCCESS -> {
                    dismissProgressDialog()
                    initHome()

                    if (SharedPreferenceHelper.getFirebaseToken() == null)
                        FirebaseTokenHelper.saveFirebaseTokenToServer()
                }
                // A failed migration logs the user out, ignoring both outcomes of that call, and
                // leaves for screen code 1, which perFormScreenNavigation maps to phone
                // verification.
                ApiStatus.ERROR -> {
                    dismissProgressDialog()
                    WelrolixApp.instance.logout().subscribe({}, {})
                    DetailActivity.startActivity(this, 1, null)
                    finish()
                }
            }
        })
        viewModel.createGuestUserListener.observe(this, Observer<ApiResponse> {
            when (it.status) {
                ApiStatus.LOADING -> {
                    showProgressDialog("")
                }
                ApiStatus.SUCCESS -> {
                    // The cast is a safe cast; a payload that is not a UserModel skips storing the
                    // session, but the pager is still built.
                    val userModel = it.any as? UserModel
                    userModel?.let { user ->
                        SharedPreferenceHelper.setAccountStatus(user.account_status)
                        SharedPreferenceHelper.setAuthToken(user.authToken)
                        SharedPreferenceHelper.setUserId(user.id)
                        SharedPreferenceHelper.setUserRole(user.role)
                        SharedPreferenceHelper.setUserSecret(user.userSecret)
                    }
                    if (SharedPreferenceHelper.getFirebaseToken() == null)
                        FirebaseTokenHelper.saveFirebaseTokenToServer()
                    dismissProgressDialog()
                    initViewPager()
                }
                // A failed guest request still builds the pager, so the home screen opens without
                // stored credentials.
                ApiStatus.ERROR -> {
                    initViewPager()
                    dismissProgressDialog()
                }
                else -> {}
            }
        })

    }

    /**
     * Swaps in a fresh adapter so the pages are rebuilt; the transformer and page-change listener
     * stay attached to the same ViewPager and are not added again.
     */
    fun updateViewPager() {
        adapter = HomePagerAdapter(supportFragmentManager)
        binding.viewpager.adapter = adapter
    }

    private fun initOPPO() {
        try {
            val intent = Intent(Intent.ACTION_MAIN)
            intent.component = ComponentName("com.oppo.safe",
                    "com.oppo.safe.permission.floatwindow.FloatWindowListActivity")
            startActivity(intent)
        } catch (e: Exception) {
            e.printStackTrace()
            try {
                val intent = Intent("action.coloros.safecenter.FloatWindowListActivity")
                intent.component = ComponentName("com.coloros.safecenter",
                        "com.coloros.safecenter.permission.floatwindow.FloatWindowListActivity")
                startActivity(intent)
            } catch (e1: Exception) {
                e1.printStackTrace()
                try {
                    val intent = Intent("com.coloros.safecenter")
                    intent.component = ComponentName("com.coloros.safecenter",
                            "com.coloros.safecenter.sysfloatwindow.FloatWindowListActivity")
                    startActivity(intent)
                } catch (e2: Exception) {
                    e2.printStackTrace()
                }

            }

        }
    }

    /**
     * Handles the two local actions registered in setObserver; it is an inner class so it can
     * reach binding and updateViewPager.
     */
    inner class LocalBoradCastReceiver : BroadcastReceiver() {

        override fun onReceive(context: Context, intent: Intent) {
            intent.action?.let { action ->
                when (action) {
                    "UPDATE_NOTIFICATION" -> {
                        binding.textUnreadCount.visibility = View.VISIBLE
                        // The badge caps at two digits: 150 unread shows "99+", 42 shows "42".
                        // Visibility is set before the count is read, so a count of 0 shows "0".
                        val unreadNotificationCount = SharedPreferenceHelper.unreadNotificationCount
                        if (unreadNotificationCount > 99)
                            binding.textUnreadCount.text = "99+"
                        else
                            binding.textUnreadCount.text = "$unreadNotificationCount"

                    }
                    "UPDATE_VIEW_PAGER" -> {
                        // After a rebuild the pager returns to position 1, the page the home
                        // button selects.
                        updateViewPager()
                        binding.viewpager.setCurrentItem(1)
                    }
                }
            }

        }

    }

    /**
     * An update is started only when one is available and the immediate type is allowed. UPDATE_CODE
     * is the request code the flow result comes back with.
     */
    private fun checkForUpdate() {
        val appUpdateManager = AppUpdateManagerFactory.create(this)
        val appUpdateInfoTask = appUpdateManager.appUpdateInfo

        appUpdateInfoTask.addOnSuccessListener { appUpdateInfo ->
            if (appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE && appUpdateInfo.isUpdateTypeAllowed(AppUpdateType.IMMEDIATE)) {
                // Once the download reports DOWNLOADED, completeUpdate installs it; INSTALLED is
                // only logged. The listener stays reachable through unregisterInstallListener so
                // onDestroy can remove it from the manager.
                val listener = object : InstallStateUpdatedListener {
                    override fun onStateUpdate(state: InstallState) {
                        if (state != null && state.installStatus() == InstallStatus.DOWNLOADED) {
                            appUpdateManager.completeUpdate()
                        } else if (state != null && state.installStatus() == InstallStatus.INSTALLED) {
                            Log.d(HomeActivity::class.java.simpleName, "Installed")
                        }
                    }
                }
                appUpdateManager.registerListener(listener)
                unregisterInstallListener = { appUpdateManager.unregisterListener(listener) }

                // The listener is registered first so it is in place before the flow reports any
                // state.
                appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        AppUpdateType.IMMEDIATE,
                        this,
                        UPDATE_CODE)
            }
        }
    }

    /**
     * Recreating a channel with the same id updates its name and description instead of adding
     * another channel, so this can run on every initHome.
     */
    private fun createNotificationChannel() {
        // NotificationChannel only exists on API 26+
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val name = getString(R.string.channel_name)
            val description = getString(R.string.channel_description)
            val importance = NotificationManager.IMPORTANCE_DEFAULT
            val channel = NotificationChannel("golbolapp", name, importance)
            channel.description = description
            channel.setShowBadge(true)

            // Register the channel with the system
            val notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
            notificationManager.createNotificationChannel(channel)
        }
    }

    private fun subscribeToNotificationChannel() {
        // Subscribes this install to a fixed messaging topic; the outcome is only logged, and the
        // completion listener runs on success and failure alike.
        FirebaseMessaging.getInstance().subscribeToTopic("gb_broadcast")
                .addOnCompleteListener { task ->
                    Log.d(HomeActivity::class.java.simpleName, "Subscription success ")
                    if (!task.isSuccessful) {
                        Log.d(HomeActivity::class.java.simpleName, "Subscription failed ")

                    }
                }
    }

    /**
     * Starts the main screen for an existing or a new user. Without a stored user the pager waits
     * for the guest-user observer, so on that path the buttons and badge below are set up before
     * the pager exists.
     */
    private fun initHome() {
        if (!isUserAvailable())
            viewModel.createGuestUser()
        else
            initViewPager()

        // Extras that already carry a "type" key are passed straight to DeeplinkHelper, in the
        // same format the deeplink checks build; a hashtag name is left to the extras check in
        // checkForDeepLink, so it opens once.
        if (intent.extras != null && intent.extras!!.containsKey("type") && !intent.extras!!.containsKey("hash_tag_name")) {
            DeeplinkHelper.handleDeeplink(intent.extras, this)
        }

        // Button-to-page mapping is profile 0, home 1, notification 2, matching the analytics
        // names in onPageSelected.
        binding.home.setOnClickListener {
            binding.viewpager.setCurrentItem(1)
        }

        binding.profile.setOnClickListener {
            binding.viewpager.setCurrentItem(0)
        }

        binding.notification.setOnClickListener {
            binding.viewpager.setCurrentItem(2)
        }

        // Same badge rule as the receiver, but here a count of 0 or less hides the badge.
        if (SharedPreferenceHelper.unreadNotificationCount > 0) {
            binding.textUnreadCount.visibility = View.VISIBLE
            val unreadNotificationCount = SharedPreferenceHelper.unreadNotificationCount
            if (unreadNotificationCount > 99)
                binding.textUnreadCount.text = "99+"
            else
                binding.textUnreadCount.text = "$unreadNotificationCount"

        } else
            binding.textUnreadCount.visibility = View.GONE

        createNotificationChannel()
        subscribeToNotificationChannel()


    }


    /**
     * Tries two sources in order: a path stored in preferences, then the latest Branch session's
     * deeplink path. Only paths containing "tags" open anything. The stored path is cleared in
     * every case that reads it, so a link opens once. When a stored path exists, the Branch
     * session is not consulted on that call.
     */
    private fun checkForBranchDeeplink() {
        if (!TextUtils.isEmpty(SharedPreferenceHelper.getBranchDeeplink())) {
            var path = SharedPreferenceHelper.getBranchDeeplink()
            if (!path!!.contains("tags")) {
                SharedPreferenceHelper.setBranchDeeplink("")
                return
            }
            // e.g. stored "in/tags/#travel" gives "#travel", then "travel" as hash_tag_name.
            path = path.substring(path.lastIndexOf("/") + 1)
            if (!TextUtils.isEmpty(path)) {
                if (path.contains("#")) {
                    path = path.substring(1)
                }
            }
            val bundle = Bundle()
            bundle.putInt("type", 1)
            bundle.putString("hash_tag_name", path)
            DeeplinkHelper.handleDeeplink(bundle, this)
            SharedPreferenceHelper.setDeeplinkClicked(true)
            SharedPreferenceHelper.setBranchDeeplink("")
            return
        }
        // With no Branch session data there is nothing else to check.
        if (Branch.getInstance().latestReferringParams == null)
            return

        val sessionParams = Branch.getInstance().latestReferringParams
        // The backslash escapes Kotlin's template sign, so the key looked up is literal text
        // starting with a dollar sign.
        if (sessionParams.has("\$android_deeplink_path") && sessionParams.get(("\$android_deeplink_path")) != null) {
            var path = sessionParams.getString("\$android_deeplink_path")
            if (!path.contains("tags")) {
                SharedPreferenceHelper.setBranchDeeplink("")
                return
            }
            path = path.substring(path.lastIndexOf("/") + 1)
            if (!TextUtils.isEmpty(path)) {
                if (path.contains("#")) {
                    path = path.substring(1)
                }
            }
            val bundle = Bundle()
            bundle.putInt("type", 1)
            bundle.putString("hash_tag_name", path)
            DeeplinkHelper.handleDeeplink(bundle, this)
            SharedPreferenceHelper.setDeeplinkClicked(true)
            SharedPreferenceHelper.setBranchDeeplink("")
        }


    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home)
        viewModel = ViewModelProviders.of(this, ViewModelFactory()).get(HomeViewModel::class.java)
        intent.putExtra("branch_force_new_session", true)

        // Errors from the config request are ignored, and startup carries on without the new
        // values.
        RegistrationRepository.getConfig().subscribe({
            it?.let { config ->
                SharedPreferenceHelper.setBaseUrlListForUserApi(config.baseUrlUser)
                BaseUrlHelper.updateBaseUrlUserList(config.baseUrlUser)
                SharedPreferenceHelper.setBaseUrlListForContactApi(config.baseUrlContact)
                BaseUrlHelper.updateBaseUrlContactList(config.baseUrlContact)
                SharedPreferenceHelper.setBaseUrlListForUGCApi(config.baseUrlUgc)
                BaseUrlHelper.updateBaseUrlUGCList(config.baseUrlUgc)
                SharedPreferenceHelper.setAppDown(config.isAppDown)
                SharedPreferenceHelper.setGoogleApiKey(config.googleAPIKey)
                // The flag is read back from preferences right after being stored; when the app is
                // down, screen code 10 opens and this activity finishes.
                if (SharedPreferenceHelper.isAppDown) {
                    DetailActivity.startActivity(this, 10, null)
                    finish()
                }
                var versionName = ""
                try {
                    versionName = packageManager.getPackageInfo(packageName, 0).versionName


                } catch (e: PackageManager.NameNotFoundException) {
                    e.printStackTrace()
                }
                try {
                    if (!TextUtils.isEmpty(config.currentAppVersion)) {
                        // Versions are compared number by number between the dots, a missing one
                        // counting as 0, e.g. "2.0" is newer than "1.4.2". Non-numeric text, or an
                        // empty versionName after a failed lookup, throws NumberFormatException and
                        // the check is skipped.
                        var serverVersion: List<Int> = config.currentAppVersion.split(".").map { Integer.parseInt(it) }
                        var applicationVersion: List<Int> = versionName.split(".").map { Integer.parseInt(it) }
                        // e.g. server "1.10" against app "1.9" compares [1,10] with [1,9]: the
                        // first elements tie and the second pair gives 1, so an update is flagged,
                        // whereas comparing the strings as text would rank "1.9" higher.
                        val firstDifference = (0 until maxOf(serverVersion.size, applicationVersion.size))
                                .map { serverVersion.getOrElse(it) { 0 }.compareTo(applicationVersion.getOrElse(it) { 0 }) }
                                .firstOrNull { it != 0 } ?: 0
                        if (firstDifference > 0)
                            SharedPreferenceHelper.setAppUpdateAvailable(true)
                        // The flag is reset before checkForUpdate runs, so a flag saved as true
                        // earlier also triggers one check and is then consumed.
                        if (SharedPreferenceHelper.isAppUpdateAvailable) {
                            SharedPreferenceHelper.setAppUpdateAvailable(false)
                            checkForUpdate()
                        }
                    }
                } catch (e: NumberFormatException) {

                }
            }


        }, {

        })
        // The observers and the receiver are set up before migrateUser or initHome can start a
        // request whose result they handle.
        setObserver()

        // Migration reads the previous app's user id, clears the current session, then asks the
        // server to migrate using this device's Android id; initHome runs only after the migrate
        // observer reports success.
        if (SharedPreferenceHelper.isMigrationRequired()) {
            val userId = SharedPreferenceHelper.getUserIdOfPreviousApp()
            WelrolixApp.instance.logout().subscribe({}, {})
            viewModel.migrateUser(userId, Meta(Utils.getAndroidId()))

        } else {
            initHome()
        }

        // The observers' success branches make the same call; this one covers an existing user,
        // for whom initHome starts no request.
        if (SharedPreferenceHelper.getFirebaseToken() == null)
            FirebaseTokenHelper.saveFirebaseTokenToServer()

    }

    /**
     * Deeplink checks run first, then the pager is built and opened on page 1, the home page.
     */
    internal fun initViewPager() {
        checkForDeepLink()
        checkForBranchDeeplink()
        adapter = HomePagerAdapter(supportFragmentManager)
        binding.viewpager.adapter = adapter
        // Keeps two pages on each side of the current one, so from home both the profile and
        // notification pages stay created.
        binding.viewpager.setOffscreenPageLimit(2)
        binding.viewpager.setCurrentItem(1)
        binding.viewpager.setPageTransformer(false, PagerTransform(binding.floatingButton))
        binding.viewpager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {

            }

            // Each selected page is logged by name; selecting page 2 also hides the badge and
            // resets the stored unread count to 0, which the receiver reads on the next update.
            override fun onPageSelected(position: Int) {

                Log.d(HomeActivity::class.java.simpleName, "Position: $position")
                val map = HashMap<String, Any>()
                when (position) {
                    0 -> map["type"] = "profile"
                    1 -> map["type"] = "home"
                    2 -> {
                        map["type"] = "notification"
                        binding.textUnreadCount.visibility = View.GONE
                        SharedPreferenceHelper.unreadNotificationCount = 0
                    }
                }
                AnalyticsHelper.logEvent(HomeActivity::class.java.toString(), "home_page_clicked", map)
            }

            // position is the left page of the pair being swiped, and positionOffset is its 0 to 1
            // progress toward the next page. Between 0 and 1, home goes from grey to white as
            // profile goes from white to grey; between 1 and 2, notification brightens as home
            // dims. At offset 0.5 both icons sit at the midpoint colour. The bottom bar only
            // receives offsets while position is 0 or 1.
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                if (position == 0 || position == 1) {
                    binding.customBottomBar.onScrolled(positionOffsetPixels, position)
                }
                when (position) {
                    0 -> {
                        val incomingTabColor = ArgbEvaluator().evaluate(positionOffset, ContextCompat.getColor(this@HomeActivity, R.color.grey), ContextCompat.getColor(this@HomeActivity, R.color.white)) as Int
                        binding.home.setColorFilter(incomingTabColor)
                        val outgoingTabColor = ArgbEvaluator().evaluate(positionOffset, ContextCompat.getColor(this@HomeActivity, R.color.white), ContextCompat.getColor(this@HomeActivity, R.color.grey)) as Int
                        binding.profile.setColorFilter(outgoingTabColor)
                        binding.notification.setColorFilter(ContextCompat.getColor(this@HomeActivity, R.color.grey))
                    }
                    1 -> {
                        val incomingTabColor = ArgbEvaluator().evaluate(positionOffset, ContextCompat.getColor(this@HomeActivity, R.color.grey), ContextCompat.getColor(this@HomeActivity, R.color.white)) as Int
                        binding.notification.setColorFilter(incomingTabColor)
                        val outgoingTabColor = ArgbEvaluator().evaluate(positionOffset, ContextCompat.getColor(this@HomeActivity, R.color.white), ContextCompat.getColor(this@HomeActivity, R.color.grey)) as Int
                        binding.home.setColorFilter(outgoingTabColor)
                        binding.profile.setColorFilter(ContextCompat.getColor(this@HomeActivity, R.color.grey))
                    }
                    else -> {}
                }

            }

        })
    }

    /**
     * Maps navigation codes to DetailActivity screens with the same number, and unknown codes do
     * nothing. Code 2 needs a bundle and is ignored without one, while the other codes pass null
     * values through.
     */
    override fun perFormScreenNavigation(screen: Int, bundle: Bundle?) {
        when (screen) {
            2 -> {
                bundle?.let {
                    openRemixScreen(bundle.getString("frame_url"), bundle.getString("frame_id"))
                }
            }
            7 -> {
                openImageZoomScreen(bundle?.getString("user_image_url"))
            }
            3 -> openEditProfileScreen()
            5 -> openInviteScreen()
            // getString with a default returns "" when the key is missing or holds null, so a
            // present bundle never yields a null name; a null bundle still gives null through ?.
            9 -> openHashTagFramesScreen(bundle?.getString("hash_tag_name", ""))
            1 -> {
                openPhoneVerificationScreen(bundle)
            }
            8 -> {
                openEngagementScreen(bundle?.getString("postId"))
            }
            4 -> {
                openProfileScreen(bundle)
            }
        }
    }
}
