package dk.privifen.mobile.feature.products;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.lifecycle.m0_2;

import dk.privifen.common.model.rest.data.SubscriptionDetailsData;
import dk.privifen.common.model.rest.data.SubscriptionInfoData;
import dk.privifen.common.model.rest.data.enclosed.subscription.PriceList;
import dk.privifen.common.model.rest.data.enclosed.subscription.Product;
import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseViewModel;

import app.reactive.u_2;

import iv.k0_2;

import java.util.ArrayList;
import java.util.List;

import jv.r_2;

import ku.a_2;
import ku.b_2;

import logging.Logger;
import logging.LoggerFactory;

import app.network.StatusException;

import nu.e_2;

import app.bike.AuthRepository;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;

import app.subscription.SubscriptionSelection;
import app.subscription.SubscriptionService;

import uv.l_2;

import vv.t_2;

/**
 * ProductsViewModel - handle selected/current subscription: show/hide prompts, holds the currently selected subscription, fetch details, change plans.
 */
public final class ProductsViewModel extends BaseViewModel {
    private final SubscriptionService productsRepository;

    private final GeofenceRepository geoFenceRepository;

    private final TenantSettings settingsRepository;

    private final AuthRepository authRepository;

    private final m0_2<Boolean> loadingState;

    private final m0_2<PlanState> errorEvents;

    private final m0_2<Boolean> couponLoading;

    private final m0_2<Boolean> renewPrompt;

    private final m0_2<Boolean> changePlanLoading;

    private final m0_2<PlanState> planEvents;

    private final Logger logger;

    /**
     * Replaced with a fresh instance at the start of every loadSubscription call, so nothing from
     * a previously loaded subscription carries over.
     */
    private SubscriptionSelection subscriptionState;

    /**
     * Stays null when the starting intent has no "details" extra.
     */
    private Integer detailsId;

    private boolean viewOnly;

    /**
     * Stays null until readIntentExtras finds a "FromCoupon" extra, so getFromCoupon can return
     * null.
     */
    private Boolean fromCoupon;

    /**
     * Decides whether loadSubscription looks the id up among the current products before fetching.
     */
    private boolean isCurrent;

    public ProductsViewModel(SubscriptionService productsRepository, GeofenceRepository geoFenceRepository, TenantSettings settingsRepository, AuthRepository authRepository) {
        super();
        this.productsRepository = productsRepository;
        this.geoFenceRepository = geoFenceRepository;
        this.settingsRepository = settingsRepository;
        this.authRepository = authRepository;
        this.logger = LoggerFactory.Companion.getLogger(ProductsViewModel.class);
        this.subscriptionState = new SubscriptionSelection();
        this.loadingState = new m0_2<>();
        this.changePlanLoading = new m0_2<>();
        this.renewPrompt = new m0_2<>();
        this.planEvents = new m0_2<>();
        this.errorEvents = new m0_2<>();
        this.couponLoading = new m0_2<>();
    }

    public final m0_2<Boolean> getCouponLoading() {
        return this.couponLoading;
    }

    public final Boolean getFromCoupon() {
        return this.fromCoupon;
    }

    public final m0_2<PlanState> getErrorEvents() {
        return this.errorEvents;
    }

    public final m0_2<Boolean> getLoadingState() {
        return this.loadingState;
    }

    public final m0_2<Boolean> getRenewPrompt() {
        return this.renewPrompt;
    }

    public final m0_2<Boolean> getChangePlanLoading() {
        return changePlanLoading;
    }

    public final m0_2<PlanState> getPlanEvents() {
        return this.planEvents;
    }

    public final Subscription getSubscription() {
        return this.subscriptionState.getSubscription();
    }

    public final Integer getDetailsId() {
        return detailsId;
    }

    public final User getUser() {
        return authRepository.getUser();
    }

    // Maps server error codes to the state shown to the user
    private final void handleError(Throwable error) {
        PlanState state;
        if (error instanceof StatusException) {
            int errorCode = ((StatusException) error).getError().getErrorCode();
            // Codes 1504 and 1515 give the same not-allowed state. Any other status code, and any
            // error that is not a StatusException, becomes UnknownError.
            if (errorCode == 1504 || errorCode == 1515) {
                state = PlanState.NotAllowedError.INSTANCE;
            } else if (errorCode == 2919) {
                state = new PlanState.RenewError(com.vaimoo.barisharing.R.string.component_popup_renew_title);
            } else {
                state = PlanState.UnknownError.INSTANCE;
            }
        } else {
            state = PlanState.UnknownError.INSTANCE;
        }
        // Every path through this method posts exactly one event to errorEvents.
        this.errorEvents.q(state);
    }

