/*
 * Serializable price-list entry for a tenant, whose name and type can be replaced after
 * construction. Companion supplies four fixed sample entries built through the same constructor.
 */
package dk.privifen.common.model.rest.data.enclosed;

import java.io.Serializable;

import kotlin.jvm.internal.Intrinsics;

public final class TenantPriceList implements Serializable {
    /**
     * No argument is checked, so any field may start out null, unlike the later rule setType
     * enforces.
     */
    public TenantPriceList(String parentTenantId, String code, String name, String type, String id) {
        this.parentTenantId = parentTenantId;
        this.code = code;
        this.name = name;
        this.type = type;
        this.id = id;
    }

    public final String getCode() { return this.code; }

    public final String getId() { return this.id; }

    public final String getName() { return this.name; }

    public final String getParentTenantId() { return this.parentTenantId; }

    public final String getType() { return this.type; }

    /**
     * Accepts null, unlike setType.
     */
    public final void setName(String name) { this.name = name; }

    /**
     * Throws on null, so a type set through here is non-null, though the constructor may still
     * have left it null earlier.
     */
    public final void setType(String type) { Intrinsics.checkNotNullParameter(type, "<set-?>"); this.type = type; }

    private final String parentTenantId;
    private final String code;
    private String name;
    private String type;
    private final String id;
    public static final TenantPriceList.Companion Companion = new TenantPriceList.Companion();

    public static final class Companion {
        /**
         * Each mock repeats one path string as both parentTenantId and id, uses its last non-empty
         * segment as code (e.g. "P1/BRI/BRI/ALT/" gives "ALT") and always has type "Fleet".
         */
        public final TenantPriceList getMock() { return new TenantPriceList("P1/BRI/BRI/BRI/", "BRI", "Bari", "Fleet", "P1/BRI/BRI/BRI/"); }

        public final TenantPriceList getMockAlt() { return new TenantPriceList("P1/BRI/BRI/ALT/", "ALT", "Altamura", "Fleet", "P1/BRI/BRI/ALT/"); }

        public final TenantPriceList getMockGrv() { return new TenantPriceList("P1/BRI/BRI/GRV/", "GRV", "Gravina e altamura", "Fleet", "P1/BRI/BRI/GRV/"); }

        public final TenantPriceList getMockMtm() { return new TenantPriceList("P1/BRI/BRI/MTM/", "MTM", "Molfetta", "Fleet", "P1/BRI/BRI/MTM/"); }

        private Companion() { }
    }
}
