/*
 * Holds configuration data: lists of base URLs, an app-down flag, the required current app version
 * and an optional key.
 */
package `in`.welrolix.share.model

data class ConfigModel(
    var baseUrlUser: ArrayList<String> = ArrayList(),
    var baseUrlUgc: ArrayList<String> = ArrayList(),
    var baseUrlContact: ArrayList<String> = ArrayList(),
    var isAppDown: Boolean = false,
    var currentAppVersion: String,
    var googleAPIKey: String? = ""

)
