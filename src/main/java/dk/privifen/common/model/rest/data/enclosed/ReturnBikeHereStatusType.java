/*
 * Status results for returning a bike at a location, with getValue returning the same string Gson
 * uses for each constant.
 */
package dk.privifen.common.model.rest.data.enclosed;

import com.google.gson.annotations.SerializedName;

public enum ReturnBikeHereStatusType {
    @SerializedName("Error") ERROR("Error"),
    @SerializedName("OutsideStation") OUTSIDE_STATION("OutsideStation"),
    @SerializedName("InsideStationHasFreeDocks") INSIDE_STATION_WITH_FREE_DOCKS("InsideStationHasFreeDocks"),
    @SerializedName("InsideStationNoFreeDocks") INSIDE_STATION_NO_FREE_DOCKS("InsideStationNoFreeDocks"),
    /**
     * Here the constant name and the JSON name diverge: INSIDE_STATION_DOCKED is read and written
     * as "Docked", and the two constants before it use "Has"/"No" wording unlike their Java names.
     */
    @SerializedName("Docked") INSIDE_STATION_DOCKED("Docked"),
    @SerializedName("InProhibitedZone") IN_PROHIBITED_ZONE("InProhibitedZone"),
    @SerializedName("OutsideServiceArea") OUTSIDE_SERVICE_AREA("OutsideServiceArea");

    private final String value;

    ReturnBikeHereStatusType(String value) {
        this.value = value;
    }

    public final String getValue() { return value; }
}
