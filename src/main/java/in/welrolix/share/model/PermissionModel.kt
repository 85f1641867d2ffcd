/*
 * Plain holder of a permission request code, the requested permission and its optional grant
 * result.
 */
package `in`.welrolix.share.model

data class PermissionModel(
    var permissionRequestCode: Int,
    var permissionRequested: String?,
    var grantResult: Int?
)
