package app.subscription;

import app.analytics2.ChangePlanTracker;
import app.auth.AuthManager;
import app.bike.AuthRepository;
import logging.Logger;
import logging.LoggerFactory;
import app.network.RestCallFactory;

import dk.privifen.common.model.rest.data.SubscriptionDetailsData;
import dk.privifen.common.model.rest.data.SubscriptionInfoData;
import dk.privifen.common.model.rest.data.enclosed.MembershipCouponType;
import dk.privifen.common.model.rest.data.enclosed.Tenant;
import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription;
import dk.privifen.mobile.model.User;

import app.reactive.u_2;
import app.reactive.y_2;

import iv.Unit;

import java.util.ArrayList;
import java.util.List;

import jv.CollectionsKt;

import uv.Function1;

import vv.Intrinsics;

/**
 * Wraps the subscription REST calls. The two current-info loaders also cache their latest result
 * in currentProducts.
 */
public final class SubscriptionService {
    private final RestCallFactory callFactory;
    private final ChangePlanTracker changePlanAnalytics;
    private final AuthRepository authRepository;
    private final AuthManager authManager;
    private final Logger logger;
    /**
     * Stays null until a current-info load succeeds, and each success replaces it.
     */
    private List<SubscriptionDetailsData> currentProducts;

    public SubscriptionService(RestCallFactory callFactory, ChangePlanTracker changePlanAnalyticsSupervisor, AuthRepository authRepository, AuthManager authManager) {
        Intrinsics.i(callFactory, "callFactory");
        Intrinsics.i(changePlanAnalyticsSupervisor, "changePlanAnalyticsSupervisor");
        Intrinsics.i(authRepository, "authRepository");
        Intrinsics.i(authManager, "authManager");
        this.callFactory = callFactory;
        this.changePlanAnalytics = changePlanAnalyticsSupervisor;
        this.authRepository = authRepository;
        this.authManager = authManager;
        this.logger = LoggerFactory.INSTANCE.getLogger(SubscriptionService.class);
    }

    /**
     * These static accessors let ChangeProductUserCallback reach the private tracker and logger.
     */
    public static final ChangePlanTracker getChangePlanAnalytics(SubscriptionService service) {
        return service.changePlanAnalytics;
    }

    public static final Logger getLogger(SubscriptionService service) {
        return service.logger;
    }

    /**
     * Each helper passes one value to its callback and casts the result to the type the stream
     * step expects.
     */
    private static final y_2 flatMapProductChange(Function1 callback, Object p0) {
        Intrinsics.i(callback, "$tmp0");
        Intrinsics.i(p0, "p0");
        return (y_2) callback.invoke(p0);
    }

    private static final Unit mapRefreshedUser(Function1 callback, Object p0) {
        Intrinsics.i(callback, "$tmp0");
        Intrinsics.i(p0, "p0");
        return (Unit) callback.invoke(p0);
    }

    // Coupon plans come first; each group is sorted by its order value
    private final List<Subscription> sortCouponsFirst(List<Subscription> list) {
        // This changes the coupon flag on the caller's own Subscription objects, not on copies.
        for (Subscription subscription : list) {
            subscription.setCoupon(isCouponType(subscription.getMembershipType()));
        }
        // Two separate passes split the list, and each group keeps its input order until it is
        // sorted.
        List<Subscription> coupons = new ArrayList<>();
        for (Subscription subscription : list) {
            if (subscription.isCoupon()) {
                coupons.add(subscription);
            }
        }
        List<Subscription> regular = new ArrayList<>();
        for (Subscription subscription : list) {
            if (!subscription.isCoupon()) {
                regular.add(subscription);
            }
        }
        CollectionsKt.L0(coupons, new CouponOrderComparator<>());
        CollectionsKt.L0(regular, new RegularOrderComparator<>());
        return CollectionsKt.C0(coupons, regular);
    }

    private static final List mapCurrentProductInfo(Function1 callback, Object p0) {
        Intrinsics.i(callback, "$tmp0");
        Intrinsics.i(p0, "p0");
        return (List) callback.invoke(p0);
    }

    private static final List mapProducts(Function1 callback, Object p0) {
        Intrinsics.i(callback, "$tmp0");
        Intrinsics.i(p0, "p0");
        return (List) callback.invoke(p0);
    }

    private static final List mapSubscriptionCurrentInfo(Function1 callback, Object p0) {
        Intrinsics.i(callback, "$tmp0");
        Intrinsics.i(p0, "p0");
        return (List) callback.invoke(p0);
    }

    private static final List mapTenants(Function1 callback, Object p0) {
        Intrinsics.i(callback, "$tmp0");
        Intrinsics.i(p0, "p0");
        return (List) callback.invoke(p0);
    }

    /**
     * Sent straight to the REST call, with no logging or caching.
     */
    public final u_2<Unit> updateSubscription(int id, boolean enabled) {
        return this.callFactory.updateSubscription(id, enabled);
    }

