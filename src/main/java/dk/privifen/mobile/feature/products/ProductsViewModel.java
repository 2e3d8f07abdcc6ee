/*
 * Backs a subscription products screen. It reads launch options from intent extras, loads one
 * subscription into a SubscriptionSelection, filters that subscription's products for display and
 * requests plan changes. Results reach the UI only through MutableLiveData fields: loading flags,
 * a renew prompt, plan events and error events. Network calls run as RxJava Singles on the io
 * scheduler and deliver on the main thread. readIntentExtras should run before loadSubscription,
 * because the isCurrent flag it sets decides which load path is taken.
 */
package dk.privifen.mobile.feature.products;

import android.content.Intent;
import android.os.BaseBundle;

import androidx.lifecycle.MutableLiveData;

import dk.privifen.common.model.rest.data.SubscriptionDetailsData;
import dk.privifen.common.model.rest.data.SubscriptionInfoData;
import dk.privifen.common.model.rest.data.enclosed.subscription.PriceList;
import dk.privifen.common.model.rest.data.enclosed.subscription.Product;
import dk.privifen.common.model.rest.data.enclosed.subscription.Subscription;
import dk.privifen.mobile.model.User;
import dk.privifen.mobile.ui.BaseViewModel;

import io.reactivex.Single;

import kotlin.Unit;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import logging.Logger;
import logging.LoggerFactory;

import app.network.StatusException;

import io.reactivex.functions.Consumer;

import app.bike.AuthRepository;
import app.bike.GeofenceRepository;
import app.bike.TenantSettings;

import app.subscription.SubscriptionSelection;
import app.subscription.SubscriptionService;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;

/**
 * ProductsViewModel - handle selected/current subscription: show/hide prompts, holds the currently selected subscription, fetch details, change plans.
 */
public final class ProductsViewModel extends BaseViewModel {
    /**
     * Supplies the cached current products, subscription info fetches and product change requests.
     */
    private final SubscriptionService productsRepository;

    private final GeofenceRepository geoFenceRepository;

    private final TenantSettings settingsRepository;

    private final AuthRepository authRepository;

    /**
     * True while a subscription load or a non-coupon plan change is in flight; the success and
     * error paths both clear it.
     */
    private final MutableLiveData<Boolean> loadingState;

    /**
     * Fed only by handleError, so it never holds a ChangePlanSuccess.
     */
    private final MutableLiveData<PlanState> errorEvents;

    private final MutableLiveData<Boolean> couponLoading;

    /**
     * Set to true only by showRenewPrompt; nothing here resets it.
     */
    private final MutableLiveData<Boolean> renewPrompt;

    /**
     * Used instead of loadingState when changePlan runs with couponPlan true.
     */
    private final MutableLiveData<Boolean> changePlanLoading;

    /**
     * Receives a ChangePlanSuccess with an empty message once a plan change and the follow-up
     * reload have both succeeded.
     */
    private final MutableLiveData<PlanState> planEvents;

    private final Logger logger;

    /**
     * Each loadSubscription call replaces this with a fresh instance, so a failed load leaves an
     * empty selection rather than the previous one.
     */
    private SubscriptionSelection subscriptionState;

    /**
     * Boxed so it stays null when the extras have no details key.
     */
    private Integer detailsId;

    private boolean viewOnly;

    /**
     * Stays null until readIntentExtras finds a FromCoupon key; the getter exposes null, true or
     * false.
     */
    private Boolean fromCoupon;

