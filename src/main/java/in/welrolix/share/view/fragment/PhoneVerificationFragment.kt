/*
 * Runs a two-step phone sign-in screen. The user enters a number, the view model is asked to start
 * registration, and once an OTP is sent the number panel slides out and a four-box OTP panel
 * slides in under a 40-second countdown. The code is either typed or pushed in by an SMS Retriever
 * broadcast that fills the boxes. Filling the fourth box merges the digits and calls the update,
 * login or register-and-login request on the view model. Each request's LiveData is handled in
 * setObserver, where success stores the returned user in SharedPreferenceHelper and errors clear
 * the boxes. The flags isVerificationFailed, isOTPAutoRead and autoReadFail are shared across
 * these callbacks to pick analytics labels, and exit decides where the user lands afterwards.
 */
package `in`.welrolix.share.view.fragment

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.text.Editable
import android.text.SpannableString
import android.text.Spanned
import android.text.TextUtils
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateDecelerateInterpolator
import android.widget.TextView

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.auth.api.phone.SmsRetrieverClient

import `in`.welrolix.share.WelrolixApp
import `in`.welrolix.share.R
import `in`.welrolix.share.databinding.FragmentPhoneVerificationBinding
import `in`.welrolix.share.helper.AnalyticsHelper
import `in`.welrolix.share.helper.BaseUrlHelper
import `in`.welrolix.share.helper.FirebaseTokenHelper
import `in`.welrolix.share.helper.SharedPreferenceHelper
import `in`.welrolix.share.helper.Utils
import `in`.welrolix.share.listeners.OtpReceivedInterface
import `in`.welrolix.share.listeners.SmsBroadcastReceiver
import `in`.welrolix.share.model.ApiResponse
import `in`.welrolix.share.model.ApiStatus
import `in`.welrolix.share.model.response.UserModel
import `in`.welrolix.share.repository.ProfileRepository
import `in`.welrolix.share.view.activity.DetailActivity
import `in`.welrolix.share.view.activity.HomeActivity
import `in`.welrolix.share.view.customview.OTPTextWatcher
import `in`.welrolix.share.viewmodel.PhoneVerificationViewModel
import `in`.welrolix.share.viewmodel.ViewModelFactory

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.HashMap

/**
 * Implements OtpReceivedInterface itself, so the SMS receiver created in onViewCreated hands codes
 * straight to this fragment.
 */
class PhoneVerificationFragment : ParentFragment(), OtpReceivedInterface {

    lateinit var binding: FragmentPhoneVerificationBinding
    lateinit var viewModel: PhoneVerificationViewModel
    /**
     * Counts countdown ticks, one per second across every round, and is never reset by this class;
     * it is sent as inSeconds with each analytics event.
     */
    var timer: Int = 0
    /**
     * Number of 40-second rounds that have run out; the third one ends verification, and only
     * hideOTPScreen sets it back to zero.
     */
    var retryCount = 0
    var isOTPScreenVisible = false
    /**
     * isVerificationFailed is set by any login or register error. isOTPAutoRead marks a code
     * filled from SMS and is cleared after each attempt. autoReadFail records that a failed
     * attempt used an auto-read code.
     */
    var isVerificationFailed: Boolean = false
    var isOTPAutoRead: Boolean = false
    var autoReadFail: Boolean = false
    /**
     * Last merged code; it is empty whenever any box is blank.
     */
    var otp: String = ""
    var alreadyExistUserId: String? = ""
    /**
     * Read when the fourth box fills, to send a login for alreadyExistUserId instead of a
     * registration.
     */
    var accountAlreadyExist: Boolean = false
    /**
     * Copy of the view model's number taken when the OTP panel shows; logSkipAnalytics shortens it
     * in place by its first three characters.
     */
    var phoneNumber = ""
    var mSmsBroadcastReceiver: SmsBroadcastReceiver? = null
    var countDownTimer: CountDownTimer? = null
    /**
     * Taken from the "updatePhoneNo" argument; it turns the OTP submission into an update request
     * and makes exit go back instead of navigating.
     */
    var updatePhoneNumber: Boolean = false
    /**
     * Only whether it is null matters. exit finishes a DetailActivity with RESULT_OK when this is
     * set and the user is not a guest.
     */
    var requestCode: Int? = null

    /**
     * Left empty; timeouts are driven by this fragment's own CountDownTimer.
     */
    override fun onOtpTimeout() {
    }

