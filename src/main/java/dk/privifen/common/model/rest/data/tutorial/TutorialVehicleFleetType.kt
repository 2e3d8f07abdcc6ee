package dk.privifen.common.model.rest.data.tutorial

import com.google.gson.annotations.SerializedName

/**
 * The vehicle fleets a tutorial can show. serializedName is the name the back end and the video
 * tutorial config use for the fleet.
 */
enum class TutorialVehicleFleetType(val serializedName: String) {
    @SerializedName("Forte") FORTE("Forte"),
    @SerializedName("Free") FREE("Free"),
    @SerializedName("ForteMuscular") FORTE_MUSCULAR("ForteMuscular"),
    @SerializedName("Muscular") MUSCULAR("Muscular"),
    @SerializedName("Libera7Hub") LIBERA_7HUB("Libera7Hub")
}
