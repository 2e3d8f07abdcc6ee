/*
 * Nestable filter node whose fields default to null and whose filters list defaults to a new empty
 * mutable list for each instance.
 */
package dk.privifen.common.model.rest.data.enclosed

data class FilterRequest(
    val field: String? = null,

    val operator: String? = null,

    val value: String? = null,

    val logic: String? = null,

    val filters: MutableList<FilterRequest> = mutableListOf()
)
