/*
 * Pairs a nullable phone number with a required Meta carrying the device id.
 */
package `in`.welrolix.share.model.request

data class PhoneModel(val phoneNumber: String?, val meta: Meta)
