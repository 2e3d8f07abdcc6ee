/*
 * Station record with mutable, capitalised fields and defaults, suited to being filled field by
 * field from Firestore data. Identity rests only on DockingStationId, because equals and hashCode
 * use nothing else. Two snapshots of one station therefore compare equal even when their counts
 * differ.
 */
package dk.privifen.mobile.model

import com.google.firebase.firestore.GeoPoint
import dk.privifen.mobile.ui.widget.VehicleCategory

class DockStationFirestore {
    var Location: GeoPoint? = null
    /**
     * The value -1 marks an unset id, and containsNull treats it, like a null Location, as
     * incomplete.
     */
    var DockingStationId = -1
    var FreeDocks: Int? = null
    var FreeBods: Double? = null
    var AvailableBOD: Int? = null
    var BodLimit: Int? = null
    var AvailableBikes: Double = -1.0
    var AmountOfBookings = -1
    var IsVirtual = false
    var Country = ""
    var City = ""
    var Street = ""
    var StreetBuildingIdentifier = ""
    var Name = ""
    var AvailableCategories = listOf(VehicleCategory.EBIKE.label)
    var IsActive = true
    val Fleet = ""
    val Tenant = ""

    fun containsNull(): Boolean {
        return DockingStationId == -1 || Location == null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other)
            return true
        if (javaClass != other?.javaClass)
            return false
        val that = other as DockStationFirestore
        return DockingStationId == that.DockingStationId
    }

    override fun hashCode(): Int {
        return DockingStationId.hashCode()
    }

    fun fullAddress(): String {
        if (City.isEmpty())
            return ""
        if (Street.isEmpty())
            return City

        // For example, City "Town", identifier "5" and Street "High St" give "Town, 5 High St".
        // With no identifier, the result is "Town, High St".
        val separator = ", "
        val type = StringBuilder()
        return type.apply {
            append(City)
            append(separator)
            if (StreetBuildingIdentifier.isNotEmpty()) {
                append(StreetBuildingIdentifier)
                append(" ")
            }
            append(Street)
        }.toString()
    }
}
