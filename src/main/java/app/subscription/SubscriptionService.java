/*
 * Wraps the subscription REST calls from RestCallFactory in RxJava Singles and post-processes
 * their results. Plan lists are flagged and reordered with coupon-type plans first, and
 * current-subscription responses are cached in currentProducts. changeProduct chains the server
 * change with a user refresh that reports the change to ChangePlanTracker through
 * ChangeProductUserCallback. Post-processing runs only when a caller subscribes and the call
 * succeeds, so currentProducts stays null until a current-info Single has emitted. The static
 * accessors and small static helpers let the separate callback classes and RxJava lambdas reach
 * private fields and Kotlin functions.
 */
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

import io.reactivex.Single;
import io.reactivex.SingleSource;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

public final class SubscriptionService {
    private final RestCallFactory callFactory;
    private final ChangePlanTracker changePlanAnalytics;
    private final AuthRepository authRepository;
    private final AuthManager authManager;
    private final Logger logger;
    /**
     * Last list from loadCurrentProductInfo or loadSubscriptionCurrentInfo; it is null before
     * either succeeds and is replaced, not merged, by each later success.
     */
    private List<SubscriptionDetailsData> currentProducts;

    public SubscriptionService(RestCallFactory callFactory, ChangePlanTracker changePlanAnalyticsSupervisor, AuthRepository authRepository, AuthManager authManager) {
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");
        Intrinsics.checkNotNullParameter(changePlanAnalyticsSupervisor, "changePlanAnalyticsSupervisor");
        Intrinsics.checkNotNullParameter(authRepository, "authRepository");
        Intrinsics.checkNotNullParameter(authManager, "authManager");
        this.callFactory = callFactory;
        this.changePlanAnalytics = changePlanAnalyticsSupervisor;
        this.authRepository = authRepository;
        this.authManager = authManager;
        this.logger = LoggerFactory.INSTANCE.getLogger(SubscriptionService.class);
    }

    /**
     * Static accessors let ChangeProductUserCallback reach the private tracker and logger.
     */
    public static final ChangePlanTracker getChangePlanAnalytics(SubscriptionService service) {
        return service.changePlanAnalytics;
    }

    public static final Logger getLogger(SubscriptionService service) {
        return service.logger;
    }

