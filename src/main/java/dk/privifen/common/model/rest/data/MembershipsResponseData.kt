/*
 * Pairs the memberships already connected with the list of membership types that are available to
 * choose.
 */
package dk.privifen.common.model.rest.data

import dk.privifen.common.model.rest.data.enclosed.ConnectedMembership
import dk.privifen.common.model.rest.data.enclosed.MembershipType

data class MembershipsResponseData(
    val connected: List<ConnectedMembership>,
    val availableTypes: List<MembershipType>,
)
