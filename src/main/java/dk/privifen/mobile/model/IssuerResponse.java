/*
 * Describes one coupon issuer: its id and name, a pattern for pulling a coupon code out of text,
 * whether a coupon photo is required and whether it is used to detect the code, its prefix list
 * and its IssuerType. isIssuerTypeTPL reads only the IssuerType name. The Companion builds a fixed
 * two-issuer sample list and a non-null placeholder instance.
 */
package dk.privifen.mobile.model;

import androidx.annotation.NonNull;

import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class IssuerResponse implements Serializable {

    public static final Companion Companion = new Companion(null);

    private final int id;
    private final String name;
    @NonNull
    private final String couponCodeExtractorPattern;
    private final boolean requireCouponPhoto;
    private final boolean usePhotoToDetectCode;
    @NonNull
    private final List<CouponIssuerPrefix> couponIssuerPrefix;
    @NonNull
    private final IssuerType issuerType;

    public IssuerResponse(int id, @NonNull String name, @NonNull String couponCodeExtractorPattern, boolean requireCouponPhoto, boolean usePhotoToDetectCode, @NonNull List<CouponIssuerPrefix> couponIssuerPrefix, @NonNull IssuerType issuerType) {
        this.id = id;
        this.name = name;
        this.couponCodeExtractorPattern = couponCodeExtractorPattern;
        this.requireCouponPhoto = requireCouponPhoto;
        this.usePhotoToDetectCode = usePhotoToDetectCode;
        this.couponIssuerPrefix = couponIssuerPrefix;
        this.issuerType = issuerType;
    }

    // Default-argument constructor: bit 4 defaults the pattern to "", bit 0x10 defaults photo detection to true
    public IssuerResponse(int id, String name, String couponCodeExtractorPattern, boolean requireCouponPhoto, boolean usePhotoToDetectCode, List<CouponIssuerPrefix> couponIssuerPrefix, IssuerType issuerType, int mask, DefaultConstructorMarker marker) {
        // Example: mask 0x14 sets both bits, giving an empty pattern and usePhotoToDetectCode true
        // whatever was passed; mask 0 passes every argument through; no other bit changes anything
        // here.
        this(id, name, (mask & 4) != 0 ? "" : couponCodeExtractorPattern, requireCouponPhoto, (mask & 0x10) != 0 ? true : usePhotoToDetectCode, couponIssuerPrefix, issuerType);
    }

    @NonNull
    public final String getCouponCodeExtractorPattern() {
        return this.couponCodeExtractorPattern;
    }

    @NonNull
    public final List<CouponIssuerPrefix> getCouponIssuerPrefix() {
        return this.couponIssuerPrefix;
    }

    public final int getId() {
        return this.id;
    }

    @NonNull
    public final IssuerType getIssuerType() {
        return this.issuerType;
    }

    @NonNull
    public final String getName() {
        return this.name;
    }

    public final boolean getRequireCouponPhoto() {
        return this.requireCouponPhoto;
    }

    public final boolean getUsePhotoToDetectCode() {
        return this.usePhotoToDetectCode;
    }

    /**
     * Lower-cases with Locale.ROOT so the result does not depend on the device language; "TPL",
     * "Tpl" and "tpl" all match, but " TPL" with a leading space does not.
     */
    public final boolean isIssuerTypeTPL() {
        String lowerName = this.issuerType.getName().toLowerCase(Locale.ROOT);
        return Intrinsics.areEqual(lowerName, "tpl");
    }

    public static final class Companion {

        private Companion() {}

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Builds a new list of two sample issuers on each call. Only the second has a TPL type, a
         * coupon-code pattern and both photo flags set, so isIssuerTypeTPL is true for it alone.
         */
        public final List<IssuerResponse> setMock() {
            List prefixes = CollectionsKt.emptyList();
            IssuerResponse firstIssuer = new IssuerResponse(8, "Demo Operator", "", false, false, prefixes, new IssuerType("Demo Operator", true));
            List issuerResponse = CollectionsKt.emptyList();
            IssuerResponse secondIssuer = new IssuerResponse(19, "Northvale", "^(?<couponcode>\\w{20}) - Northvale Transit Ltd\\. - \\d - \\d$", true, true, issuerResponse, new IssuerType("TPL", true));
            return CollectionsKt.listOf(firstIssuer, secondIssuer);
        }

        /**
         * Placeholder used in place of null: id -1, empty strings, no prefixes and an IssuerType
         * whose flag is false.
         */
        @NonNull
        public final IssuerResponse emptyValue() {
            List couponIssuerPrefix = CollectionsKt.emptyList();
            IssuerType issuerType = new IssuerType("", false);
            return new IssuerResponse(-1, "", "", false, false, couponIssuerPrefix, issuerType);
        }
    }
}
