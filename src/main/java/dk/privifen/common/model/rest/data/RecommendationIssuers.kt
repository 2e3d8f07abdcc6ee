/*
 * Holds one recommendation issuer as an integer id, a name and a tenant id string.
 */
package dk.privifen.common.model.rest.data

data class RecommendationIssuers(
    val id: Int,
    val name: String,
    val tenantId: String,
)
