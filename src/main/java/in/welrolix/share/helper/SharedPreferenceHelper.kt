/*
 * Keeps every stored value of the app in one private SharedPreferences file, reached through typed
 * getters and setters that sit on six small helpers for strings, ints and booleans. Values are
 * grouped into the signed-in user's session and profile, deep-link and migration flags,
 * per-session prompt counters, and config such as base URL lists and app status flags. The keys in
 * SESSION_KEYS are the ones clearSession removes at logout; every other key stays across sign-ins.
 * The base URL lists are stored as JSON arrays and read back by BaseUrlHelper, through
 * firstBaseUrl, until it has its own lists from config.
 */
package `in`.welrolix.share.helper

import android.content.Context
import android.content.SharedPreferences

import com.google.gson.Gson

import `in`.welrolix.share.WelrolixApp

/**
 * The app's stored values, in one SharedPreferences file. Where two names are used for one value
 * (setFirstSession / isFirstSessionSet, feedbackGiven / isFeedBackGiven, setUserIdFormPreviousApp /
 * getUserIdOfPreviousApp, setTempProfile / isContainsTempKey) both reach the same key.
 */
object SharedPreferenceHelper {
    /**
     * All keys live in this one file, so renaming it leaves every earlier value unreadable, and
     * each getter falls back to its default.
     */
    private const val PREFS_NAME = "welrolix_prefs"

    /**
     * Every key from here down to PREVIOUS_APP_USER_ID is listed in SESSION_KEYS, so clearSession
     * removes each one of them at logout.
     */
    private const val AUTH_TOKEN = "auth_token"
    private const val USER_ID = "user_id"
    private const val USER_ROLE = "user_role"
    private const val USER_SECRET = "user_secret"
    private const val ACCOUNT_STATUS = "account_status"
    private const val PHONE_NUMBER = "phone_number"
    private const val USER_NAME = "user_name"
    private const val GENDER = "gender"
    private const val DOB_KEY = "dob"
    private const val MARITAL_STATUS = "marital_status"
    private const val LANGUAGE = "language"
    private const val FOLLOWERS_COUNT = "followers_count"
    private const val FOLLOWING_COUNT = "following_count"
    private const val PROFILE_PIC = "profile_pic"
    private const val LOCALITY = "locality"
    private const val LATITUDE = "latitude"
    private const val LONGITUDE = "longitude"
    private const val CITY_NAME = "city_name"
    private const val FIREBASE_TOKEN = "firebase_token"
    private const val USER_NAME_CHANGE_REQUIRED = "user_name_change_required"
    private const val UNREAD_NOTIFICATION_COUNT = "unread_notification_count"
    private const val DEEPLINK_CLICKED = "deeplink_clicked"
    private const val POST_DEEPLINK_CLICKED = "post_deeplink_clicked"
    private const val HASHTAG_DEEPLINK_CLICKED = "hashtag_deeplink_clicked"
    private const val MIGRATION_REQUIRED = "migration_required"
    private const val MIGRATION_DONE = "migration_done"
    private const val TEMP_PROFILE = "temp_profile"
    private const val PREVIOUS_APP_USER_ID = "previous_app_user_id"

    /**
     * None of the keys from here down is in SESSION_KEYS, so counters, prompts, the notification
     * id, the branch link, base URLs, app status flags and the Google API key all outlive
     * clearSession.
     */
    private const val FIRST_SESSION = "first_session"
    private const val FB_FIRST_APP_OPEN = "fb_first_app_open"
    private const val OTP_SESSION_COUNT = "otp_session_count"
    private const val FEEDBACK_SESSION_COUNT = "feedback_session_count"
    private const val FEEDBACK_GIVEN = "feedback_given"
    private const val DOWNLOAD_SESSION_COUNT = "download_session_count"
    private const val LOCATION_PERMISSION_SESSION_COUNT = "location_permission_session_count"
    private const val CONTACT_PERMISSION_SESSION_COUNT = "contact_permission_session_count"
    private const val NOTIFICATION_ID = "notification_id"
    private const val BRANCH_DEEPLINK = "branch_deeplink"
    private const val BASE_URL_USER = "base_url_user"
    private const val BASE_URL_UGC = "base_url_ugc"
    private const val BASE_URL_CONTACT = "base_url_contact"
    private const val APP_DOWN = "app_down"
    private const val APP_UPDATE_AVAILABLE = "app_update_available"
    private const val GOOGLE_API_KEY = "google_api_key"

