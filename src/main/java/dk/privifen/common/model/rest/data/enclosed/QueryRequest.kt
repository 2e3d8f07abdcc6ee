/*
 * Paging request that starts at page 1 with 20 items; only the filter can be reassigned.
 */
package dk.privifen.common.model.rest.data.enclosed

data class QueryRequest(
    val pageIndex: Int = 1,
    val pageSize: Int = 20,
    val sort: List<SortRequest>? = null,
    var filter: FilterRequest = FilterRequest(),
)