    /**
     * This helper and the other static map helpers adapt a Kotlin function to an RxJava function
     * by casting its result; a null callback or input fails the parameter checks.
     */
    private static final SingleSource flatMapProductChange(Function1 callback, Object p0) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (SingleSource) callback.invoke(p0);
    }

    private static final Unit mapRefreshedUser(Function1 callback, Object p0) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (Unit) callback.invoke(p0);
    }

    // Coupon plans come first; each group is sorted by its order value
    private final List<Subscription> sortCouponsFirst(List<Subscription> list) {
        // The coupon flag of every element is recomputed from its membership type, so the caller's
        // Subscription objects are changed in place before the split.
        for (Subscription subscription : list) {
            subscription.setCoupon(isCouponType(subscription.getMembershipType()));
        }
        // Two separate filtering passes keep coupons and regular plans apart even when their order
        // values interleave.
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
        // sortedWith returns new, stably sorted lists. Example: regular A order 2, coupon B order
        // 5, discount C order 1, regular D order 1 give coupons C, B and regular D, A, so the
        // result is C, B, D, A.
        coupons = CollectionsKt.sortedWith(coupons, new CouponOrderComparator<>());
        regular = CollectionsKt.sortedWith(regular, new RegularOrderComparator<>());
        return CollectionsKt.plus(coupons, regular);
    }

    private static final List mapCurrentProductInfo(Function1 callback, Object p0) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (List) callback.invoke(p0);
    }

    private static final List mapProducts(Function1 callback, Object p0) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (List) callback.invoke(p0);
    }

    private static final List mapSubscriptionCurrentInfo(Function1 callback, Object p0) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (List) callback.invoke(p0);
    }

    private static final List mapTenants(Function1 callback, Object p0) {
        Intrinsics.checkNotNullParameter(callback, "$tmp0");
        Intrinsics.checkNotNullParameter(p0, "p0");
        return (List) callback.invoke(p0);
    }

    /**
     * Passes straight through to the REST call with no logging or caching.
     */
    public final Single<Unit> updateSubscription(int id, boolean enabled) {
        return this.callFactory.updateSubscription(id, enabled);
    }

    /**
     * Emits Unit only after both the product change and the user refresh succeed. If the change
     * fails, no refresh is made, and a failed refresh makes the returned Single fail too.
     */
    public final Single<Unit> changeProduct(int i) {
        this.logger.g("changeProduct()");
        Single changeResult = this.callFactory.changeProduct(i);
        Function1 onProductChanged = new Function1<Unit, SingleSource<? extends Unit>>() {
            @Override
            public SingleSource<? extends Unit> invoke(Unit productChangeResponseData) {
                Intrinsics.checkNotNullParameter(productChangeResponseData, "productChangeResponseData");
                SubscriptionService.this.logger.g("changeProduct() new/future subscriptionId = " + i);
                // The cached user is read before the refresh is fetched, so
                // ChangeProductUserCallback reports the ids this object held at that point.
                User user = SubscriptionService.this.authRepository.getUser();
                Single refreshedUser = SubscriptionService.this.authManager.fetchCurrentUser();
                Function1 onUserRefreshed = new ChangeProductUserCallback(SubscriptionService.this, i, user, productChangeResponseData);
                // The tracker runs inside map, so it fires only when the refresh succeeds.
                return refreshedUser.map(o -> mapRefreshedUser(onUserRefreshed, o));
            }
        };
        Single flatMap = changeResult.flatMap(o -> flatMapProductChange(onProductChanged, o));
        Intrinsics.checkNotNullExpressionValue(flatMap, "flatMap(...)");
        return flatMap;
    }

    /**
     * Example: DISCOUNT, COUPON or BUSINESS_COUPON give true; any other type, or null, gives
     * false.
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

    public final Single<SubscriptionInfoData> fetchSubscriptionInfo(int i) {
        return this.callFactory.getProductDetails(i);
    }

    public final Single<List<SubscriptionDetailsData>> loadCurrentProductInfo() {
        this.logger.g("loadCurrentProductInfo");
        Single currentInfo = this.callFactory.getSubscriptionCurrentInfo();
        Function1 storeProducts = new Function1<List<SubscriptionDetailsData>, List<SubscriptionDetailsData>>() {
            public List<SubscriptionDetailsData> invoke(List<SubscriptionDetailsData> list) {
                Intrinsics.checkNotNullParameter(list, "it");
                // Caching happens inside map, so it takes place only when the caller subscribes
                // and the call succeeds.
                SubscriptionService.this.currentProducts = list;
                return list;
            }
        };
        Single mapped = currentInfo.map(o -> mapCurrentProductInfo(storeProducts, o));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        return mapped;
    }

    public final Single<List<Subscription>> loadProducts(String str) {
        // pricelistTenantId must be non-null; it is passed as is to the personalized plans call.
        Intrinsics.checkNotNullParameter(str, "pricelistTenantId");
        this.logger.g("loadProducts");
        Single products = this.callFactory.getPersonalizedSubscriptionPlans(str);
        Function1 sortProducts = new Function1<List<Subscription>, List<Subscription>>() {
            public List<Subscription> invoke(List<Subscription> list) {
                Intrinsics.checkNotNullParameter(list, "it");
                SubscriptionService.this.logger.g("loadProducts() success");
                // The returned list is new, but its Subscription objects are the ones from the
                // response, now carrying the coupon flag.
                return SubscriptionService.this.sortCouponsFirst(list);
            }
        };
        Single mapped = products.map(o -> mapProducts(sortProducts, o));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        return mapped;
    }

    /**
     * Writes its own log line, then behaves exactly like loadProducts.
     */
    public final Single<List<Subscription>> loadProductsForLoggedInUser(String pricelistTenantId) {
        Intrinsics.checkNotNullParameter(pricelistTenantId, "pricelistTenantId");
        this.logger.g("loadProducts for LoggedIn user");
        return loadProducts(pricelistTenantId);
    }

    public final Single<List<SubscriptionDetailsData>> loadSubscriptionCurrentInfo() {
        this.logger.g("loadSubscriptionCurrentInfo()");
        Single currentInfo = this.callFactory.getSubscriptionCurrentInfo();
        Function1 storeProducts = new Function1<List<SubscriptionDetailsData>, List<SubscriptionDetailsData>>() {
            public List<SubscriptionDetailsData> invoke(List<SubscriptionDetailsData> list) {
                Intrinsics.checkNotNullParameter(list, "it");
                // Shares the cache with loadCurrentProductInfo; whichever succeeds last wins.
                SubscriptionService.this.currentProducts = list;
                return list;
            }
        };
        Single mapped = currentInfo.map(o -> mapSubscriptionCurrentInfo(storeProducts, o));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        return mapped;
    }

    public final Single<List<Tenant>> loadTenantsFleet() {
        this.logger.g("loadTenantsFleet");
        Single tenantFleets = this.callFactory.getTenantFleets();
        // The identity mapper leaves the tenant list unchanged; the map step only rejects a null
        // list.
        Function1 identity = IdentityTenantMapper.INSTANCE;
        Single mapped = tenantFleets.map(o -> mapTenants(identity, o));
        Intrinsics.checkNotNullExpressionValue(mapped, "map(...)");
        return mapped;
    }
}
