/*
 * Holds one contact's name and phone number; either may be null.
 */
package `in`.welrolix.share.model.request

data class ContactRequestModel(val contactName: String?, val phoneNumber: String?)