    /** The signed-in user's values and flags; logout removes these and keeps the app's own counters. */
    private val SESSION_KEYS = arrayOf(
        AUTH_TOKEN, USER_ID, USER_ROLE, USER_SECRET, ACCOUNT_STATUS, PHONE_NUMBER, USER_NAME, GENDER,
        DOB_KEY, MARITAL_STATUS, LANGUAGE, FOLLOWERS_COUNT, FOLLOWING_COUNT, PROFILE_PIC, LOCALITY,
        LATITUDE, LONGITUDE, CITY_NAME, FIREBASE_TOKEN, USER_NAME_CHANGE_REQUIRED,
        UNREAD_NOTIFICATION_COUNT, DEEPLINK_CLICKED, POST_DEEPLINK_CLICKED, HASHTAG_DEEPLINK_CLICKED,
        MIGRATION_REQUIRED, MIGRATION_DONE, TEMP_PROFILE, PREVIOUS_APP_USER_ID
    )

    /**
     * Looked up on each access through the application instance, so WelrolixApp.instance must be
     * set before any getter or setter runs; the framework hands back the same SharedPreferences
     * object for the same name.
     */
    private val prefs: SharedPreferences
        get() = WelrolixApp.instance.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE)

    /**
     * Missing keys read as null for strings, 0 for ints and false for booleans, so a fresh install
     * reports, for example, an unread count of 0 and no deep link clicked.
     */
    private fun getString(key: String): String? = prefs.getString(key, null)
    /**
     * Each write uses apply, which updates the in-memory values at once and writes to disk in the
     * background; passing a null value removes the key.
     */
    private fun putString(key: String, value: String?) = prefs.edit().putString(key, value).apply()
    private fun getInt(key: String): Int = prefs.getInt(key, 0)
    private fun putInt(key: String, value: Int) = prefs.edit().putInt(key, value).apply()
    private fun getBoolean(key: String): Boolean = prefs.getBoolean(key, false)
    private fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /** Removes the stored session (user, token, profile) and the user's flags. */
    fun clearSession() {
        // All removals go into one editor, so the session keys disappear together rather than one
        // at a time.
        val editor = prefs.edit()
        for (key in SESSION_KEYS) editor.remove(key)
        // commit, unlike the apply used by the setters, writes to disk before it returns.
        editor.commit()
    }

    // session
    fun getAuthToken(): String? = getString(AUTH_TOKEN)
    /**
     * Passing null removes the token, after which getAuthToken returns null again.
     */
    fun setAuthToken(authToken: String?) = putString(AUTH_TOKEN, authToken)
    fun getUserId(): String? = getString(USER_ID)
    fun setUserId(userId: String?) = putString(USER_ID, userId)
    fun getUserRole(): String? = getString(USER_ROLE)
    fun setUserRole(role: String?) = putString(USER_ROLE, role)
    fun getUserSecret(): String? = getString(USER_SECRET)
    fun setUserSecret(userSecret: String?) = putString(USER_SECRET, userSecret)
    fun setAccountStatus(accountStatus: String?) = putString(ACCOUNT_STATUS, accountStatus)
    /** "" when no number is stored. */
    fun getPhoneNumber(): String? = prefs.getString(PHONE_NUMBER, "")
    /**
     * A null number removes the key, and getPhoneNumber then gives "" rather than null.
     */
    fun setPhoneNumber(phoneNumber: String?) = putString(PHONE_NUMBER, phoneNumber)
    fun getFirebaseToken(): String? = getString(FIREBASE_TOKEN)
    /**
     * FirebaseTokenHelper stores the token here only after the server has accepted it, so null
     * here means the token still has to be sent.
     */
    fun setFirebaseToken(token: String?) = putString(FIREBASE_TOKEN, token)

    // profile
    val userName: String?
        get() = getString(USER_NAME)
    fun setUserName(name: String?) = putString(USER_NAME, name)
    val gender: String?
        get() = getString(GENDER)
    fun setGender(gender: String?) = putString(GENDER, gender)
    val DOB: String?
        get() = getString(DOB_KEY)
    fun setDOB(dob: String?) = putString(DOB_KEY, dob)
    val maritalStatus: String?
        get() = getString(MARITAL_STATUS)
    fun setMaritalStatus(maritalStatus: String?) = putString(MARITAL_STATUS, maritalStatus)
    fun setLanguage(language: String?) = putString(LANGUAGE, language)
    /**
     * Counts are stored as the strings given, not as ints, so they come back exactly as the caller
     * passed them.
     */
    fun setFollowersCount(count: String?) = putString(FOLLOWERS_COUNT, count)
    fun setFollowingCount(count: String?) = putString(FOLLOWING_COUNT, count)
    fun getProfilePic(): String? = getString(PROFILE_PIC)
    fun setProfilePic(profilePic: String?) = putString(PROFILE_PIC, profilePic)
    val locality: String?
        get() = getString(LOCALITY)
    fun setLocality(locality: String?) = putString(LOCALITY, locality)
    fun setLatitude(lat: String?) = putString(LATITUDE, lat)
    fun setLongitude(long: String?) = putString(LONGITUDE, long)
    fun getCityName(): String? = getString(CITY_NAME)
    fun setCityName(city: String?) = putString(CITY_NAME, city)
    /**
     * False until set, so a user who has never been checked is not asked to change their name.
     */
    fun isUserNameChangeRequired(): Boolean = getBoolean(USER_NAME_CHANGE_REQUIRED)
    fun setUserNameChangeRequired(required: Boolean) = putBoolean(USER_NAME_CHANGE_REQUIRED, required)

    // notifications
    var unreadNotificationCount: Int
        get() = getInt(UNREAD_NOTIFICATION_COUNT)
        set(value) = putInt(UNREAD_NOTIFICATION_COUNT, value)
    /**
     * Unlike the unread count, this id is not a session key, so it keeps counting across logouts.
     */
    var notificationId: Int
        get() = getInt(NOTIFICATION_ID)
        set(value) = putInt(NOTIFICATION_ID, value)

    // deep links
    fun isDeeplinkClicked(): Boolean = getBoolean(DEEPLINK_CLICKED)
    fun setDeeplinkClicked(clicked: Boolean) = putBoolean(DEEPLINK_CLICKED, clicked)
    fun isPostDeeplinkClicked(): Boolean = getBoolean(POST_DEEPLINK_CLICKED)
    /**
     * DeeplinkHelper sets this for a type 2 link that carries a postId, just before it opens the
     * post screen.
     */
    fun setPostDeeplinkClicked(clicked: Boolean) = putBoolean(POST_DEEPLINK_CLICKED, clicked)
    /**
     * DeeplinkHelper sets this for a type 1 link that carries a hashtag name; it is a session key,
     * so logout resets it.
     */
    var isHashTagDeeplinkClicked: Boolean
        get() = getBoolean(HASHTAG_DEEPLINK_CLICKED)
        set(value) = putBoolean(HASHTAG_DEEPLINK_CLICKED, value)
    fun getBranchDeeplink(): String? = getString(BRANCH_DEEPLINK)
    fun setBranchDeeplink(link: String?) = putString(BRANCH_DEEPLINK, link)

    // migration from the previous app
    fun isMigrationRequired(): Boolean = getBoolean(MIGRATION_REQUIRED)
    fun setMigrationRequired(required: Boolean) = putBoolean(MIGRATION_REQUIRED, required)
    fun isMigrationDone(): Boolean = getBoolean(MIGRATION_DONE)
    fun isContainsTempKey(): Boolean = getBoolean(TEMP_PROFILE)
    fun setTempProfile(temp: Boolean) = putBoolean(TEMP_PROFILE, temp)
    fun getUserIdOfPreviousApp(): String? = getString(PREVIOUS_APP_USER_ID)
    fun setUserIdFormPreviousApp(userId: String?) = putString(PREVIOUS_APP_USER_ID, userId)

    // sessions and prompts
    val isFirstSessionSet: Boolean
        get() = getBoolean(FIRST_SESSION)
    /**
     * False on a fresh install, and since FIRST_SESSION is not a session key, signing out does not
     * make the next session count as first again.
     */
    fun setFirstSession(set: Boolean) = putBoolean(FIRST_SESSION, set)
    fun isFBFirstAppOpen(): Boolean = getBoolean(FB_FIRST_APP_OPEN)
    fun setFBFirstAppOpen(open: Boolean) = putBoolean(FB_FIRST_APP_OPEN, open)
    /**
     * Starts at 0; callers store the incremented value themselves, as there is no increment helper
     * here.
     */
    fun getOTPSessionCount(): Int = getInt(OTP_SESSION_COUNT)
    fun setOTPSessionCount(count: Int) = putInt(OTP_SESSION_COUNT, count)
    var feedBackSessionCount: Int
        get() = getInt(FEEDBACK_SESSION_COUNT)
        set(value) = putInt(FEEDBACK_SESSION_COUNT, value)
    var feedbackGiven: Boolean
        get() = getBoolean(FEEDBACK_GIVEN)
        set(value) = putBoolean(FEEDBACK_GIVEN, value)
    val isFeedBackGiven: Boolean
        get() = feedbackGiven
    var downloadSessionCount: Int
        get() = getInt(DOWNLOAD_SESSION_COUNT)
        set(value) = putInt(DOWNLOAD_SESSION_COUNT, value)
    fun getLocationPermissionSessionCount(): Int = getInt(LOCATION_PERMISSION_SESSION_COUNT)
    fun setLocationPermissionSessionCount(count: Int) = putInt(LOCATION_PERMISSION_SESSION_COUNT, count)
    fun getContactPermissionSessionCount(): Int = getInt(CONTACT_PERMISSION_SESSION_COUNT)
    fun setContactPermissionSessionCount(count: Int) = putInt(CONTACT_PERMISSION_SESSION_COUNT, count)

    // config
    fun setBaseUrlListForUserApi(list: List<String>?) = putString(BASE_URL_USER, Gson().toJson(list ?: emptyList<String>()))
    /**
     * As with the user list, a null list is stored as "[]", so the key exists, but firstBaseUrl
     * finds no first entry and falls back.
     */
    fun setBaseUrlListForUGCApi(list: List<String>?) = putString(BASE_URL_UGC, Gson().toJson(list ?: emptyList<String>()))
    fun setBaseUrlListForContactApi(list: List<String>?) = putString(BASE_URL_CONTACT, Gson().toJson(list ?: emptyList<String>()))

    /** The first user, UGC or contact base URL that config gave, or, before config has arrived, the config host. */
    fun getBaseURLForUser(): String = firstBaseUrl(BASE_URL_USER)
    fun getBaseURLForUGC(): String = firstBaseUrl(BASE_URL_UGC)
    fun getBaseURLForContact(): String = firstBaseUrl(BASE_URL_CONTACT)

    private fun firstBaseUrl(key: String): String {
        val stored = getString(key)
        // The value is parsed with Gson on every call, because the list is kept as one JSON
        // string.
        val list = if (stored == null) null else Gson().fromJson(stored, Array<String>::class.java)
        // This does not loop back, because configBaseUrl reads only a system property and does not
        // call this helper.
        return list?.firstOrNull() ?: BaseUrlHelper.configBaseUrl
    }

    /**
     * False when never set, so the app is treated as up until config says otherwise.
     */
    val isAppDown: Boolean
        get() = getBoolean(APP_DOWN)
    fun setAppDown(down: Boolean) = putBoolean(APP_DOWN, down)
    val isAppUpdateAvailable: Boolean
        get() = getBoolean(APP_UPDATE_AVAILABLE)
    fun setAppUpdateAvailable(available: Boolean) = putBoolean(APP_UPDATE_AVAILABLE, available)
    /**
     * Stored outside the session keys, so the key survives logout.
     */
    fun setGoogleApiKey(key: String?) = putString(GOOGLE_API_KEY, key)
}
