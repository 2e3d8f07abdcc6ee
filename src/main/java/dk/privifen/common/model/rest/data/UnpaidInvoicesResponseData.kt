/*
 * Wraps one list of untyped elements, so callers must cast each entry themselves.
 */
package dk.privifen.common.model.rest.data

data class UnpaidInvoicesResponseData(
    val list: List<Any>
)
