/*
 * Holds a locality and its coordinates as strings; city and state default to null when omitted.
 */
package `in`.welrolix.share.model.request

data class LocationModel(val locality: String?, val city: String? = null, val state: String? = null, val lat: String?, val long: String?)
