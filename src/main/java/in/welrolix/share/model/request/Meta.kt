/*
 * Holds a device id, the only field in these models that cannot be null.
 */
package `in`.welrolix.share.model.request

data class Meta(val deviceId:String)
