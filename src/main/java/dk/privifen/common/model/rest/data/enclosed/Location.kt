/*
 * Wraps a geographic point with an optional address and builds display strings from whichever
 * address fields are set.
 */
package dk.privifen.common.model.rest.data.enclosed

import java.util.Locale

data class Location(val geoPoint: GeoPoint, val address: UserAddressInfo?) {
    /**
     * String templates print a null address or field as the text null, so a missing address gives
     * "null, null".
     */
    fun getCityAndStreet(): String {
        return "${address?.city}, ${address?.street}"
    }

    fun getStreetAndCity(): String {
        return "${address?.street} ${address?.city}"
    }

    // Street, building, zip code and city, each part only when present; street and city start upper-case
    fun getStringForEndTrip(): String {
        val street = address?.street?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }
        val city = address?.city?.replaceFirstChar { if (it.isLowerCase()) it.titlecase(Locale.ROOT) else it.toString() }

        // Example: street "main st", building "5", zip "2100" and no city gives "Main st 5 2100".
        // With no street, the result starts with a space.
        var stringBuilder = "${street ?: ""}"
        address?.streetBuildingIdentifier?.let { stringBuilder += " $it" }
        address?.zipCode?.let { stringBuilder += " $it" }
        city?.let { stringBuilder += " $it" }
        return stringBuilder
    }
}
