/*
 * Expiration kinds mapped by Gson to the capitalised names shown; note that the JSON name for
 * MONTH is singular.
 */
package dk.privifen.common.model.rest.data.enclosed;

import com.google.gson.annotations.SerializedName;

public enum ExpirationType {
    @SerializedName("Never") NEVER,
    @SerializedName("Hours") HOURS,
    @SerializedName("Days") DAYS,
    @SerializedName("Month") MONTH,
    @SerializedName("Trips") TRIPS;
}