    /**
     * Picks the branch in loadSubscription and, on the current path, sets the selection's coupon
     * flag.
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
        this.loadingState = new MutableLiveData<>();
        this.changePlanLoading = new MutableLiveData<>();
        this.renewPrompt = new MutableLiveData<>();
        this.planEvents = new MutableLiveData<>();
        this.errorEvents = new MutableLiveData<>();
        this.couponLoading = new MutableLiveData<>();
    }

    public final MutableLiveData<Boolean> getCouponLoading() {
        return this.couponLoading;
    }

    public final Boolean getFromCoupon() {
        return this.fromCoupon;
    }

    public final MutableLiveData<PlanState> getErrorEvents() {
        return this.errorEvents;
    }

    public final MutableLiveData<Boolean> getLoadingState() {
        return this.loadingState;
    }

    public final MutableLiveData<Boolean> getRenewPrompt() {
        return this.renewPrompt;
    }

    public final MutableLiveData<Boolean> getChangePlanLoading() {
        return changePlanLoading;
    }

    public final MutableLiveData<PlanState> getPlanEvents() {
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
        // Only a StatusException carries a code; every other throwable becomes UnknownError.
        if (error instanceof StatusException) {
            int errorCode = ((StatusException) error).getStatus().getErrorCode();
            // Codes 1504 and 1515 both map to NotAllowedError, and 2919 maps to a RenewError
            // carrying the renew popup title string; any other code, such as 1200, gives
            // UnknownError.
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
        // setValue needs the main thread; both callers run inside observers delivered on
        // AndroidSchedulers.mainThread().
        this.errorEvents.setValue(state);
    }

    /**
     * Refreshes the repository's current product info after a plan change and reports success
     * through planEvents; the caller must add the returned disposable, as changePlan does.
     */
    private final Disposable reloadCurrentProducts() {
        Single observable = this.productsRepository.loadCurrentProductInfo().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        Consumer onSuccess = products -> {
            // Clears loadingState even after a coupon plan change, whose own changePlanLoading
            // flag has already been cleared.
            ProductsViewModel.this.getLoadingState().setValue(Boolean.FALSE);
            ProductsViewModel.this.getPlanEvents().setValue(new PlanState.ChangePlanSuccess(""));
        };
        Consumer onError = error -> {
            ProductsViewModel.this.getLoadingState().setValue(Boolean.FALSE);
            ProductsViewModel.this.handleError((Throwable) error);
        };
        Disposable disposable = observable.subscribe(onSuccess, onError);
        return disposable;
    }

