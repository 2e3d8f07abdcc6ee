/*
 * Serializable coupon kinds, with Gson mapping each constant to its SerializedName name and
 * getType returning a string.
 */
package dk.privifen.common.model.rest.data.enclosed;

import java.io.Serializable;

import com.google.gson.annotations.SerializedName;

public enum MembershipCouponType implements Serializable {
    @SerializedName("Dsb") DSB("Dsb"),
    @SerializedName("GoBikeVoucher") GOBIKEVOUCHER("GoBikeVoucher"),
    @SerializedName("Discount") DISCOUNT("Discount"),
    @SerializedName("Student") STUDENT("Student"),
    @SerializedName("Coupon") COUPON("Coupon"),
    @SerializedName("BusinessCoupon") BUSINESS_COUPON("BusinessCoupon");

    private final String type;

    /**
     * The constructor argument is stored as the type, and for every constant it matches the
     * serialized JSON name, so getType gives the same text Gson writes.
     */
    MembershipCouponType(String description) {
        this.type = description;
    }

    public final String getType() {
        return type;
    }
}
