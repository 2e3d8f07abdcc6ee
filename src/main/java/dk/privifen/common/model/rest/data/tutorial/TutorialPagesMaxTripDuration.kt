/*
 * Holds the tutorial's trip-duration penalty, which the default tutorial sets to zero.
 */
package dk.privifen.common.model.rest.data.tutorial

data class TutorialPagesMaxTripDuration(
    val penalty: Int
)
