/*
 * Mutable record with capitalized field names that keeps geofence data in raw form. The shape is
 * kept in Fence and the rules in Rules, both as plain strings rather than as Point or Rule
 * objects. The non-null string fields start as empty strings and Id starts at -1, so an
 * unpopulated record reads as empty values instead of null. Fleet, the open-hours and time-zone
 * strings and DockingStationId start as null. Some fields have setters, while the open-hours and
 * time-zone fields have only getters.
 */
package dk.privifen.mobile.model.geofence.data;

import kotlin.jvm.internal.Intrinsics;

public final class GeoFenceFirestore {
    private String CustomerCareOpenHours;
    private String Fence = "";
    private String Fleet;
    private String Name = "";
    private String OpenHoursTimeZone;
    private String Rules = "";
    private String ServiceOpenHours;
    private String Tenant = "";
    private boolean IsActive;
    /**
     * Holds -1 until setId stores a real value.
     */
    private int Id = -1;
    /**
     * Nullable. Both null and -1 count as having no docking station in hasDockingStation.
     */
    private Integer DockingStationId;

    public final String getCustomerCareOpenHours() {
        return this.CustomerCareOpenHours;
    }

    public final Integer getDockingStationId() {
        return this.DockingStationId;
    }

    public final String getFence() {
        return this.Fence;
    }

    public final String getFleet() {
        return this.Fleet;
    }

    public final int getId() {
        return this.Id;
    }

    public final boolean getIsActive() {
        return this.IsActive;
    }

    public final String getName() {
        return this.Name;
    }

    public final String getOpenHoursTimeZone() {
        return this.OpenHoursTimeZone;
    }

    public final String getRules() {
        return this.Rules;
    }

    public final String getServiceOpenHours() {
        return this.ServiceOpenHours;
    }

    public final String getTenant() {
        return this.Tenant;
    }

    /**
     * True only when an id is present and is not -1. For example, null gives false, -1 gives false
     * and 7 gives true. equals(-1) boxes -1 to an Integer, so the comparison is by value rather
     * than by reference.
     */
    public final boolean hasDockingStation() {
        return this.DockingStationId != null && !this.DockingStationId.equals(-1);
    }

    public final void setDockingStationId(Integer dockingStationId) {
        this.DockingStationId = dockingStationId;
    }

    public final void setFence(String fence) {
        // Rejecting null keeps Fence non-null, matching its empty-string start value. Name, Rules
        // and Tenant follow the same rule in their setters.
        Intrinsics.checkNotNullParameter(fence, "<set-?>");
        this.Fence = fence;
    }

    public final void setFleet(String fleet) {
        this.Fleet = fleet;
    }

    public final void setId(int id) {
        this.Id = id;
    }

    public final void setIsActive(boolean isActive) {
        this.IsActive = isActive;
    }

    public final void setName(String name) {
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.Name = name;
    }

    public final void setRules(String rules) {
        Intrinsics.checkNotNullParameter(rules, "<set-?>");
        this.Rules = rules;
    }

    public final void setTenant(String tenant) {
        Intrinsics.checkNotNullParameter(tenant, "<set-?>");
        this.Tenant = tenant;
    }
}
