/*
 * Membership record in which type, status and createdDate are required and the expiration and
 * validation data may be null.
 */
package dk.privifen.common.model.rest.data.enclosed

data class ConnectedMembership(
    val expirationDate : String?,
    val type: MembershipType,
    val validationData : String?,
    val status: MembershipStatus,
    val createdDate : String
)