    /**
     * Runs after a successful plan change. The ChangePlanSuccess event is posted only once this
     * reload succeeds. Loading is cleared on both outcomes, and the caller keeps the returned
     * disposable.
     */
    private final b_2 reloadCurrentProducts() {
        u_2 observable = this.productsRepository.loadCurrentProducts().u(fv.a_2.b()).n(ju.a_2.a());
        e_2 onSuccess = products -> {
            ProductsViewModel.this.getLoadingState().q(Boolean.FALSE);
            // Uses an empty message, so every success event posted here equals every other one.
            ProductsViewModel.this.getPlanEvents().q(new PlanState.ChangePlanSuccess(""));
        };
        e_2 onError = error -> {
            ProductsViewModel.this.getLoadingState().q(Boolean.FALSE);
            ProductsViewModel.this.handleError((Throwable) error);
        };
        b_2 disposable = observable.s(onSuccess, onError);
        return disposable;
    }

    /**
     * Returns true only when the extras contain "isCurrent". A missing "details" or "FromCoupon"
     * key is logged but does not change the result. When the intent has no extras, every field
     * keeps its previous value.
     */
    public final boolean readIntentExtras(Intent intent) {
        boolean result = false;
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            // Defaults to false when absent.
            this.viewOnly = extras.getBoolean("ViewOnly", false);
            if (extras.containsKey("details")) {
                this.detailsId = extras.getInt("details");
            } else {
                this.logger.error("init() Invoker didn't pass product details!");
            }
            if (extras.containsKey("FromCoupon")) {
                this.fromCoupon = extras.getBoolean("FromCoupon", false);
            } else {
                this.logger.error("init() Invoker didn't pass product details!");
            }
            if (extras.containsKey("isCurrent")) {
                this.isCurrent = extras.getBoolean("isCurrent");
                result = true;
            } else {
                this.logger.error("init() Invoker didn't pass product details!");
            }
        } else {
            this.logger.error("init() no extras!");
        }
        return result;
    }

    public final boolean isCurrent() {
        return isCurrent;
    }

    public final boolean isViewOnly() {
        return viewOnly;
    }

    /**
     * Products from all price lists are checked against the names "Trip Start" and "Unlock", then
     * those with a zero chunk price are dropped. Returns null when there is no subscription or no
     * price lists, and an empty list when nothing passes.
     */
    public final List<Product> getFilteredProducts() {
        List<Product> list;
        Subscription subscription = this.subscriptionState.getSubscription();
        if (subscription != null) {
            List<PriceList> priceLists = subscription.getPriceLists();
            if (priceLists != null) {
                List<Product> allProducts = new ArrayList<>();
                for (PriceList priceList : priceLists) {
                    r_2.D(allProducts, priceList.getProducts());
                }
                List<Product> namedProducts = new ArrayList<>();
                for (Product product : allProducts) {
                    boolean onlyStartProduct = t_2.d(product.getProductName(), "Trip Start");
                    boolean onlyUnlockProduct = t_2.d(product.getProductName(), "Unlock");
                    if (onlyStartProduct || onlyUnlockProduct) {
                        namedProducts.add(product);
                    }
                }
                list = namedProducts;
            } else {
                list = null;
            }
        } else {
            list = null;
        }
        if (list == null) {
            return null;
        }
        List<Product> pricedProducts = new ArrayList<>();
        for (Product product : list) {
            // This is an exact comparison: only a chunk price of exactly 0.0 is dropped. A
            // negative or tiny nonzero price is kept, and so is NaN, because NaN == 0.0 is false.
            boolean hasPrice = !(product.getChunkPrice() == 0.0);
            if (hasPrice) pricedProducts.add(product);
        }
        return pricedProducts;
    }

    public final void showRenewPrompt() {
        this.renewPrompt.q(Boolean.TRUE);
    }

    /**
     * Reports the outcome through callback: TRUE after the subscription has been stored, FALSE
     * when the fetch fails. For a current subscription, the matching current-product entry also
     * supplies the label and flags.
     */
    public final void loadSubscription(int subscriptionId, l_2<? super Boolean, k0_2> callback) {
        this.loadingState.n(Boolean.TRUE);

        this.subscriptionState = new SubscriptionSelection();
        if (this.isCurrent) {
            List<SubscriptionDetailsData> list = this.productsRepository.getCurrentProducts();
            if (list != null) {

                for (SubscriptionDetailsData details : list) {
                    // A fetch starts for every entry whose id matches, and each fetch invokes
                    // callback on its own.
                    if (details.getCurrentSubscription().getSubscriptionId() == subscriptionId) {
                        a_2 disposables = getDisposables();
                        u_2 single = this.productsRepository.fetchSubscriptionInfo(subscriptionId);
                        u_2 observable = single.u(fv.a_2.b()).n(ju.a_2.a());
                        disposables.e(observable.s(result -> {
                            SubscriptionInfoData info = (SubscriptionInfoData) result;
                            ProductsViewModel.this.subscriptionState.setSubscription(info.getSubscription());
                            ProductsViewModel.this.subscriptionState.setLabel(details.getExpirationDate());
                            // isCurrent is always true in this branch, so couponSelected is always
                            // set to true and changed simply mirrors details.isExpired().
                            ProductsViewModel.this.subscriptionState.setCouponSelected(ProductsViewModel.this.isCurrent());
                            ProductsViewModel.this.subscriptionState.setChanged(ProductsViewModel.this.isCurrent() && details.isExpired());
                            ProductsViewModel.this.getLoadingState().n(Boolean.FALSE);
                            callback.invoke(Boolean.TRUE);
                        }, error -> {
                            ProductsViewModel.this.getLoadingState().n(Boolean.FALSE);
                            callback.invoke(Boolean.FALSE);
                        }));
                    }
                }
                return;

            }
        } else {

            a_2 disposables = getDisposables();
            u_2 single = this.productsRepository.fetchSubscriptionInfo(subscriptionId);
            u_2 observable = single.u(fv.a_2.b()).n(ju.a_2.a());
            // Discards the throwable and only passes false to callback.
            l_2 onError = new ErrorCallback(callback);
            disposables.e(observable.s(result -> {
                SubscriptionInfoData info = (SubscriptionInfoData) result;
                ProductsViewModel.this.subscriptionState.setSubscription(info.getSubscription());
                ProductsViewModel.this.getLoadingState().n(Boolean.FALSE);
                callback.invoke(Boolean.TRUE);
            }, error -> onError.invoke(error)));
        }
    }

    /**
     * Bit 2 of mask means couponPlan was not supplied, and it then defaults to false. Other bits
     * and marker are ignored.
     */
    public static void changePlan$default(ProductsViewModel viewModel, int product, boolean couponPlan, int mask, Object marker) {
        viewModel.changePlan(product, ((mask & 2) != 0) ? false : couponPlan);

    }

    /**
     * Coupon plans drive changePlanLoading and other plans drive loadingState. The same flag is
     * cleared on success and on error, so the two loading indicators stay independent. On success,
     * the success event comes from the products reload and not from this method.
     */
    public final void changePlan(final int product, final boolean couponPlan) {
        u_2 single;

        Logger planLogger = logger;
        planLogger.info("changePlan. subscrId = " + product);

        if (couponPlan) {
            changePlanLoading.q(Boolean.TRUE);
        } else {
            loadingState.q(Boolean.TRUE);
        }

        single = productsRepository.changeProduct2(product);
        u_2 subscribed = single.u(fv.a_2.b());
        u_2 observed = subscribed.n(ju.a_2.a());
        e_2 onSuccess = result -> {
            logger.info("changePlan. success");
            (couponPlan ? getChangePlanLoading() : getLoadingState()).q(Boolean.FALSE);
            // Added to the shared disposables so the reload is tracked along with the other
            // subscriptions.
            getDisposables().e(reloadCurrentProducts());
        };

        e_2 onError = error -> {
            Throwable throwable = (Throwable) error;
            logger.error("changePlan. Error " + throwable.getMessage());
            (couponPlan ? getChangePlanLoading() : getLoadingState()).q(Boolean.FALSE);
            handleError(throwable);
        };
        b_2 disposable = observed.s(onSuccess, onError);

        getDisposables().e(disposable);
    }
}
