package dk.privifen.common.model.rest.data.tutorial

import com.google.gson.Gson

data class TutorialPagesModel(
    private val items: List<TutorialPageType?>,
    val geofence: TutorialPagesGeofence,
    val serviceHours: TutorialPagesServiceHours,
    val maxTripDuration: TutorialPagesMaxTripDuration,
    val vehicleFleet: TutorialPagesVehicleFleet
) {
    /**
     * Gson maps page names it cannot match to TutorialPageType as null, so those entries are
     * dropped here.
     */
    val notNullItems: List<TutorialPageType> get() = items.filterNotNull()

    companion object {
        // The fallback keeps only the start and end trip pages, with empty lists, blank hours and
        // zero penalty.
        private fun emptyTutorial() = TutorialPagesModel(
            items = listOf(TutorialPageType.START_TRIP, TutorialPageType.END_TRIP),
            vehicleFleet = TutorialPagesVehicleFleet(emptyList()),
            serviceHours = TutorialPagesServiceHours("", "", "", ""),
            geofence = TutorialPagesGeofence(emptyList()),
            maxTripDuration = TutorialPagesMaxTripDuration(0)
        )

        // Falls back to a default tutorial when the JSON cannot be parsed.
        fun fromJsonString(json: String): TutorialPagesModel {
            return try {
                Gson().fromJson(json, TutorialPagesModel::class.java)
            } catch (e: Exception) {
                emptyTutorial()
            }
        }
    }
}
