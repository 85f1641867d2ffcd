/*
 * Pairs a nullable user id with a mutable list of contact entries.
 */
package `in`.welrolix.share.model.request

data class ContactModel(val userId: String?, val contacts: ArrayList<ContactRequestModel>)
