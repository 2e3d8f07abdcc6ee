/*
 * Concrete polygon geofence that stores a list of coordinate points and the attributes shared by
 * all geofences, and exposes them through the Geofence accessors. Only the name and the active
 * flag can change after construction. Equality and hashing come from Geofence and use the id
 * alone, so two fences with different coordinates but the same id compare equal.
 */
package dk.privifen.mobile.model.geofence.data;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class PolygonGeofence extends Geofence {
    private final List<Point> coordinates;
    private final String customerCareOpenHours;
    private final Integer dockingStationId;
    private final String fleet;
    private final int id;
    private boolean isActive;
    private String name;
    private final Rule rule;
    private final String serviceOpenHours;
    private final String tenant;
    private final String timeZone;
    private final Type type;

    /**
     * name, rule, type, tenant and coordinates are null-checked and throw before any assignment.
     * dockingStationId, fleet and the open-hours and time-zone strings may be null. The parameter
     * order differs from CircleGeofence: id comes first, and dockingStationId sits between tenant
     * and coordinates. Positional calls must therefore follow this exact signature.
     */
    public PolygonGeofence(int id, boolean isActive, String name, Rule rule, Type type, String tenant, Integer dockingStationId, List<Point> coordinates, String fleet, String customerCareOpenHours, String serviceOpenHours, String timeZone) {
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(rule, "rule");
        Intrinsics.checkNotNullParameter(type, "type");
        Intrinsics.checkNotNullParameter(tenant, "tenant");
        Intrinsics.checkNotNullParameter(coordinates, "coordinates");
        this.id = id;
        this.isActive = isActive;
        this.name = name;
        this.rule = rule;
        this.type = type;
        this.tenant = tenant;
        this.dockingStationId = dockingStationId;
        // The list is kept by reference rather than copied, so getCoordinates returns the same
        // list the caller passed in.
        this.coordinates = coordinates;
        this.fleet = fleet;
        this.customerCareOpenHours = customerCareOpenHours;
        this.serviceOpenHours = serviceOpenHours;
        this.timeZone = timeZone;
    }

    public final List<Point> getCoordinates() {
        return this.coordinates;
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
    public Rule getRule() {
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
    public Type getType() {
        return this.type;
    }

    @Override
    public boolean isActive() {
        return this.isActive;
    }

    @Override
    public void setActive(boolean active) {
        // Together with the name, this is the only state that can change, and neither change
        // affects equality or hashing.
        this.isActive = active;
    }

    @Override
    public void setName(String name) {
        // Null is rejected with an exception. The new name leaves the id, and so the fence's
        // identity, untouched.
        Intrinsics.checkNotNullParameter(name, "<set-?>");
        this.name = name;
    }
}