    public final u_2<Unit> changeProduct(int i) {
        this.logger.g("changeProduct()");
        u_2 changeResult = this.callFactory.changeProduct(i);
        Function1 onProductChanged = new Function1<Unit, y_2<? extends Unit>>() {
            @Override
            public y_2<? extends Unit> invoke(Unit productChangeResponseData) {
                Intrinsics.i(productChangeResponseData, "productChangeResponseData");
                SubscriptionService.this.logger.g("changeProduct() new/future subscriptionId = " + i);
                // This reads the cached user before the refresh below, so the tracker gets the
                // previous subscription id next to the new one.
                User user = SubscriptionService.this.authRepository.getUser();
                u_2 refreshedUser = SubscriptionService.this.authManager.fetchCurrentUser();
                Function1 onUserRefreshed = new ChangeProductUserCallback(SubscriptionService.this, i, user, productChangeResponseData);
                // The chain emits the callback's result only after both the product change and the
                // user refresh succeed.
                return refreshedUser.m(o -> mapRefreshedUser(onUserRefreshed, o));
            }
        };
        u_2 flatMap = changeResult.k(o -> flatMapProductChange(onProductChanged, o));
        Intrinsics.h(flatMap, "flatMap(...)");
        return flatMap;
    }

    /**
     * Null, or any type other than DISCOUNT, COUPON or BUSINESS_COUPON, is treated as a regular
     * plan.
     */
    public final boolean isCouponType(MembershipCouponType membershipCouponType) {
        if (membershipCouponType != null) {
            switch (membershipCouponType) {
                case DISCOUNT:
                case COUPON:
                case BUSINESS_COUPON:
                    return true;
                default:
                    break;
            }
        }
        return false;
    }

    public final List<SubscriptionDetailsData> getCurrentProducts() {
        return this.currentProducts;
    }

    public final u_2<SubscriptionInfoData> fetchSubscriptionInfo(int i) {
        return this.callFactory.getProductDetails(i);
    }

    /**
     * Makes the same call as loadSubscriptionCurrentInfo and caches in the same way. Only the log
     * text differs.
     */
    public final u_2<List<SubscriptionDetailsData>> loadCurrentProductInfo() {
        this.logger.g("loadCurrentProductInfo");
        u_2 currentInfo = this.callFactory.getSubscriptionCurrentInfo();
        Function1 storeProducts = new Function1<List<SubscriptionDetailsData>, List<SubscriptionDetailsData>>() {
            public List<SubscriptionDetailsData> invoke(List<SubscriptionDetailsData> list) {
                Intrinsics.i(list, "it");
                SubscriptionService.this.currentProducts = list;
                return list;
            }
        };
        u_2 mapped = currentInfo.m(o -> mapCurrentProductInfo(storeProducts, o));
        Intrinsics.h(mapped, "map(...)");
        return mapped;
    }

    /**
     * The subscriptions are sorted and flagged inside map, so subscribers get the list in
     * coupon-first order.
     */
    public final u_2<List<Subscription>> loadProducts(String str) {
        Intrinsics.i(str, "pricelistTenantId");
        this.logger.g("loadProducts");
        u_2 products = this.callFactory.getPersonalizedSubscriptionPlans(str);
        Function1 sortProducts = new Function1<List<Subscription>, List<Subscription>>() {
            public List<Subscription> invoke(List<Subscription> list) {
                Intrinsics.i(list, "it");
                SubscriptionService.this.logger.g("loadProducts() success");
                return SubscriptionService.this.sortCouponsFirst(list);
            }
        };
        u_2 mapped = products.m(o -> mapProducts(sortProducts, o));
        Intrinsics.h(mapped, "map(...)");
        return mapped;
    }

    /**
     * Sends the same request as loadProducts; only the log line differs.
     */
    public final u_2<List<Subscription>> loadProductsForLoggedInUser(String pricelistTenantId) {
        Intrinsics.i(pricelistTenantId, "pricelistTenantId");
        this.logger.g("loadProducts for LoggedIn user");
        return loadProducts(pricelistTenantId);
    }

    public final u_2<List<SubscriptionDetailsData>> loadSubscriptionCurrentInfo() {
        this.logger.g("loadSubscriptionCurrentInfo()");
        u_2 currentInfo = this.callFactory.getSubscriptionCurrentInfo();
        Function1 storeProducts = new Function1<List<SubscriptionDetailsData>, List<SubscriptionDetailsData>>() {
            public List<SubscriptionDetailsData> invoke(List<SubscriptionDetailsData> list) {
                Intrinsics.i(list, "it");
                SubscriptionService.this.currentProducts = list;
                return list;
            }
        };
        u_2 mapped = currentInfo.m(o -> mapSubscriptionCurrentInfo(storeProducts, o));
        Intrinsics.h(mapped, "map(...)");
        return mapped;
    }

    /**
     * The mapper returns its input, so the fleet list passes through unchanged.
     */
    public final u_2<List<Tenant>> loadTenantsFleet() {
        this.logger.g("loadTenantsFleet");
        u_2 tenantFleets = this.callFactory.getTenantFleets();
        Function1 identity = IdentityTenantMapper.INSTANCE;
        u_2 mapped = tenantFleets.m(o -> mapTenants(identity, o));
        Intrinsics.h(mapped, "map(...)");
        return mapped;
    }
}