    companion object {
        /**
         * Also used as the source name for every analytics event logged here.
         */
        val TAG: String = PhoneVerificationFragment::class.java.simpleName
        const val POSITION = "position"
        /**
         * onViewCreated checks only that this key exists, so any value hides the close icon.
         */
        const val HIDE_CANCEL_BUTTON = "hide_cancel_button"

        /**
         * Passes the bundle as given; "updatePhoneNo" and "requestCode" can only arrive through
         * this form.
         */
        fun newInstance(args: Bundle?): PhoneVerificationFragment {
            return PhoneVerificationFragment().apply {
                arguments = args
            }
        }

        /**
         * Always puts HIDE_CANCEL_BUTTON, so the close icon is hidden even when hideCancelButton
         * is false.
         */
        fun newInstance(position: Int, hideCancelButton: Boolean): PhoneVerificationFragment {
            return PhoneVerificationFragment().apply {
                arguments = Bundle().apply {
                    putInt(POSITION, position)
                    putBoolean(HIDE_CANCEL_BUTTON, hideCancelButton)
                }
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_phone_verification, container, false)
        // Tags the root with its position; without arguments the tag is null.
        binding.root.tag = arguments?.getInt(POSITION)
        return binding.root
    }

    /**
     * Marks the attempt as auto-read before checking the length, so even a message that isn't four
     * characters flags the next submission as auto-read. For "4821", the boxes get 4, 8, 2 and 1,
     * and setting the fourth box fires its watcher, which merges and submits the code.
     */
    override fun onOtpReceived(messageText: String) {
        isOTPAutoRead = true
        if (messageText.length == 4) {
            binding.editTextOtpOne.setText("" + messageText[0])
            binding.editTextOtpTwo.setText("" + messageText[1])
            binding.editTextOtpThree.setText("" + messageText[2])
            binding.editTextOtpFour.setText("" + messageText[3])
            binding.editTextOtpFour.requestFocus()
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val factory = ViewModelFactory()
        // Scoped to the fragment, so the same view model is returned if the view is created again.
        viewModel = ViewModelProviders.of(this, factory).get(PhoneVerificationViewModel::class.java)
        binding.viewModel = viewModel

        // Registered on the application context, which is why onDestroyView must unregister it;
        // every new view registers a fresh receiver.
        mSmsBroadcastReceiver = SmsBroadcastReceiver()
        mSmsBroadcastReceiver?.setOnOtpListeners(this)

        val intentFilter = IntentFilter()
        intentFilter.addAction(SmsRetriever.SMS_RETRIEVED_ACTION)
        requireContext().applicationContext.registerReceiver(mSmsBroadcastReceiver, intentFilter)
        // The client is assigned only when the fragment is attached; startSmsRetriever then waits
        // a limited time for one matching SMS, which reaches the receiver above.
        lateinit var client: SmsRetrieverClient
        if (isAdded) {
            client = SmsRetriever.getClient(requireContext())
        }
        // Start listening for the incoming OTP SMS
        val task = client.startSmsRetriever()
        task.addOnSuccessListener { }
        task.addOnFailureListener { }

        if (arguments != null && arguments!!.containsKey(HIDE_CANCEL_BUTTON)) {
            binding.imgViewClose.visibility = View.GONE
        } else {
            binding.imgViewClose.visibility = View.VISIBLE
        }
        // An "updatePhoneNo" of true swaps the title for the edit-number text.
        if (arguments != null && arguments!!.containsKey("updatePhoneNo")) {
            updatePhoneNumber = arguments!!.getBoolean("updatePhoneNo")
            if (updatePhoneNumber) {
                binding.textViewTitle.text = getString(R.string.phone_edit_text)
            }
        }

        if (arguments != null && arguments!!.containsKey("requestCode")) {
            requestCode = arguments?.getInt("requestCode")
        }

        // setObserver needs viewModel, which is assigned above, so this order must stay.
        binding.editTextPhoneNo.requestFocus()
        handleTextWatcher()

        makeStringSpannable(binding.textViewPrivacyPolicy)
        setObserver()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The countdown and the SMS reader started with this view end with it.
        stopCountDownTimer()
        // Pairs with the registration in onViewCreated.
        requireContext().applicationContext.unregisterReceiver(mSmsBroadcastReceiver)
    }

    /**
     * Clearing box four fires its watcher's empty branch, which focuses box three, so box one is
     * focused last to leave the cursor at the start.
     */
    private fun clearOTPLayout() {
        binding.editTextOtpOne.setText("")
        binding.editTextOtpTwo.setText("")
        binding.editTextOtpThree.setText("")
        binding.editTextOtpFour.setText("")
        binding.editTextOtpOne.requestFocus()
    }

    /**
     * Boxes one to three each get an OTPTextWatcher given the box itself, the next box and the
     * previous box, with box one passed as its own previous. Box four gets an inline watcher
     * because it is the one that submits.
     */
    private fun handleTextWatcher() {
        binding.editTextOtpOne.addTextChangedListener(OTPTextWatcher(binding.editTextOtpOne, binding.editTextOtpTwo, binding.editTextOtpOne))
        binding.editTextOtpTwo.addTextChangedListener(OTPTextWatcher(binding.editTextOtpTwo, binding.editTextOtpThree, binding.editTextOtpOne))
        binding.editTextOtpThree.addTextChangedListener(OTPTextWatcher(binding.editTextOtpThree, binding.editTextOtpFour, binding.editTextOtpTwo))
        binding.editTextOtpFour.addTextChangedListener(object : TextWatcher{
            override fun afterTextChanged(editable: Editable) {
                // Submits only on a single non-blank character, and only if mergeOTP finds all
                // four boxes filled; with boxes 1, 2, blank and 7 the merge is empty and nothing
                // is sent.
                if (!TextUtils.isEmpty(editable.toString())) {
                    if ((editable.toString().trim()).length == 1) {
                        otp = mergeOTP()
                        if (!TextUtils.isEmpty(otp) && isNetworkConnected()!!) {
                            // Precedence is update mode, then a known existing account, then
                            // registration; each request uses the view model's number, not the
                            // phoneNumber field.
                            if(updatePhoneNumber){
                                viewModel.updatePhoneNumber(viewModel.getPhoneNumber(),otp, SharedPreferenceHelper.getUserId(), SharedPreferenceHelper.getAuthToken())
                            }
                            else if (accountAlreadyExist) {
                                viewModel.login(viewModel.getPhoneNumber(), otp, alreadyExistUserId,null, SharedPreferenceHelper.getUserId())
                            } else {
                                viewModel.registerAndLogin(viewModel.getPhoneNumber(), otp, SharedPreferenceHelper.getUserId())
                            }
                        }
                    }
                }else{
                    // An emptied fourth box sends focus back to box three and selects its text, so
                    // the next key replaces it.
                    binding.editTextOtpThree.requestFocus()
                    binding.editTextOtpThree.setSelection(0, binding.editTextOtpThree.text.toString().length)
                }
            }

            override fun beforeTextChanged(charSequence: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * Trims the first three characters of phoneNumber in place, so a 13-character number is sent
     * as its last 10. autoReadFail is only set together with isVerificationFailed, so the branch
     * that returns without logging is not reached through this class's own updates.
     */
    private fun logSkipAnalytics() {
        val bundle = HashMap<String, Any>()
        var contetntType = ""
        if (!TextUtils.isEmpty(phoneNumber)) {
            phoneNumber = phoneNumber.substring(3)
            bundle.put("content", phoneNumber)
        }

        if (isOTPScreenVisible) {
            if (!isVerificationFailed && !autoReadFail) {
                contetntType = "skip_otpScreen"
            } else if (isVerificationFailed && !autoReadFail) {
                contetntType = "skip_otpScreen_afterfail"
            } else if (isVerificationFailed && autoReadFail) {
                contetntType = "skip_otpScreen_afterfail_autoread"
            } else {
                return
            }
        } else {
            contetntType = "skip_numberScreen"
        }
        bundle.put("content_type", contetntType)
        bundle.put("inSeconds", timer)
        AnalyticsHelper.logEvent(TAG, "login", bundle)
    }

    /**
     * The label is built from the three flags. For example, a failed attempt followed by an
     * auto-read success with no earlier auto-read failure gives success_autoread_afterfail. The
     * bundle is logged as both "login" and "LoginSuccess".
     */
    private fun logSuccessAnalytics() {
        val bundle = HashMap<String, Any>()
        bundle.put("inSeconds", timer)
        bundle.put("SessionCount", SharedPreferenceHelper.getOTPSessionCount())
        val contetntType = when {
            !isVerificationFailed && !isOTPAutoRead -> "success_manual"
            !isVerificationFailed && isOTPAutoRead -> "success_autoread"
            isVerificationFailed && isOTPAutoRead && !autoReadFail -> "success_autoread_afterfail"
            isVerificationFailed && !isOTPAutoRead && !autoReadFail -> "success_manul_afterfail"
            isVerificationFailed && !isOTPAutoRead && autoReadFail -> "success_manul_afterfail_autoread"
            isVerificationFailed && isOTPAutoRead && autoReadFail -> "success_autoread_afterfail_autoread"
            else -> return
        }
        bundle.put("content_type", contetntType)
        AnalyticsHelper.logEvent(TAG, "login", bundle)
        AnalyticsHelper.logEvent(TAG, "LoginSuccess", bundle)
    }

    /**
     * Called when the final countdown round ends. It picks timeout, timeout_afterfail or
     * timeout_afterfail_autoread in the same way as the skip labels.
     */
    private fun logTimeoutAnalytics() {
        val bundle = HashMap<String, Any>()
        bundle.put("content", phoneNumber)
        bundle.put("inSeconds", timer)
        val contetntType = when {
            !isVerificationFailed && !autoReadFail -> "timeout"
            isVerificationFailed && !autoReadFail -> "timeout_afterfail"
            isVerificationFailed && autoReadFail -> "timeout_afterfail_autoread"
            else -> return
        }
        bundle.put("content_type", contetntType)
        AnalyticsHelper.logEvent(TAG, "login", bundle)
    }

    /**
     * Both link strings are placed inside the sentence, and indexOf finds the first match of each;
     * every span covers that match's length. If the terms text starts at 26 and is 10 long, its
     * span runs from 26 to 36. LinkMovementMethod is what makes the spans respond to taps.
     */
    private fun makeStringSpannable(textview: TextView) {
        val termsString = getString(R.string.terms_and_condition)
        val privacyString = getString(R.string.privacy_policy_text)
        val stringToSpan = SpannableString("साइन अप करके आप तैयार हैं $termsString एवं $privacyString\nअगर आप अपने कॉन्टेक्ट्स लिस्ट की आज्ञा ExampleApp को देंगे तो समय समय पे आपके कॉन्टेक्ट्स सर्वर पर अपडेट किये जायेंगे।")
        // Each span opens its page in whatever app handles ACTION_VIEW.
        val termsClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/privacy/"))
                startActivity(i)
            }
        }
        val policyClick = object : ClickableSpan() {
            override fun onClick(widget: View) {
                val i = Intent(Intent.ACTION_VIEW, Uri.parse("http://app.example/privacy/privacy-policy.html"))
                startActivity(i)
            }
        }
        val termsClickStartIndex = stringToSpan.toString().indexOf(termsString)
        val termsClickEndIndex = termsString.length + termsClickStartIndex
        val policyClickStartIndex = stringToSpan.toString().indexOf(privacyString)
        val policyClickEndIndex = privacyString.length + policyClickStartIndex

        stringToSpan.setSpan(termsClick, termsClickStartIndex, termsClickEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        stringToSpan.setSpan(policyClick, policyClickStartIndex, policyClickEndIndex, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        textview.text = stringToSpan
        textview.movementMethod = LinkMovementMethod.getInstance()
    }

    fun makeOTPTitleTextSpannable() {
    }

    /**
     * Any box that is blank after trimming gives an empty result; otherwise the trimmed boxes are
     * joined in order. The result is also stored in otp. The single space that showOTPScreen puts
     * in box one counts as blank until it is replaced.
     */
    private fun mergeOTP(): String {
        otp = if (!TextUtils.isEmpty(binding.editTextOtpOne.text.toString().trim())) {
            if (!TextUtils.isEmpty(binding.editTextOtpTwo.text.toString().trim())) {
                if (!TextUtils.isEmpty(binding.editTextOtpThree.text.toString().trim())) {
                    if (!TextUtils.isEmpty(binding.editTextOtpFour.text.toString().trim())) {
                        binding.editTextOtpOne.text.toString().trim() +
                                binding.editTextOtpTwo.text.toString().trim() +
                                binding.editTextOtpThree.text.toString().trim() +
                                binding.editTextOtpFour.text.toString().trim()
                    } else {
                        ""
                    }
                } else {
                    ""
                }
            } else {
                ""
            }
        } else {
            ""
        }
        return otp
    }

    /**
     * All observers use viewLifecycleOwner, so they are dropped with the view and added again by
     * the next onViewCreated.
     */
    private fun setObserver() {
        viewModel.getSkipButtonClickListener().observe(viewLifecycleOwner, Observer {
            logSkipAnalytics()
            exit()
        })

        // After validation and a network check, this starts registration; its result is handled by
        // PhoneVerificationObserver below.
        viewModel.getSendOTPClickListener().observe(viewLifecycleOwner, Observer<Any> {
            if (isNumberValid()) {
                if (isNetworkConnected()!!) {
                    viewModel.callInitRegistration()
                }
            }
        })

        // On success the new number is stored and broadcast as UPDATE_PHONE_NUMBER before leaving.
        // On error the screen still stops the countdown and leaves.
        viewModel.getUpdatePhoneNumberListener().observe(viewLifecycleOwner, Observer<ApiResponse> { response ->
            when (response.status) {
                ApiStatus.LOADING -> {
                    showProgressDialog("")
                }
                ApiStatus.SUCCESS -> {
                    dismissProgressDialog()
                    stopCountDownTimer()
                    SharedPreferenceHelper.setPhoneNumber(viewModel.getPhoneNumber())
                    lateinit var localBroadcastManager: LocalBroadcastManager
                    if (isAdded) {
                        localBroadcastManager = LocalBroadcastManager.getInstance(requireContext())
                    }
                    val intent = Intent("UPDATE_PHONE_NUMBER").putExtra("phoneNumber", viewModel.getPhoneNumber())
                    localBroadcastManager.sendBroadcast(intent)
                    exit()
                }
                ApiStatus.ERROR -> {
                    dismissProgressDialog()
                    stopCountDownTimer()
                    exit()
                }
            }
        })

        // Success analytics must run before isOTPAutoRead is cleared, because the label depends on
        // it. The countdown is stopped so its onFinish cannot resend after sign-in.
        viewModel.getRegisterAndLoginListener().observe(viewLifecycleOwner, Observer<ApiResponse> { response ->
            when (response.status) {
                ApiStatus.LOADING -> {
                    showProgressDialog("")
                }
                ApiStatus.SUCCESS -> {
                    logSuccessAnalytics()
                    isOTPAutoRead = false
                    dismissProgressDialog()
                    if (response.any is UserModel) {
                        (response.any as UserModel).run {
                            SharedPreferenceHelper.setAccountStatus(account_status)
                            SharedPreferenceHelper.setAuthToken(authToken)
                            SharedPreferenceHelper.setUserId(id)
                            SharedPreferenceHelper.setUserRole(role)
                            SharedPreferenceHelper.setUserSecret(userSecret)
                            SharedPreferenceHelper.setPhoneNumber(phoneNumber)
                            FirebaseTokenHelper.saveFirebaseTokenToServer()
                            AnalyticsHelper.logFacebookEvent(TAG, "fb_mobile_complete_registration", HashMap<String, Any>())
                        }
                    }
                    // Inside HomeActivity the pager is refreshed in place; anywhere else the
                    // refresh is broadcast and the screen exits.
                    if (currActivity != null && currActivity is HomeActivity) {
                        (currActivity as HomeActivity).updateViewPager()
                    } else {
                        LocalBroadcastManager.getInstance(WelrolixApp.instance).sendBroadcast(Intent("UPDATE_VIEW_PAGER"))
                        exit()
                    }
                    stopCountDownTimer()
                    clearOTPLayout()
                }
                // The auto-read flag is copied into autoReadFail before being cleared, so later
                // labels know an auto-read code failed.
                ApiStatus.ERROR -> {
                    isVerificationFailed = true
                    if (isOTPAutoRead) {
                        autoReadFail = true
                    }
                    isOTPAutoRead = false
                    if (currActivity != null && currActivity is HomeActivity && isAdded) {
                        Utils.hideKeyboard(requireContext(), binding.editTextPhoneNo)
                    }
                    Utils.showSnackBar(view, getString(R.string.wrong_otp_entered), "", null)
                    clearOTPLayout()
                    dismissProgressDialog()
                }
            }
        })

        // Only a successful send moves the user to the OTP panel and starts the countdown.
        viewModel.getSendOTPListener().observe(viewLifecycleOwner, Observer<ApiResponse> { response ->
            when (response.status) {
                ApiStatus.LOADING -> {
                    showProgressDialog("")
                }
                ApiStatus.SUCCESS -> {
                    dismissProgressDialog()
                    showOTPScreen()
                    startCountDownTimer()
                }
                ApiStatus.ERROR -> {
                    dismissProgressDialog()
                }
            }
        })
        // On success this stores the user, then fetches the profile, which does the navigation.
        // Unlike the register error path, the error branch leaves isOTPAutoRead and autoReadFail
        // unchanged.
        viewModel.getLoginListener().observe(viewLifecycleOwner, Observer<ApiResponse> { response ->
            when (response.status) {
                ApiStatus.LOADING -> {
                    showProgressDialog("")
                }
                ApiStatus.SUCCESS -> {
                    logSuccessAnalytics()
                    isOTPAutoRead = false
                    stopCountDownTimer()
                    dismissProgressDialog()
                    clearOTPLayout()
                    if (isAdded) {
                        Utils.hideKeyboard(requireContext(), binding.editTextOtpOne)
                    }
                    if (response.any is UserModel) {
                        (response.any as UserModel).run {
                            SharedPreferenceHelper.setAccountStatus(account_status)
                            SharedPreferenceHelper.setAuthToken(authToken)
                            SharedPreferenceHelper.setUserId(id)
                            SharedPreferenceHelper.setUserRole(role)
                            SharedPreferenceHelper.setUserSecret(userSecret)
                            SharedPreferenceHelper.setPhoneNumber(phoneNumber)
                            FirebaseTokenHelper.saveFirebaseTokenToServer()
                            AnalyticsHelper.logFacebookEvent(TAG, "fb_mobile_complete_registration", HashMap<String, Any>())
                        }
                    }
                    getUserProfile()
                }
                ApiStatus.ERROR -> {
                    isVerificationFailed = true
                    dismissProgressDialog()
                    if (currActivity is HomeActivity && isAdded) {
                        Utils.hideKeyboard(requireContext(), binding.editTextPhoneNo)
                    }
                    Utils.showSnackBar(view, getString(R.string.wrong_otp_entered), "", null)
                    clearOTPLayout()
                }
            }
        })
        // The registration-start result goes to PhoneVerificationObserver, which is given this
        // fragment.
        viewModel.getInitRegistrationListener().observe(viewLifecycleOwner, PhoneVerificationObserver(this)
        )
        // Reached from exit when no user id is stored. A success saves the guest credentials
        // without a phone number, then calls exit again, which sees a non-empty id and navigates
        // instead of creating another guest.
        viewModel.getCreateGuestUserListener().observe(viewLifecycleOwner, Observer<ApiResponse> { response ->
            when (response.status) {
                ApiStatus.LOADING -> {
                    showProgressDialog("")
                }
                ApiStatus.SUCCESS -> {
                    dismissProgressDialog()
                    if (response.any is UserModel) {
                        (response.any as UserModel).run {
                            SharedPreferenceHelper.setAccountStatus(account_status)
                            SharedPreferenceHelper.setAuthToken(authToken)
                            SharedPreferenceHelper.setUserId(id)
                            SharedPreferenceHelper.setUserRole(role)
                            SharedPreferenceHelper.setUserSecret(userSecret)
                            LocalBroadcastManager.getInstance(WelrolixApp.instance).sendBroadcast(Intent("UPDATE_VIEW_PAGER"))
                        }
                    }
                    exit()
                }
                ApiStatus.ERROR -> {
                    dismissProgressDialog()
                }
            }
        })
    }

    /**
     * Stores the profile fields, blanking the name when both Utils and the stored preference say
     * it must be changed. An unknown-host or timeout error calls this method again while
     * BaseUrlHelper reports a lower index than its count and a non-empty next URL; any other error
     * navigates as a success would.
     */
    fun getUserProfile() {
        ProfileRepository.getUserProfile(SharedPreferenceHelper.getUserId(), SharedPreferenceHelper.getAuthToken()).subscribe(
                { result ->
                    val name = if (Utils.isUserNameChangeRequired(result.name) && SharedPreferenceHelper.isUserNameChangeRequired()) "" else result.name
                    SharedPreferenceHelper.setUserName(name)
                    SharedPreferenceHelper.setGender(result.gender)
                    SharedPreferenceHelper.setDOB(result.dob)
                    SharedPreferenceHelper.setMaritalStatus(result.maritalStatus)
                    SharedPreferenceHelper.setLanguage(result.language)
                    SharedPreferenceHelper.setFollowersCount(result.followersCount)
                    SharedPreferenceHelper.setFollowingCount(result.followingCount)
                    SharedPreferenceHelper.setProfilePic(result.profilePic)
                    SharedPreferenceHelper.setLocality(result.permanentLocation?.locality)
                    if (currActivity is HomeActivity) {
                        (currActivity as HomeActivity).updateViewPager()
                    } else {
                        LocalBroadcastManager.getInstance(WelrolixApp.instance).sendBroadcast(Intent("UPDATE_VIEW_PAGER"))
                        exit()
                    }
                },
                { t ->
                    if ((t is UnknownHostException || t is SocketTimeoutException) && BaseUrlHelper.baseUrlUserIndex < BaseUrlHelper.userBaseUrlCount && !TextUtils.isEmpty(BaseUrlHelper.nextBaseUrlFroUser)) {
                        getUserProfile()
                    } else if (currActivity is HomeActivity) {
                        // The login itself succeeded, so the user goes on without the profile.
                        (currActivity as HomeActivity).updateViewPager()
                    } else {
                        LocalBroadcastManager.getInstance(WelrolixApp.instance).sendBroadcast(Intent("UPDATE_VIEW_PAGER"))
                        exit()
                    }
                })
    }

    fun showOTPScreen() {
        phoneNumber = viewModel.getPhoneNumber()
        // The title shows the view model's number minus its first three characters.
        binding.textViewOtpTitle.text = "हमने ${viewModel.getPhoneNumber().substring(3)} पर OTP भेजा है, दर्ज करें।"
        // A single space gives box one content to place the cursor after; mergeOTP still treats it
        // as blank.
        binding.editTextOtpOne.setText(" ")
        binding.editTextOtpOne.setSelection(binding.editTextOtpOne.text?.length ?: throw NullPointerException())
        // Posted so focus is requested after the current layout pass.
        binding.editTextOtpOne.post { binding.editTextOtpOne.requestFocus() }
        binding.llVerifyNumber.alpha = 1F
        // The number panel slides 200 pixels left and fades out while the OTP panel moves in from
        // 200 pixels right.
        binding.llVerifyNumber.animate().translationX((-200F)).setInterpolator(AccelerateDecelerateInterpolator()).setStartDelay(0).setDuration(600).start()
        binding.llVerifyNumber.animate().alpha((0F)).setInterpolator(AccelerateDecelerateInterpolator()).setStartDelay(100).setDuration(350).start()

        binding.llVerifyOtp.translationX = 200F
        binding.llVerifyOtp.animate().translationX((0F)).setInterpolator(AccelerateDecelerateInterpolator()).setStartDelay(50).setDuration(300).start()
        binding.llVerifyOtp.animate().alpha((1F)).setInterpolator(AccelerateDecelerateInterpolator()).setStartDelay(50).setDuration(350).start()
        binding.llVerifyNumber.visibility = View.GONE
        binding.llVerifyOtp.visibility = View.VISIBLE
        isOTPScreenVisible = true
        binding.textViewPrivacyPolicy.visibility = View.GONE
    }

    /**
     * Cancels any running countdown first, so only one timer drives the progress bar. Android's
     * CountDownTimer ticks once right at start, then each second.
     */
    fun startCountDownTimer() {
        countDownTimer?.cancel()
        countDownTimer = object : CountDownTimer(40000L, 1000) {
            override fun onTick(millisUntilFinished: Long) {
                timer++
                val progresss = (millisUntilFinished / 1000).toInt()
                // Elapsed seconds: at 37000 ms left, the label shows 37 and the bar shows 3 of 40.
                val progress = 40 - progresss
                if (isAdded) {
                    binding.textViewProgressCount.text = getString(R.string.otp_will_come_back, progresss)
                    binding.progressBar.progress = progress
                }
            }

            // The first two expiries resend the OTP and restart the same timer, and the third ends
            // verification, so a number gets at most three 40-second rounds. The countdown text is
            // hidden once the second round ends.
            override fun onFinish() {
                retryCount++
                if (retryCount == 2) {
                    binding.textViewProgressCount.visibility = View.GONE
                }
                if (retryCount < 3) {
                    viewModel.sendOTP(viewModel.getPhoneNumber())
                    countDownTimer?.start()
                } else {
                    stopVerificationProcess()
                }
            }
        }
        countDownTimer?.start()
    }

    private fun stopCountDownTimer() {
        countDownTimer?.cancel()
    }

    /**
     * Logs the timeout and swaps the OTP inputs for an error title; nothing beyond the analytics
     * happens if the fragment is detached.
     */
    private fun stopVerificationProcess() {
        logTimeoutAnalytics()
        if (isAdded) {
            Utils.hideKeyboard(requireContext(), binding.editTextOtpOne)
            binding.textViewOtpTitle.text = getString(R.string.error_creating_profile)
            binding.editTextOtpOne.visibility = View.GONE
            binding.editTextOtpTwo.visibility = View.GONE
            binding.editTextOtpThree.visibility = View.GONE
            binding.editTextOtpFour.visibility = View.GONE
            binding.progressBar.visibility = View.GONE
            // Shows the error text for about four seconds, then exits; held as the countdown so
            // that leaving the screen cancels it too.
            countDownTimer = object : CountDownTimer(4000.toLong(), 1000) {
                override fun onTick(millisUntilFinished: Long) {

                }

                override fun onFinish() {
                    exit()
                }
            }
            countDownTimer?.start()
        }
    }

    /**
     * Order of outcomes: with a network and no stored user id, a guest user is created and its
     * observer calls exit again. In update mode the activity goes back. HomeActivity refreshes its
     * pager. A DetailActivity with a requestCode and a non-guest user finishes with RESULT_OK. A
     * DetailActivity that is not its task's root goes back. All other cases start HomeActivity and
     * finish the current activity.
     */
    fun exit() {
        stopCountDownTimer()
        if (isNetworkConnected()!! && (TextUtils.isEmpty(SharedPreferenceHelper.getUserId()))) {
            viewModel.createGuestUser()
        } else {
            val activity = currActivity
            if (updatePhoneNumber) {
                activity?.onBackPressed()
            } else {
                if (activity is HomeActivity) {
                    activity.updateViewPager()
                } else {
                    if (activity is DetailActivity) {
                        if (requestCode != null && activity != null && !activity.isGuestUser!!) {
                            activity.setResult(Activity.RESULT_OK)
                            activity.finish()
                            return
                        }
                        // True when this DetailActivity is the root of its task, so going back
                        // would leave nothing to return to, and HomeActivity is opened instead.
                        val shouldOpenHomeActivity: Boolean = (requireActivity() != null && activity != null && activity.isTaskRoot)
                        if (!shouldOpenHomeActivity) {
                            activity!!.onBackPressed()
                            return
                        }
                    } else {
                        if (requireActivity() == null) {
                            return
                        }
                    }
                    HomeActivity.startActivity(requireActivity(), null)
                    requireActivity().finish()
                }
            }
        }
    }

    /**
     * Stops the countdown and resets its rounds and the failure and auto-read flags, so a new
     * number starts from a clean state.
     */
    fun hideOTPScreen() {
        // Reverses showOTPScreen's slide, bringing the number panel back from 200 pixels left.
        binding.llVerifyOtp.animate().translationX((200F)).setInterpolator(AccelerateDecelerateInterpolator()).setStartDelay(0).setDuration(300).start()
        binding.llVerifyOtp.animate().alpha((0F)).setInterpolator(AccelerateDecelerateInterpolator()).setStartDelay(0).setDuration(350).start()
        binding.llVerifyOtp.visibility = View.GONE

        binding.llVerifyNumber.translationX = (-200F)
        binding.llVerifyNumber.alpha = 0F
        binding.llVerifyNumber.animate().translationX((0F)).setInterpolator(AccelerateDecelerateInterpolator()).setStartDelay(0).setDuration(600).start()
        binding.llVerifyNumber.animate().alpha((1F)).setInterpolator(AccelerateDecelerateInterpolator()).setStartDelay(100).setDuration(350).start()
        binding.llVerifyNumber.visibility = View.VISIBLE
        stopCountDownTimer()
        retryCount = 0
        // onFinish hides this text after round two, so it must be shown again for a new number.
        binding.textViewProgressCount.visibility = View.VISIBLE
        isOTPScreenVisible = false
        isVerificationFailed = false
        isOTPAutoRead = false
        autoReadFail = false
        binding.textViewPrivacyPolicy.visibility = View.VISIBLE
    }

    /**
     * Rejects an empty number, any length other than exactly 10 (9 digits gives the length
     * message), and, outside HomeActivity, a number equal to the stored one ignoring case. Each
     * rejection shows a snackbar when the fragment is attached.
     */
    fun isNumberValid(): Boolean {
        when {
            TextUtils.isEmpty(viewModel.phoneNo?.get()) -> {
                if (currActivity is HomeActivity && isAdded) {
                    Utils.hideKeyboard(requireContext(), binding.editTextPhoneNo)
                }
                if (isAdded) {
                    Utils.showSnackBar(view, getString(R.string.error_empty_number), "", null)
                }
                return false
            }
            (viewModel.phoneNo?.get()?.length ?: throw NullPointerException()) < 10 || (viewModel.phoneNo?.get()?.length ?: throw NullPointerException()) > 10 -> {
                if (currActivity is HomeActivity && isAdded) {
                    Utils.hideKeyboard(requireContext(), binding.editTextPhoneNo)
                }
                if (isAdded) {
                    Utils.showSnackBar(view, getString(R.string.error_phone_number_length), "", null)
                }
                return false
            }
            currActivity != null && currActivity !is HomeActivity && (SharedPreferenceHelper.getPhoneNumber()?.equals(viewModel.getPhoneNumber(), true)
                    ?: throw NullPointerException()) -> {
                if (currActivity != null && currActivity is HomeActivity && isAdded) {
                    Utils.hideKeyboard(requireContext(), binding.editTextPhoneNo)
                }
                if (isAdded) {
                    Utils.showSnackBar(view, getString(R.string.error_same_phone_no), "", null)
                } else {
                    return false
                }
                return false
            }
            else -> return true
        }
    }

    /**
     * Lets callers ask whether the OTP panel, rather than the number panel, is currently showing.
     */
    fun isOTPScreenOpen(): Boolean {
        return isOTPScreenVisible
    }
}
