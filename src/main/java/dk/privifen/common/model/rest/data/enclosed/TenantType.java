/*
 * Immutable triple of cluster, instance and fleet strings, all required to be non-null.
 */
package dk.privifen.common.model.rest.data.enclosed;

import kotlin.jvm.internal.Intrinsics;

public final class TenantType {
    private final String cluster;
    private final String instance;
    private final String fleet;

    public final String getCluster() { return cluster; }

    public final String getFleet() { return fleet; }

    public final String getInstance() { return instance; }

    /**
     * All three arguments are checked before any field is assigned, so a null anywhere throws and
     * no instance is created.
     */
    public TenantType(String cluster, String instance, String fleet) {
        Intrinsics.checkNotNullParameter(cluster, "cluster");
        Intrinsics.checkNotNullParameter(instance, "instance");
        Intrinsics.checkNotNullParameter(fleet, "fleet");
        this.cluster = cluster;
        this.instance = instance;
        this.fleet = fleet;
    }
}
