/*
 * Two membership kinds, each carrying a type string identical to its Gson name; both names also
 * occur as constants in MembershipCouponType.
 */
package dk.privifen.common.model.rest.data.enclosed;

import com.google.gson.annotations.SerializedName;

public enum MembershipType {
    @SerializedName("Discount") DISCOUNT("Discount"),
    @SerializedName("Student") STUDENT("Student");

    private final String type;

    MembershipType(String type) {
        this.type = type;
    }

    public final String getType() {
        return type;
    }
}