    /**
     * Returns true only when extras exist and contain isCurrent; a missing details or FromCoupon
     * key is only logged. Fields whose key is absent keep their earlier values: extras with
     * details=7 and isCurrent=true but no FromCoupon set detailsId to 7, leave fromCoupon null and
     * return true.
     */
    public final boolean readIntentExtras(Intent intent) {
        boolean result = false;
        BaseBundle extras = intent.getExtras();
        if (extras != null) {
            // Absent ViewOnly means false.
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
     * Flattens every price list of the selected subscription, keeps only products named exactly
     * "Trip Start" or "Unlock", then drops those whose chunk price is zero. Returns null when no
     * subscription is selected or it has no price lists, and an empty list when nothing matches.
     */
    public final List<Product> getFilteredProducts() {
        List<Product> list;
        Subscription subscription = this.subscriptionState.getSubscription();
        if (subscription != null) {
            List<PriceList> priceLists = subscription.getPriceLists();
            if (priceLists != null) {
                List<Product> allProducts = new ArrayList<>();
                for (PriceList priceList : priceLists) {
                    CollectionsKt.addAll(allProducts, priceList.getProducts());
                }
                List<Product> namedProducts = new ArrayList<>();
                for (Product product : allProducts) {
                    boolean onlyStartProduct = Intrinsics.areEqual(product.getProductName(), "Trip Start");
                    boolean onlyUnlockProduct = Intrinsics.areEqual(product.getProductName(), "Unlock");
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
            // Exact comparison: a price of 0.01 is kept, while 0.0 and -0.0 are both dropped.
            boolean hasPrice = !(product.getChunkPrice() == 0.0);
            if (hasPrice) pricedProducts.add(product);
        }
        return pricedProducts;
    }

    public final void showRenewPrompt() {
        this.renewPrompt.setValue(Boolean.TRUE);
    }

    /**
     * Loads the subscription with this id into a new selection and reports through callback: true
     * once the info fetch succeeds, false otherwise. On the current path the id must match an
     * entry in the repository's cached current products, or false is reported at once without any
     * fetch.
     */
    public final void loadSubscription(int subscriptionId, Function1<? super Boolean, Unit> callback) {
        // postValue rather than setValue, so this may be called off the main thread.
        this.loadingState.postValue(Boolean.TRUE);

        this.subscriptionState = new SubscriptionSelection();
        if (this.isCurrent) {
            List<SubscriptionDetailsData> list = this.productsRepository.getCurrentProducts();
            if (list != null) {
                boolean found = false;

                // The loop continues after a match, so duplicate ids in the list would each start
                // a fetch and each invoke the callback.
                for (SubscriptionDetailsData details : list) {
                    if (details.getCurrentSubscription().getSubscriptionId() == subscriptionId) {
                        found = true;
                        CompositeDisposable disposables = getDisposables();
                        Single single = this.productsRepository.fetchSubscriptionInfo(subscriptionId);
                        Single observable = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                        disposables.add(observable.subscribe(result -> {
                            SubscriptionInfoData info = (SubscriptionInfoData) result;
                            ProductsViewModel.this.subscriptionState.setSubscription(info.getSubscription());
                            // Label and flags come from the matched cached entry; since isCurrent
                            // is true in this branch, couponSelected is always true and changed
                            // equals the entry's expired state.
                            ProductsViewModel.this.subscriptionState.setLabel(details.getExpirationDate());
                            ProductsViewModel.this.subscriptionState.setCouponSelected(ProductsViewModel.this.isCurrent());
                            ProductsViewModel.this.subscriptionState.setChanged(ProductsViewModel.this.isCurrent() && details.isExpired());
                            ProductsViewModel.this.getLoadingState().postValue(Boolean.FALSE);
                            callback.invoke(Boolean.TRUE);
                        }, error -> {
                            ProductsViewModel.this.getLoadingState().postValue(Boolean.FALSE);
                            callback.invoke(Boolean.FALSE);
                        }));
                    }
                }
                // On a match the async observer reports the result, so returning here skips the
                // immediate false below.
                if (found) {
                    return;
                }

            }
            // Reached when the cache is null or holds no matching id.
            this.loadingState.postValue(Boolean.FALSE);
            callback.invoke(Boolean.FALSE);
        } else {

            CompositeDisposable disposables = getDisposables();
            Single single = this.productsRepository.fetchSubscriptionInfo(subscriptionId);
            Single observable = single.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
            // Turns a fetch error into callback(false), discarding the throwable.
            Function1 onError = new ErrorCallback(callback);
            disposables.add(observable.subscribe(result -> {
                SubscriptionInfoData info = (SubscriptionInfoData) result;
                // Only the subscription is set on this path; label, coupon and changed flags keep
                // the fresh selection's defaults.
                ProductsViewModel.this.subscriptionState.setSubscription(info.getSubscription());
                ProductsViewModel.this.getLoadingState().postValue(Boolean.FALSE);
                callback.invoke(Boolean.TRUE);
            }, error -> {
                ProductsViewModel.this.getLoadingState().postValue(Boolean.FALSE);
                onError.invoke(error);
            }));
        }
    }

    public static void changePlan$default(ProductsViewModel viewModel, int product, boolean couponPlan, int mask, Object marker) {
        // Default-argument entry: bit 2 of mask means couponPlan was omitted and becomes false, so
        // mask 2 with couponPlan true still calls changePlan(product, false). marker is ignored.
        viewModel.changePlan(product, ((mask & 2) != 0) ? false : couponPlan);

    }

    /**
     * Asks the repository to switch to product, raising changePlanLoading for coupon plans and
     * loadingState otherwise. Success clears that flag and chains reloadCurrentProducts, which
     * emits the ChangePlanSuccess; failure clears it and publishes the error through handleError.
     */
    public final void changePlan(final int product, final boolean couponPlan) {
        Single single;

        Logger planLogger = logger;
        planLogger.info("changePlan. subscrId = " + product);

        if (couponPlan) {
            changePlanLoading.setValue(Boolean.TRUE);
        } else {
            loadingState.setValue(Boolean.TRUE);
        }

        single = productsRepository.changeProduct(product);
        Single subscribed = single.subscribeOn(Schedulers.io());
        Single observed = subscribed.observeOn(AndroidSchedulers.mainThread());
        Consumer onSuccess = result -> {
            logger.info("changePlan. success");
            (couponPlan ? getChangePlanLoading() : getLoadingState()).setValue(Boolean.FALSE);
            // The reload's disposable goes into the same CompositeDisposable as the change
            // request.
            getDisposables().add(reloadCurrentProducts());
        };

        Consumer onError = error -> {
            Throwable throwable = (Throwable) error;
            logger.error("changePlan. Error " + throwable.getMessage());
            (couponPlan ? getChangePlanLoading() : getLoadingState()).setValue(Boolean.FALSE);
            handleError(throwable);
        };
        Disposable disposable = observed.subscribe(onSuccess, onError);

        getDisposables().add(disposable);
    }
}
