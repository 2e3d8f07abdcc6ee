/*
 * Holds an optional communication id, photo URL and report id; only communicationId defaults to
 * null.
 */
package dk.privifen.common.model.rest.request

data class CommunicationId(
    val communicationId: String? = null,
    val photoUrl: String?,
    val reportId: Int?,
)
