/*
 * Concrete circular geofence that stores a center point and the attributes shared by all
 * geofences, and exposes them through the Geofence accessors. Only the name and the active flag
 * can change after construction. Equality and hashing are inherited from Geofence and depend on
 * the id alone. So renaming a fence or toggling its activity never changes where it sits in a set
 * or map.
 */
package dk.privifen.mobile.model.geofence.data;

import kotlin.jvm.internal.Intrinsics;

public final class CircleGeofence extends Geofence {
    /**
     * Circle center as a Point, so toGoogleMapsPoint can turn it into a map LatLng.
     */
    private final Point center;
    private final String customerCareOpenHours;
    private final Integer dockingStationId;
    private final String fleet;
    private final int id;
    private boolean isActive;
    private String name;
    private final Geofence.Rule rule;
    private final String serviceOpenHours;
    private final String tenant;
    private final String timeZone;
    private final Geofence.Type type;

    /**
     * center, name, rule, type and tenant are null-checked and throw before any field is assigned.
     * dockingStationId, fleet and the open-hours and time-zone strings may be null. The type
     * argument is stored as passed and is not compared with the circular shape of this class.
     */
    public CircleGeofence(Point center, int id, boolean isActive, String name, Geofence.Rule rule, Integer dockingStationId, Geofence.Type type, String tenant, String fleet, String customerCareOpenHours, String serviceOpenHours, String timeZone) {
        Intrinsics.checkNotNullParameter(center, "center");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(rule, "rule");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(tenant, "tenant");
        this.center = center;
        this.id = id;
        // Stored in a mutable field because setActive may flip it later.
        this.isActive = isActive;
        this.name = name;
        this.rule = rule;
        this.dockingStationId = dockingStationId;
        this.type = type;
        this.tenant = tenant;
        this.fleet = fleet;
        this.customerCareOpenHours = customerCareOpenHours;
        this.serviceOpenHours = serviceOpenHours;
        this.timeZone = timeZone;
    }

    public final Point getCenter() {
        return this.center;
    }

    @Override
    public String getCustomerCareOpenHours() {
        return this.customerCareOpenHours;
    }

    @Override
    public Integer getDockingStationId() {
        return this.dockingStationId;
    }

    @Override
    public String getFleet() {
        return this.fleet;
    }

    @Override
    public int getId() {
        return this.id;
    }

    @Override
    public String getName() {
        return this.name;
    }

    @Override
    public Geofence.Rule getRule() {
        return this.rule;
    }

    @Override
    public String getServiceOpenHours() {
        return this.serviceOpenHours;
    }

    @Override
    public String getTenant() {
        return this.tenant;
    }

    @Override
    public String getTimeZone() {
        return this.timeZone;
    }

    @Override
    public Geofence.Type getType() {
        return this.type;
    }

    @Override
    public boolean isActive() {
        return this.isActive;
    }

    @Override
    public void setActive(boolean active) {
        this.isActive = active;
    }

    @Override
    public void setName(String name) {
        // A null name is rejected with an exception. Renaming leaves the id, and therefore
        // equality and the hash code, unchanged.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }
}
