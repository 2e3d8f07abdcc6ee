/*
 * Serializable group of products tied to a vehicle category code, a description and a tenant.
 * Subscription searches its price lists by tenant id, either to find a fleet name or to pair each
 * category code with its products. Companion builds fixed sample lists with no products, which
 * differ only in the tenant sample taken from TenantPriceList.Companion.
 */
package dk.privifen.common.model.rest.data.enclosed.subscription;

import dk.privifen.common.model.rest.data.enclosed.TenantPriceList;

import java.io.Serializable;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class PriceList implements Serializable {

    public static final Companion Companion = new Companion(null);

    private final List<Product> products;

    private final String vehicleCategoryCode;

    private final String description;
    /**
     * May be null; Subscription checks for null before reading this tenant's id or name.
     */
    private final TenantPriceList tenant;

    /**
     * Keeps the given list reference as passed, so later changes to that list show through
     * getProducts.
     */
    public PriceList(List<Product> products, String vehicleCategoryCode, String description, TenantPriceList tenantPriceList) {
        this.products = products;
        this.vehicleCategoryCode = vehicleCategoryCode;
        this.description = description;
        this.tenant = tenantPriceList;
    }

    public final String getDescription() {
        return this.description;
    }

    public final List<Product> getProducts() {
        return this.products;
    }

    public final TenantPriceList getTenant() {
        return this.tenant;
    }

    public final String getVehicleCategoryCode() {
        return this.vehicleCategoryCode;
    }

    public static final class Companion {
        private Companion() {
        }

        /**
         * Each sample has an empty product list, so Subscription.getProductsForTenant on it yields
         * a pair whose product list is empty.
         */
        public final PriceList getMock() {
            return new PriceList(CollectionsKt.emptyList(), "Bike", "BikePass Mock", TenantPriceList.Companion.getMock());
        }

        public final PriceList getMockAlt() {
            return new PriceList(CollectionsKt.emptyList(), "Bike", "BikePass Mock", TenantPriceList.Companion.getMockAlt());
        }

        public final PriceList getMockGrv() {
            return new PriceList(CollectionsKt.emptyList(), "Bike", "BikePass Mock", TenantPriceList.Companion.getMockGrv());
        }

        public final PriceList getMockMtm() {
            return new PriceList(CollectionsKt.emptyList(), "Bike", "BikePass Mock", TenantPriceList.Companion.getMockMtm());
        }

        public /* synthetic */ Companion(DefaultConstructorMarker defaultConstructorMarker) {
            this();
        }
    }
}
