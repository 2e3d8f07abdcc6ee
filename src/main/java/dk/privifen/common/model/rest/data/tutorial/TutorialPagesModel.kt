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
        // Gson leaves a field that the JSON lacks null; each such field takes the fallback's value.
        @Suppress("SENSELESS_COMPARISON")
        private fun TutorialPagesModel.withDefaults(fallback: TutorialPagesModel) = copy(
            items = if (items == null) fallback.items else items,
            geofence = if (geofence == null) fallback.geofence else geofence,
            serviceHours = if (serviceHours == null) fallback.serviceHours else serviceHours,
            maxTripDuration = if (maxTripDuration == null) fallback.maxTripDuration else maxTripDuration,
            vehicleFleet = if (vehicleFleet == null) fallback.vehicleFleet else vehicleFleet
        )

        private fun emptyTutorial() = TutorialPagesModel(
            items = listOf(TutorialPageType.START_TRIP, TutorialPageType.END_TRIP),
            vehicleFleet = TutorialPagesVehicleFleet(emptyList()),
            serviceHours = TutorialPagesServiceHours("", "", "", ""),
            geofence = TutorialPagesGeofence(emptyList()),
            maxTripDuration = TutorialPagesMaxTripDuration(0)
        )

        // Falls back to a default tutorial when the JSON cannot be parsed; a field that it lacks
        // takes the default's value.
        fun fromJsonString(json: String): TutorialPagesModel {
            return try {
                val model: TutorialPagesModel? = Gson().fromJson(json, TutorialPagesModel::class.java)
                model?.withDefaults(emptyTutorial()) ?: emptyTutorial()
            } catch (e: Exception) {
                emptyTutorial()
            }
        }
    }
}
