package `in`.welrolix.share.helper

import android.os.Bundle
import android.text.TextUtils
import android.util.Log

import com.facebook.FacebookSdk
import com.facebook.appevents.AppEventsLogger

import `in`.welrolix.share.WelrolixApp

/**
 * The app's one analytics class. Every event is written to the log (tag "AnalyticsHelper");
 * Facebook events also go to Facebook's AppEventsLogger when the Facebook SDK is initialised (it
 * is not without a Facebook app id, so nothing leaves the device). The params maps are
 * completed with the user's common params by appendUserParams (also called addCommonParams /
 * logParams).
 */
object AnalyticsHelper {
    private const val TAG = "AnalyticsHelper"

    /** An app event (the Firebase event of the original app). */
    fun logEvent(tag: String, event: String, params: Map<String, *>?) {
        log("firebase", tag, event, params)
    }

    fun logFirebaseEvent(tag: String, event: String, params: Map<String, *>?) {
        logEvent(tag, event, params)
    }

    fun logFacebookEvent(tag: String, event: String, params: Map<String, *>?) {
        log("facebook", tag, event, params)
        if (FacebookSdk.isInitialized()) {
            AppEventsLogger.newLogger(WelrolixApp.instance).logEvent(event, toBundle(params))
        }
    }

    /** Adds the user's id, type (guest or registered) and session count to params. */
    fun appendUserParams(params: MutableMap<String, in Any>) {
        val userId = SharedPreferenceHelper.getUserId()
        if (!TextUtils.isEmpty(userId)) params["user_id"] = userId!!
        params["user_type"] = if (WelrolixApp.instance.isGuestUser()) "guest" else "registered"
        params["session_count"] = SharedPreferenceHelper.getOTPSessionCount()
    }

    fun addCommonParams(params: MutableMap<String, in Any>) = appendUserParams(params)

    fun logParams(params: MutableMap<String, in Any>) = appendUserParams(params)

    /** A new map holding the user's common params. */
    fun getDefaultParams(): HashMap<String, Any> {
        val params = HashMap<String, Any>()
        appendUserParams(params)
        return params
    }

    /** A post went up: told to both. */
    fun logPostUploadedEvent() {
        val params = getDefaultParams()
        logEvent(TAG, "post_uploaded", params)
        logFacebookEvent(TAG, "post_uploaded", params)
    }

    private fun log(target: String, tag: String, event: String, params: Map<String, *>?) {
        Log.d(TAG, "$target event $event from $tag: $params")
    }

    private fun toBundle(params: Map<String, *>?): Bundle {
        val bundle = Bundle()
        params?.forEach { (key, value) ->
            when (value) {
                null -> {}
                is Int -> bundle.putInt(key, value)
                is Long -> bundle.putLong(key, value)
                is Double -> bundle.putDouble(key, value)
                is Boolean -> bundle.putBoolean(key, value)
                else -> bundle.putString(key, value.toString())
            }
        }
        return bundle
    }
}
