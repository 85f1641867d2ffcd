/*
 * Wraps a single nullable action string; data class equality compares only it.
 */
package `in`.welrolix.share.model.request

data class InteractionRequestModel(val action: String?)
