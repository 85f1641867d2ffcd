package `in`.welrolix.share.helper

/**
 * The base URLs of the user, UGC and contact APIs as config.json lists them, and the index of the
 * one in use for the user and UGC lists. On UnknownHostException or SocketTimeoutException
 * callers take the next URL of the list and retry; an empty string means none is left. Until
 * config has arrived a list is empty, and the first URL of the list stored in SharedPreferenceHelper serves.
 */
object BaseUrlHelper {
    /** Where config.json is fetched: the system property welrolix.config.url, else the app's config host. */
    val configBaseUrl: String
        get() = System.getProperty("welrolix.config.url", "https://storage.example/")


    private var baseUrlUserList: List<String> = ArrayList()
    private var baseUrlUGCList: List<String> = ArrayList()
    private var baseUrlContactList: List<String> = ArrayList()

    @Volatile
    var baseUrlUserIndex: Int = 0
        private set

    @Volatile
    var baseUrlUGCIndex: Int = 0
        private set

    val userBaseUrlCount: Int
        get() = baseUrlUserList.size

    val UGCBaseUrlCount: Int
        get() = baseUrlUGCList.size

    val primaryBaseUrlUser: String
        get() = baseUrlUserList.getOrNull(baseUrlUserIndex) ?: SharedPreferenceHelper.getBaseURLForUser()

    val primaryBaseUrlUGC: String
        get() = baseUrlUGCList.getOrNull(baseUrlUGCIndex) ?: SharedPreferenceHelper.getBaseURLForUGC()

    val primaryBaseUrlContact: String
        get() = baseUrlContactList.firstOrNull() ?: SharedPreferenceHelper.getBaseURLForContact()

    /** Moves to the next user base URL and returns it, or "" when none is left. */
    val nextBaseUrlFroUser: String
        @Synchronized get() {
            if (baseUrlUserIndex + 1 >= baseUrlUserList.size) return ""
            baseUrlUserIndex++
            return baseUrlUserList[baseUrlUserIndex]
        }

    val nextBaseUrlFroUGC: String
        @Synchronized get() {
            if (baseUrlUGCIndex + 1 >= baseUrlUGCList.size) return ""
            baseUrlUGCIndex++
            return baseUrlUGCList[baseUrlUGCIndex]
        }

    /** A new list from config starts again at its first URL. */
    @Synchronized
    fun updateBaseUrlUserList(list: List<String>?) {
        baseUrlUserList = ArrayList(list ?: emptyList())
        baseUrlUserIndex = 0
    }

    @Synchronized
    fun updateBaseUrlUGCList(list: List<String>?) {
        baseUrlUGCList = ArrayList(list ?: emptyList())
        baseUrlUGCIndex = 0
    }

    @Synchronized
    fun updateBaseUrlContactList(list: List<String>?) {
        baseUrlContactList = ArrayList(list ?: emptyList())
    }
}
