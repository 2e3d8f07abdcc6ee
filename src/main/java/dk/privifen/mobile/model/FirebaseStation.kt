/*
 * Models a docking station, usually built by from() out of a DockStationFirestore record, which
 * converts numbers, coordinates and category strings and fills in defaults for missing values. A
 * freeDocks value of -1 means the count is unknown. Equality and hashing use only id. The string
 * helpers build an address and a free-dock label from the private fields.
 */
package dk.privifen.mobile.model

import android.location.Location

import dk.privifen.mobile.ui.widget.VehicleCategory

class FirebaseStation
constructor(
    var id: Int = -1,
    var availableBikes: Int,
    var country: String,
    private val city: String,
    private val street: String,
    private val StreetBuildingIdentifier: String,
    var location: Location,
    var name: String,
    var freeDocks: Int = -1,
    var isVirtual: Boolean = false,
    var freeBods: Int = 0,
    var availableCategories: List<VehicleCategory>?,
    val fleet: String,
    val tenant: String
) {

    fun availableBOD(): Boolean {
        return freeBods != 0
    }

    // Unknown docks are stored as -1, which is nonzero, so an unknown count makes this return
    // true.
    fun availableDockingStation(): Boolean {
        return freeDocks != 0 || availableBOD()
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    // Like hashCode, this compares only id, so two snapshots of one station with different counts
    // are equal. The javaClass check rejects subclasses.
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other?.javaClass != javaClass) {
            return false
        }
        other as FirebaseStation
        return this.id == other.id
    }
    override fun toString(): String {
        return "DockStation(id=$id, name='$name')"
    }

    // An empty city returns "", and a city with no street returns the city alone. For example,
    // city "C", identifier "12" and street "S" give "C, 12 S".
    fun getAddress(): String {
        if (city.isEmpty()) {
            return ""
        }
        if (street.isEmpty()) {
            return city
        }

        val identifier = StreetBuildingIdentifier
        return buildString {
            append(city)
            append(", ")
            if (identifier.isNotEmpty()) {
                append(identifier)
                append(" ")
            }
            append(street)
        }
    }

    fun getFreeDocks(): String {
        // Any negative count, including the -1 for unknown, gives "n/a"; 0 gives "0".
        return if (this.freeDocks > -1) {
            this.freeDocks.toString()
        } else {
            "n/a"
        }
    }

    fun getAvailableSpot(): Int {
        // With the -1 unknown value this sums to one less than freeBods, e.g. 3 + (-1) = 2.
        return freeBods.plus(freeDocks)
    }

    fun getTenantId(): String {
        // Tenant comes first, then fleet, then a slash, e.g. "t" and "f" give "tf/".
        return tenant + fleet + "/"
    }

    companion object {
        private fun getStationLocation(firestore: DockStationFirestore): Location {
            // Uses an empty provider name; the !! throws NullPointerException if the record has no
            // Location.
            val location = Location("")
            location.latitude = firestore.Location!!.latitude
            location.longitude = firestore.Location!!.longitude
            return location
        }

        private fun getStationLocationApi(location: dk.privifen.common.model.rest.data.enclosed.Location): android.location.Location {
            val loc = android.location.Location("")
            loc.latitude = location.geoPoint.latitude
            loc.longitude = location.geoPoint.longitude
            return loc
        }

        fun from(dockStationFirestore: DockStationFirestore): FirebaseStation {
            // "E-Bike" and every unrecognised string map to EBIKE; only "Bike" maps to BIKE.
            val categories = dockStationFirestore.AvailableCategories.map {
                when (it) {
                    "E-Bike" -> VehicleCategory.EBIKE
                    "Bike" -> VehicleCategory.BIKE
                    else -> VehicleCategory.EBIKE
                }
            }

            return FirebaseStation(
                    id = dockStationFirestore.DockingStationId,
                    availableBikes = if (dockStationFirestore.AvailableBikes.isNaN()) 0 else dockStationFirestore.AvailableBikes.toInt(),
                    country = dockStationFirestore.Country,
                    city = dockStationFirestore.City,
                    street = dockStationFirestore.Street,
                    StreetBuildingIdentifier = dockStationFirestore.StreetBuildingIdentifier,
                    location = getStationLocation(dockStationFirestore),
                    name = dockStationFirestore.Name,
                    freeDocks = dockStationFirestore.FreeDocks ?: -1,
                    isVirtual = dockStationFirestore.IsVirtual,
                    freeBods = if (dockStationFirestore.FreeBods?.isNaN() != false) 0 else (dockStationFirestore.FreeBods ?: 0).toInt(),
                    availableCategories = categories,
                    fleet = dockStationFirestore.Fleet,
                    tenant = dockStationFirestore.Tenant
            )
        }
    }
}
