/*
 * Passes a tenant list through unchanged, so the map step in loadTenantsFleet only adds a non-null
 * check on the list.
 */
package app.subscription;

import dk.privifen.common.model.rest.data.enclosed.Tenant;

import java.util.List;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class IdentityTenantMapper extends Lambda<List<Tenant>> implements Function1<List<Tenant>, List<Tenant>> {
    public static final IdentityTenantMapper INSTANCE = new IdentityTenantMapper();

    IdentityTenantMapper() {
        super(1);
    }

    @Override
    public final List<Tenant> invoke(List<Tenant> it) {
        // A null list fails here instead of reaching subscribers.
        Intrinsics.checkNotNullParameter(it, "it");
        return it;
    }
}
