/*
 * Wraps a required Meta, so a device id is always present.
 */
package `in`.welrolix.share.model.request

data class MigrateModel(val meta: Meta)
