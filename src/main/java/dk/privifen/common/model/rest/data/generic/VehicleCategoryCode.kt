package dk.privifen.common.model.rest.data.generic

/**
 * The vehicle category a free-minutes allowance applies to.
 */
enum class VehicleCategoryCode {
    BIKE,
    EBIKE
}
