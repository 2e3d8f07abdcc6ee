/*
 * Tenant record whose id, parent id and code are fixed, while the name and the numeric type can be
 * changed after construction through setters.
 */
package dk.privifen.common.model.rest.data.enclosed;

import kotlin.jvm.internal.Intrinsics;

public final class Tenant {
    private final String tenantId;
    private final String parentTenantId;
    private final String tenantCode;
    private String tenantName;
    private int tenantType;

    /**
     * tenantId is the only reference argument left unchecked, so it alone may be null; a null
     * parentTenantId, tenantCode or tenantName throws before any field is set.
     */
    public Tenant(String tenantId, String parentTenantId, String tenantCode, String tenantName, int tenantType) {
        Intrinsics.checkNotNullParameter(parentTenantId, "parentTenantId");
        Intrinsics.checkNotNullParameter(tenantCode, "tenantCode");
        Intrinsics.checkNotNullParameter(tenantName, "tenantName");
        this.tenantId = tenantId;
        this.parentTenantId = parentTenantId;
        this.tenantCode = tenantCode;
        this.tenantName = tenantName;
        this.tenantType = tenantType;
    }

    public final String getParentTenantId() { return parentTenantId; }

    public final String getTenantCode() { return tenantCode; }

    public final String getTenantId() { return tenantId; }

    public final String getTenantName() { return tenantName; }

    public final int getTenantType() { return tenantType; }

    /**
     * Keeps the constructor's non-null rule: a null name throws and leaves the previous name in
     * place.
     */
    public final void setTenantName(String tenantName) { Intrinsics.checkNotNullParameter(tenantName, "<set-?>"); this.tenantName = tenantName; }

    /**
     * No range check is made, so any int, including zero or a negative value, is stored.
     */
    public final void setTenantType(int tenantType) { this.tenantType = tenantType; }
}
