/*
 * Holds the vehicle fleet types for the tutorial; the default tutorial leaves the list empty.
 */
package dk.privifen.common.model.rest.data.tutorial

data class TutorialPagesVehicleFleet(
    val types: List<TutorialVehicleFleetType>
)
