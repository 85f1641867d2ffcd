/*
 * Pairs a string id with an untyped payload that callers must cast.
 */
package `in`.welrolix.share.model

data class RowGenericModel(var id : String, var data: Any)
