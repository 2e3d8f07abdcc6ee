/*
 * Pairs one issuer prefix with the code chosen for it in a serializable holder. The prefix is
 * fixed at construction, while the code can be swapped later through setPrefixCode.
 */
package app.coupon;

import dk.privifen.mobile.model.CouponIssuerPrefix;
import dk.privifen.mobile.model.CouponIssuerPrefixCode;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class PrefixCodePair implements Serializable {
    private final CouponIssuerPrefix prefix;
    private CouponIssuerPrefixCode prefixCode;

    /**
     * Neither argument may be null; the Kotlin checks throw at once, reporting the labels
     * "question" and "response".
     */
    public PrefixCodePair(CouponIssuerPrefix couponIssuerPrefix, CouponIssuerPrefixCode couponIssuerPrefixCode) {
        Intrinsics.checkNotNullParameter(couponIssuerPrefix, "question");
        Intrinsics.checkNotNullParameter(couponIssuerPrefixCode, "response");
        this.prefix = couponIssuerPrefix;
        this.prefixCode = couponIssuerPrefixCode;
    }

    public final CouponIssuerPrefix getPrefix() {
        return this.prefix;
    }

    public final CouponIssuerPrefixCode getPrefixCode() {
        return this.prefixCode;
    }

    /**
     * This setter also rejects null, so prefixCode can never become null after construction.
     */
    public final void setPrefixCode(CouponIssuerPrefixCode couponIssuerPrefixCode) {
        Intrinsics.checkNotNullParameter(couponIssuerPrefixCode, "<set-?>");
        this.prefixCode = couponIssuerPrefixCode;
    }
}
