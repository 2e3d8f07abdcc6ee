/*
 * Record of a linked social network in which all three fields, type included, are nullable.
 */
package dk.privifen.common.model.rest.data.enclosed

data class ConnectedSocialNetwork(
    val type: ConnectedSocialNetworkType?,
    val createdDate: String?,
    val socialID: String?
)
