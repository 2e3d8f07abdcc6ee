/*
 * Holds weekday and weekend start and end hours as strings, all blank by default.
 */
package dk.privifen.common.model.rest.data.tutorial

data class TutorialPagesServiceHours(
    val endWeekday: String,
    val endWeekend: String,
    val startWeekday: String,
    val startWeekend: String
)
