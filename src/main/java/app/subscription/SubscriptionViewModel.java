package app.subscription;

import androidx.lifecycle.MutableLiveData;

import java.util.List;

import app.auth.AuthManager;
import app.bike.AuthRepository;
import app.bike.BikeRepository;
import app.bike.GeofenceRepository;
import app.data.CouponService;
import app.network.RestCallFactory;
import dk.privifen.common.model.rest.data.RecommendationIssuers;
import dk.privifen.common.model.rest.data.SubscriptionDetailsData;
import dk.privifen.common.model.rest.data.enclosed.Tenant;
import dk.privifen.common.model.rest.data.enclosed.TenantPriceList;
import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.model.geofence.data.Geofence;
import dk.privifen.mobile.ui.BaseViewModel;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

/**
 * The products (bike pass) list: the fleets the user can buy in, the products of the chosen
 * fleet with the coupon issuers recommended there, and the user's current subscriptions, which
 * can be filtered by fleet and marked as favourites.
 */
public final class SubscriptionViewModel extends BaseViewModel {
    private final SubscriptionService productsRepository;
    private final BikeRepository bikeRepository;
    private final GeofenceRepository geoFenceRepository;
    private final RestCallFactory callFactory;
    private final AuthManager authManager;
    private final AuthRepository authRepository;
    private final CouponService couponService;

    private final MutableLiveData<List<Tenant>> tenants = new MutableLiveData<>();
    private final MutableLiveData<Pair<List<Subscription>, List<RecommendationIssuers>>> subscriptionsAndIssuers = new MutableLiveData<>();
    private final MutableLiveData<PriceListState> priceListState = new MutableLiveData<>();
    private final MutableLiveData<Boolean> loading = new MutableLiveData<>();
    private String currentTenantName;
    private String tenantPriceListId;
    private TenantPriceList selectedTenantPriceList;
    private String selectedCode;

    public SubscriptionViewModel(SubscriptionService productsRepository, BikeRepository bikeRepository, GeofenceRepository geoFenceRepository, RestCallFactory callFactory, AuthManager authManager, AuthRepository authRepository, CouponService couponService) {
        this.productsRepository = productsRepository;
        this.bikeRepository = bikeRepository;
        this.geoFenceRepository = geoFenceRepository;
        this.callFactory = callFactory;
        this.authManager = authManager;
        this.authRepository = authRepository;
        this.couponService = couponService;
    }

    public final MutableLiveData<List<Tenant>> getTenants() {
        return this.tenants;
    }

    public final MutableLiveData<Pair<List<Subscription>, List<RecommendationIssuers>>> getSubscriptionsAndIssuers() {
        return this.subscriptionsAndIssuers;
    }

    /** The current subscriptions as the screen shows them; the same data as getPriceListState. */
    public final MutableLiveData<PriceListState> getPriceList() {
        return this.priceListState;
    }

    public final MutableLiveData<PriceListState> getPriceListState() {
        return this.priceListState;
    }

    public final MutableLiveData<Boolean> getLoading() {
        return this.loading;
    }

    public final GeofenceRepository getGeoFenceRepository() {
        return this.geoFenceRepository;
    }

    public final User getUser() {
        return this.authRepository.getUser();
    }

    /** The signed-in user's id, or null without a user. */
    public final Long getUserId() {
        User user = getUser();
        return user != null ? Long.valueOf(user.getUserId()) : null;
    }

    /** The tenant (fleet path) of the service area the user is in, or null outside any. */
    public final String getGeoFenceId() {
        Geofence geofence = this.geoFenceRepository.getCurrentGeofence();
        return geofence != null ? geofence.getTenantId() : null;
    }

    public final String getCurrentTenantName() {
        return this.currentTenantName;
    }

    public final void setCurrentTenantName(String currentTenantName) {
        this.currentTenantName = currentTenantName;
    }

    /** The id of the price-list tenant whose products are shown. */
    public final String getTenantPriceList() {
        return this.tenantPriceListId;
    }

    public final void setTenantPriceList(String tenantPriceListId) {
        this.tenantPriceListId = tenantPriceListId;
    }

    public final TenantPriceList getSelectedTenantPriceList() {
        return this.selectedTenantPriceList;
    }

    public final void setSelectedTenantPriceList(TenantPriceList selectedTenantPriceList) {
        this.selectedTenantPriceList = selectedTenantPriceList;
    }

    /** The coupon code the screen was opened with, if any. */
    public final String getSelectedCode() {
        return this.selectedCode;
    }

    /**
     * Refreshes the user from the back end; the callback gets whether a user is signed in.
     */
    public final void updateUserInformation(Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        getDisposables().add(this.authManager.fetchCurrentUser()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(user -> callback.invoke(Boolean.TRUE), error -> {
                    postError(error);
                    callback.invoke(Boolean.FALSE);
                }));
    }

    /**
     * Loads the fleets the user can buy products in, then the user's current subscriptions (all
     * fleets, the pager rebuilt).
     */
    public final void loadTenants() {
        this.loading.setValue(Boolean.TRUE);
        getDisposables().add(this.productsRepository.loadTenantsFleet()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    this.tenants.setValue(list);
                    loadCurrentSubscriptions();
                }, error -> {
                    this.loading.setValue(Boolean.FALSE);
                    postError(error);
                }));
    }

    private void loadCurrentSubscriptions() {
        getDisposables().add(this.productsRepository.loadSubscriptionCurrentInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(list -> {
                    this.loading.setValue(Boolean.FALSE);
                    this.priceListState.setValue(new PriceListState(list, this.selectedTenantPriceList, true));
                }, error -> {
                    this.loading.setValue(Boolean.FALSE);
                    postError(error);
                }));
    }

    /**
     * Loads the products of a price-list tenant together with the coupon issuers recommended
     * in it.
     */
    public final void loadProducts(String pricelistTenantId) {
        Intrinsics.checkNotNullParameter(pricelistTenantId, "pricelistTenantId");
        this.loading.setValue(Boolean.TRUE);
        Single<List<Subscription>> products = this.productsRepository.loadProductsForLoggedInUser(pricelistTenantId);
        Single<List<RecommendationIssuers>> issuers = this.couponService.getRecommendationIssuers(pricelistTenantId);
        getDisposables().add(Single.zip(products, issuers, (p, i) -> new Pair<>(p, i))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(pair -> {
                    this.loading.setValue(Boolean.FALSE);
                    this.subscriptionsAndIssuers.setValue(pair);
                }, error -> {
                    this.loading.setValue(Boolean.FALSE);
                    postError(error);
                }));
    }

    /** Shows the current subscriptions of one fleet (all of them for null). */
    public final void updatePriceList(List<SubscriptionDetailsData> subscriptions, TenantPriceList selected) {
        Intrinsics.checkNotNullParameter(subscriptions, "subscriptions");
        this.priceListState.setValue(new PriceListState(subscriptions, selected, true));
    }

    /**
     * Marks (or unmarks) a subscription as a favourite; the callback gets whether the back end
     * took it.
     */
    public final void setFavourite(int subscriptionId, boolean favourite, Function1<? super Boolean, Unit> callback) {
        Intrinsics.checkNotNullParameter(callback, "callback");
        getDisposables().add(this.productsRepository.updateSubscription(subscriptionId, favourite)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(unit -> callback.invoke(Boolean.TRUE), error -> {
                    postError(error);
                    callback.invoke(Boolean.FALSE);
                }));
    }
}
