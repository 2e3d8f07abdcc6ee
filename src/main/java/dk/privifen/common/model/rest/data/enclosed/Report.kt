/*
 * Report with id and status, plus a nullable report type and bike id.
 */
package dk.privifen.common.model.rest.data.enclosed

data class Report(
    val id: Long,
    val status: String,
    val reportType: String?,
    val bikeId: Long?,
)
