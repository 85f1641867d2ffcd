/*
 * Plays a logo animation, empties the cache directory, then decides which screen follows the
 * splash. On its first pass onStart starts a Branch deep link session, whose callback logs install
 * referral data and stores any deep link path; on later passes it posts a 500 ms delayed start. It
 * also reads the latest referring parameters right away, and a deep link path found there starts
 * the splash at once. initSplash runs only once per activity, updates the session counters in
 * SharedPreferenceHelper and calls openNextActivity, which opens DetailActivity screen 1 or
 * HomeActivity and finishes the splash.
 */
package `in`.welrolix.share.view.activity

import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProviders
import `in`.welrolix.share.R
import `in`.welrolix.share.databinding.ActivityMainBinding
import `in`.welrolix.share.helper.FrameViewHelper
import `in`.welrolix.share.helper.PostViewHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.view.fragment.PhoneVerificationFragment
import `in`.welrolix.share.viewmodel.SplashViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory
import `in`.welrolix.share.helper.AnalyticsHelper
import io.branch.referral.Branch
import io.branch.referral.BranchError
import org.json.JSONObject

class SplashActivity : ParentActivity() {
    var isApiCallCompleted: Boolean = false
    lateinit var binding: ActivityMainBinding
    /**
     * Guard read and set only by initSplash, so its later callers return without navigating twice.
     */
    private var isSplashInitialised = false
    private val handler = Handler()
    /**
     * Kept as a field so onStop can remove the same instance that onStart posted.
     */
    private val initSplashRunnable = Runnable { initSplash() }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_main)
        // The logo starts at 40% size, fully transparent and 150 px below its place, then over 400
        // ms rises, grows to full size and fades in.
        binding.imgLogo.scaleX = 0.4f
        binding.imgLogo.scaleY = 0.4f
        binding.imgLogo.alpha = 0f
        binding.imgLogo.translationY = 150f
        binding.imgLogo.visibility = View.VISIBLE
        binding.imgLogo.animate().translationY(0f).setInterpolator(Utils.getCustomInterpolator()).setStartDelay(100).setDuration(400).start()
        binding.imgLogo.animate().scaleX(1f).setInterpolator(Utils.getCustomInterpolator()).setDuration(400).start()
        binding.imgLogo.animate().scaleY(1f).setInterpolator(Utils.getCustomInterpolator()).setDuration(400).start()
        binding.imgLogo.animate().alpha(1f).setStartDelay(100).setDuration(400).start()


        //region delete everytime cache file
        val dir = cacheDir
        // Bottom-up order visits each directory's children before the directory itself, since a
        // non-empty directory cannot be deleted. delete() runs before && res, so one failure does
        // not stop the remaining deletions. The cache directory itself is the last entry visited.
        dir.walkBottomUp().fold(true) { res, f -> (f.delete() || !f.exists()) && res }
        //endregion
    }

    override fun onStart() {
        super.onStart()
        val branch = Branch.getInstance()
        // retry count and timeout of the deep link SDK
        branch.setRetryCount(1)
        branch.setNetworkTimeout(5000)

        // The flag is set before the session starts, so once it is true later onStart calls take
        // the delayed path instead.
        if (!SharedPreferenceHelper.isFirstSessionSet!!) {
            SharedPreferenceHelper.setFirstSession(true)
            var mOnInitFinishedListener: Branch.BranchReferralInitListener?
            mOnInitFinishedListener = object : Branch.BranchReferralInitListener {
                override fun onInitFinished(referringParams: JSONObject?, error: BranchError?) {
                    if (error == null) {
                        Log.i("BRANCH SDK ", referringParams.toString())
                        // The keys are checked with has() first because JSONObject.get throws when
                        // a key is missing.
                        if (referringParams!!.has("+is_first_session") && referringParams.get("+is_first_session") != null && referringParams.getBoolean(
                                "+is_first_session"
                            )
                        ) {
                            // Example: {"+is_first_session": true, "~channel": "x"} produces
                            // {utm_source: "x", utm_brand_source: the device manufacturer}; a
                            // missing ~feature or ~campaign simply leaves that key out.
                            val eventAttribute: HashMap<String, Any?> = HashMap()
                            if (referringParams.has("~feature")
                                && referringParams.get("~feature") != null
                            ) {
                                eventAttribute["utm_medium"] = referringParams.getString("~feature")
                            }

                            if (referringParams.has("~channel") &&
                                referringParams.get("~channel") != null
                            ) {
                                eventAttribute["utm_source"] = referringParams.getString("~channel")
                                eventAttribute["utm_brand_source"] = Build.MANUFACTURER
                            }

                            if (referringParams.has("~campaign") &&
                                referringParams.get("~campaign") != null
                            ) {
                                eventAttribute["utm_campaign"] = referringParams.getString("~campaign")
                            }
                            AnalyticsHelper.logEvent("", "InstallReferrer", eventAttribute)
                        }

                        if (referringParams.has("\$android_deeplink_path") && referringParams.get(
                                "\$android_deeplink_path"
                            ) != null
                        ) {
                            // A stored non-empty path makes openNextActivity choose HomeActivity
                            // even for a guest.
                            val deeplinkPath = referringParams.getString("\$android_deeplink_path")
                            SharedPreferenceHelper.setBranchDeeplink(deeplinkPath)

                        }
                        // The splash starts on success and on error alike, so an SDK failure does
                        // not hold the user on this screen.
                        initSplash()
                    } else {
                        initSplash()
                        Log.i("BRANCH SDK Error", error.message)
                    }
                }
            }
            // intent.data passes the URI that launched the activity, if any.
            branch.initSession(mOnInitFinishedListener, intent.data, this)
        } else {
            handler.postDelayed(initSplashRunnable, 500)
        }

        // Read directly, independent of the callback above, and run on every onStart.
        val referringParam = branch.latestReferringParams
        if (referringParam!!.has("+is_first_session") && referringParam.get("+is_first_session") != null && referringParam.getBoolean(
                "+is_first_session"
            )
        ) {
            val eventAttribute: HashMap<String, Any?> = HashMap()
            if (referringParam.has("~feature") && referringParam.get("~feature") != null) {
                eventAttribute.put("utm_medium", referringParam.getString("~feature"))
            }

            if (referringParam.has("~channel") && referringParam.get("~channel") != null) {
                eventAttribute.put("utm_source", referringParam.getString("~channel"))
                eventAttribute.put("utm_brand_source", Build.MANUFACTURER)
            }

            if (referringParam.has("~campaign") && referringParam.get("~campaign") != null) {
                eventAttribute.put("utm_campaign", referringParam.getString("~campaign"))
            }
            AnalyticsHelper.logEvent("", "InstallReferrer", eventAttribute)
        }

        if (referringParam.has("\$android_deeplink_path") && referringParam.get("\$android_deeplink_path") != null) {
            val deeplinkPath = referringParam.getString("\$android_deeplink_path")
            SharedPreferenceHelper.setBranchDeeplink(deeplinkPath)
            // A stored path starts the splash at once instead of after the 500 ms delay; the guard
            // in initSplash turns the still-pending post into a no-op.
            initSplash()
        }
    }

    override fun onStop() {
        super.onStop()
        // The delayed start goes when the user leaves; onStart posts it again on return.
        handler.removeCallbacks(initSplashRunnable)
    }

    private fun initSplash() {
        // The deep link callback, the delayed post and a stored deep link path can each call
        // this; only the first call counts the session and opens the next screen.
        if (isSplashInitialised) return
        isSplashInitialised = true
        // The view model goes to the layout through data binding only after the first run passes
        // the guard.
        val viewModel = ViewModelProviders.of(this, ViewModelFactory()).get(
            SplashViewModel::class.java
        )
        binding.viewModel = viewModel

        // The count is raised once per splash. On a fresh install the first session stores 1 and
        // goes home, and a guest's second stores 2 and opens verification.
        val OTPSessionCount = SharedPreferenceHelper.getOTPSessionCount() + 1
        SharedPreferenceHelper.setOTPSessionCount(OTPSessionCount)


        // Raised on every splash for guests and registered users alike.
        val feedBackSessionCount = SharedPreferenceHelper.feedBackSessionCount + 1
        SharedPreferenceHelper.feedBackSessionCount = feedBackSessionCount


        PostViewHelper.clearData()//used to release the postViewHelper data at the splash
        FrameViewHelper.clearData() //used to release the frameViewHelper data at the splash


        // The Facebook event is sent only while the flag is unset, and setting it first keeps it
        // from being sent again.
        if (!SharedPreferenceHelper.isFBFirstAppOpen()) {
            SharedPreferenceHelper.setFBFirstAppOpen(true);
            val eventAttribute: HashMap<String, Any?> = HashMap()

            AnalyticsHelper.logFacebookEvent("", "fb_mobile_level_achieved", eventAttribute)
        }

        // Permission prompt counters advance only for non-guest users; a guest's sessions leave
        // them unchanged.
        if (!isGuestUser) {
            var locationPermissionSessionCount =
                SharedPreferenceHelper.getLocationPermissionSessionCount()
            var contactPermissionSessionCount =
                SharedPreferenceHelper.getContactPermissionSessionCount()
            locationPermissionSessionCount += 1
            contactPermissionSessionCount += 1
            SharedPreferenceHelper.setLocationPermissionSessionCount(
                locationPermissionSessionCount
            )
            SharedPreferenceHelper.setContactPermissionSessionCount(
                contactPermissionSessionCount
            )

        }
        /**
         * Guest users without a deep link are sent to phone verification on session 2, 4, 6, 9 and from 13 on
         */
        openNextActivity()
    }

    /**
     * Opens DetailActivity screen 8 with the post id, and finish() keeps the splash out of the
     * back stack.
     */
    private fun openEngagementScreen(postId: String?) {
        val bundle = Bundle()
        bundle.putString("postId", postId)
        DetailActivity.startActivity(this, 8, bundle)
        finish()
    }

    /**
     * Same as openEngagementScreen, but for screen 9 with a hash tag name.
     */
    private fun openHashTagFramesScreen(hashTagName: String?) {
        val bundle = Bundle()
        bundle.putString("hash_tag_name", hashTagName)
        DetailActivity.startActivity(this, 9, bundle)
        finish()
    }

    /**
     * Back first closes an open OTP screen inside PhoneVerificationFragment; only when none is
     * open does it fall through to the default behaviour.
     */
    override fun onBackPressed() {
        var visibleFragment: Fragment? = getVisibleFragment()

        if (visibleFragment != null && visibleFragment is PhoneVerificationFragment) {
            var screenFragment: PhoneVerificationFragment = visibleFragment
            if (screenFragment.isOTPScreenOpen()) {
                screenFragment.hideOTPScreen()
            } else {
                super.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    fun openNextActivity() {
        // Reads the value initSplash just stored. Example for a guest with no stored deep link: 9
        // opens DetailActivity screen 1, 10 opens HomeActivity, and 13 or more always opens screen
        // 1.
        var OTPSessionCount = SharedPreferenceHelper.getOTPSessionCount()
        if(isGuestUser && (OTPSessionCount==2 || OTPSessionCount==4 || OTPSessionCount==6 || OTPSessionCount==9 || OTPSessionCount>=13)
            && TextUtils.isEmpty(SharedPreferenceHelper.getBranchDeeplink())){
            DetailActivity.startActivity(
                this@SplashActivity,
                1, null
            )
        }else {
            // Non-guests always land here, and the launching intent's extras are passed through to
            // HomeActivity.
            HomeActivity.startActivity(this@SplashActivity, intent.extras)
        }
        finish()
    }


    override fun perFormScreenNavigation(screenId: Int, bundle: Bundle?) {
        // Ids other than 8 and 9 are ignored. For 9 the empty default applies only when a bundle
        // exists; a null bundle passes null through the safe call.
        when (screenId) {
            8 -> {
                openEngagementScreen(bundle?.getString("postId"))
            }
            9 -> {
                openHashTagFramesScreen(bundle?.getString("hash_tag_name", ""))
            }
        }
    }
}
