/*
 * Confirmation states of a membership; for each constant the string from getStatus equals the JSON
 * name Gson uses, so either form compares equal to raw JSON text.
 */
package dk.privifen.common.model.rest.data.enclosed;

import com.google.gson.annotations.SerializedName;

public enum MembershipStatus {
    @SerializedName("Confirmed") CONFIRMED("Confirmed"),
    @SerializedName("Rejected") REJECTED("Rejected"),
    @SerializedName("Unconfirmed") UNCONFIRMED("Unconfirmed");

    private final String status;

    MembershipStatus(String status) {
        this.status = status;
    }

    public final String getStatus() {
        return status;
    }
}
