package app.coupon;

import android.content.Context;

import androidx.lifecycle.m0_2;

import app.bike.GeofenceRepository;
import app.data.CouponService;
import app.network.RestCallFactory;

import dk.privifen.common.model.rest.data.CouponDetailsData;
import dk.privifen.common.model.rest.data.RecommendedCouponResponseData;
import dk.privifen.common.model.rest.data.SubscriptionInfoData;
import dk.privifen.common.model.rest.data.ValidateCouponCodeResponseData;

import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.ConsentStateHolder;

import iv.Unit;

import java.lang.ref.WeakReference;

import ov.EnumEntries;
import ov.EnumEntriesKt;

import uv.Function1;

import vv.Intrinsics;

/**
 * Drives the recommended-coupon screen. Every async callback reaches this object only through a
 * WeakReference. A callback that arrives after the view model is gone therefore does nothing and
 * does not keep it alive.
 */
public final class RecommendedCouponViewModel extends BaseViewModel {
    private final RestCallFactory callFactory;
    private final CouponService couponService;
    private final GeofenceRepository geoFenceRepository;
    private final m0_2<CouponDetailsData> couponDetails = new m0_2<>();
    private final m0_2<Integer> subscriptionId = new m0_2<>();
    private final m0_2<RecommendedCouponResponseData> recommendedCoupon = new m0_2<>();
    private final m0_2<LoadingState> loadingState = new m0_2<>();
    private String selectedCode;
    /**
     * Calling show starts the redeem flow. The busy flag on this same holder is set and cleared
     * around each request.
     */
    private final ConsentStateHolder progressController = new ConsentStateHolder() {
        @Override
        public void show(Context context) {
            Intrinsics.i(context, "context");
            RecommendedCouponViewModel.this.redeemRecommendedCoupon();
        }
    };

    public enum LoadingState {
        LOADING,
        CODES_AVAILABLE,
        CODES_NOT_AVAILABLE;

        private static final EnumEntries entries = EnumEntriesKt.a(values());
    }

    public RecommendedCouponViewModel(RestCallFactory restCallFactory, GeofenceRepository geofenceRepository, CouponService couponService) {
        Intrinsics.i(restCallFactory, "callFactory");
        Intrinsics.i(geofenceRepository, "geoFenceRepository");
        Intrinsics.i(couponService, "couponService");
        this.callFactory = restCallFactory;
        this.geoFenceRepository = geofenceRepository;
        this.couponService = couponService;
        // Starts in LOADING, so observers see loading until loadCouponCodes posts a result.
        this.loadingState.n(LoadingState.LOADING);
    }

    /**
     * These static accessors let the anonymous callbacks below read the private holders. Removing
     * them breaks those callbacks.
     */
    public static final m0_2 access$getCouponDetailsLiveData$p(RecommendedCouponViewModel recommendedCouponViewModel) {
        return recommendedCouponViewModel.couponDetails;
    }

    public static final m0_2 access$getLoadingStateLiveData$p(RecommendedCouponViewModel recommendedCouponViewModel) {
        return recommendedCouponViewModel.loadingState;
    }

    public static final m0_2 access$getRecommendedCouponLiveData$p(RecommendedCouponViewModel recommendedCouponViewModel) {
        return recommendedCouponViewModel.recommendedCoupon;
    }

    public static final m0_2 access$getSubscriptionIdLiveData$p(RecommendedCouponViewModel recommendedCouponViewModel) {
        return recommendedCouponViewModel.subscriptionId;
    }

    public static final void access$loadSubscriptionInfo(RecommendedCouponViewModel recommendedCouponViewModel, int i4) {
        recommendedCouponViewModel.requestSubscriptionInfo(i4);
    }

    /**
     * Runs when the subscription request finishes. It is the only place that clears the busy flag
     * set in requestSubscriptionInfo, because neither result handler does.
     */
    private static final void dismissProgress(WeakReference weakReference) {
        Intrinsics.i(weakReference, "$weakThis");
        RecommendedCouponViewModel recommendedCouponViewModel = (RecommendedCouponViewModel) weakReference.get();
        if (recommendedCouponViewModel != null) {
            ConsentStateHolder consentStateHolder = recommendedCouponViewModel.progressController;
            if (consentStateHolder != null) {
                consentStateHolder.setBusy(false);
            }
        }
    }

    private static final void forwardSuccess(Function1 function1, Object obj) {
        Intrinsics.i(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void forwardError(Function1 function1, Object obj) {
        Intrinsics.i(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * Sets busy, then fetches product details for the given id. Success posts CouponDetailsData.
     * Failure drops the error and posts 0 to subscriptionId.
     */
    private final void requestSubscriptionInfo(int i4) {
        WeakReference weakReference = new WeakReference(this);
        this.progressController.setBusy(true);
        ku.a_2 disposables = getDisposables();
        hu.u_2 request = this.callFactory.getProductDetails(i4).u(fv.a_2.b()).n(ju.a_2.a()).e(() -> dismissProgress(weakReference));
        Function1 onSuccess = new Function1<SubscriptionInfoData, Unit>() {
            @Override
            public Unit invoke(SubscriptionInfoData subscriptionInfoData) {
                invoke2(subscriptionInfoData);
                return Unit.a;
            }

            public final void invoke2(SubscriptionInfoData subscriptionInfoData) {
                m0_2 couponDetailsLiveData;
                RecommendedCouponViewModel recommendedCouponViewModel = (RecommendedCouponViewModel) weakReference.get();
                if (recommendedCouponViewModel != null && (couponDetailsLiveData = RecommendedCouponViewModel.access$getCouponDetailsLiveData$p(recommendedCouponViewModel)) != null) {
                    couponDetailsLiveData.n(new CouponDetailsData(subscriptionInfoData, null, 2, null));
                }
            }
        };
        nu.e_2 successConsumer = o -> forwardSuccess(onSuccess, o);
        Function1 onError = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable th2) {
                invoke2(th2);
                return Unit.a;
            }

            public final void invoke2(Throwable th2) {
                m0_2 subscriptionIdLiveData;
                RecommendedCouponViewModel recommendedCouponViewModel = (RecommendedCouponViewModel) weakReference.get();
                if (recommendedCouponViewModel == null || (subscriptionIdLiveData = RecommendedCouponViewModel.access$getSubscriptionIdLiveData$p(recommendedCouponViewModel)) == null) {
                    return;
                }
                subscriptionIdLiveData.n(0);
            }
        };
        // The subscription is added to the disposables container, so it is tracked together with
        // the view model's other work.
        disposables.e(request.s(successConsumer, o -> forwardError(onError, o)));
    }

    public final androidx.lifecycle.h0_2<CouponDetailsData> getCouponDetails() {
        return this.couponDetails;
    }

    public final androidx.lifecycle.h0_2<LoadingState> getLoadingState() {
        return this.loadingState;
    }

    public final ConsentStateHolder getProgressController() {
        return this.progressController;
    }

    public final androidx.lifecycle.h0_2<RecommendedCouponResponseData> getRecommendedCoupon() {
        return this.recommendedCoupon;
    }

    public final String getSelectedCode() {
        return this.selectedCode;
    }

    public final androidx.lifecycle.h0_2<Integer> getSubscriptionId() {
        return this.subscriptionId;
    }

    /**
     * selectedCode must be set first. If it is null, no request is made and CODES_NOT_AVAILABLE is
     * posted right away.
     */
    public final void loadCouponCodes() {
        WeakReference weakReference = new WeakReference(this);
        String str = this.selectedCode;
        if (str != null) {
            this.couponService.fetchRecommendedCoupon(str, new Function1<RecommendedCouponResponseData, Unit>() {
                @Override
                public Unit invoke(RecommendedCouponResponseData recommendedCouponResponseData) {
                    invoke2(recommendedCouponResponseData);
                    return Unit.a;
                }

                public final void invoke2(RecommendedCouponResponseData recommendedCouponResponseData) {
                    m0_2 recommendedCouponLiveData;
                    m0_2 loadingStateLiveData;
                    Intrinsics.i(recommendedCouponResponseData, "recommendedCoupon");
                    RecommendedCouponViewModel recommendedCouponViewModel = (RecommendedCouponViewModel) weakReference.get();
                    if (recommendedCouponViewModel != null && (recommendedCouponLiveData = RecommendedCouponViewModel.access$getRecommendedCouponLiveData$p(recommendedCouponViewModel)) != null) {
                        // The coupon is posted before the state changes to CODES_AVAILABLE. An
                        // observer reacting to that state then finds the coupon already set.
                        recommendedCouponLiveData.n(recommendedCouponResponseData);
                    }
                    RecommendedCouponViewModel recommendedCouponViewModel2 = (RecommendedCouponViewModel) weakReference.get();
                    if (recommendedCouponViewModel2 == null || (loadingStateLiveData = RecommendedCouponViewModel.access$getLoadingStateLiveData$p(recommendedCouponViewModel2)) == null) {
                        return;
                    }
                    loadingStateLiveData.n(RecommendedCouponViewModel.LoadingState.CODES_AVAILABLE);
                }
            }, new uv.a_2() {
                @Override
                public Object c() {
                    invoke2();
                    return Unit.a;
                }

                public final void invoke2() {
                    m0_2 loadingStateLiveData;
                    RecommendedCouponViewModel recommendedCouponViewModel = (RecommendedCouponViewModel) weakReference.get();
                    if (recommendedCouponViewModel == null || (loadingStateLiveData = RecommendedCouponViewModel.access$getLoadingStateLiveData$p(recommendedCouponViewModel)) == null) {
                        return;
                    }
                    loadingStateLiveData.n(RecommendedCouponViewModel.LoadingState.CODES_NOT_AVAILABLE);
                }
            });
        }
        // Mutually exclusive with the branch above, so exactly one path updates loadingState per
        // call.
        if (str == null) {
            this.loadingState.n(LoadingState.CODES_NOT_AVAILABLE);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        // Clears the coupon service when the view model ends, since its callbacks may still be
        // pending.
        this.couponService.clear();
    }

    /**
     * Works only once recommendedCoupon holds a value. Validation uses that coupon's code, issuer
     * id and prefix codes.
     */
    public final void redeemRecommendedCoupon() {
        WeakReference weakReference = new WeakReference(this);
        this.progressController.setBusy(true);
        RecommendedCouponResponseData couponData = this.recommendedCoupon.f();
        if (couponData != null) {
            this.couponService.validateCouponCode(couponData.getCouponCode(), couponData.getCouponIssuer().getId(), couponData.getPrefixCodes(), null, new Function1<ValidateCouponCodeResponseData, Unit>() {
                @Override
                public Unit invoke(ValidateCouponCodeResponseData validateCouponCodeResponseData) {
                    invoke2(validateCouponCodeResponseData);
                    return Unit.a;
                }

                public final void invoke2(ValidateCouponCodeResponseData validateCouponCodeResponseData) {
                    ConsentStateHolder progressController;
                    Intrinsics.i(validateCouponCodeResponseData, "coupon");
                    RecommendedCouponViewModel recommendedCouponViewModel = (RecommendedCouponViewModel) weakReference.get();
                    if (recommendedCouponViewModel != null && (progressController = recommendedCouponViewModel.getProgressController()) != null) {
                        progressController.setBusy(false);
                    }
                    RecommendedCouponViewModel recommendedCouponViewModel2 = (RecommendedCouponViewModel) weakReference.get();
                    if (recommendedCouponViewModel2 == null) {
                        return;
                    }
                    // Busy was just cleared, and the chained subscription request sets it again
                    // until dismissProgress runs.
                    RecommendedCouponViewModel.access$loadSubscriptionInfo(recommendedCouponViewModel2, validateCouponCodeResponseData.getCouponSubscriptionId());
                }
            }, new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer num) {
                    invoke(num.intValue());
                    return Unit.a;
                }

                public final void invoke(int i4) {
                    m0_2 subscriptionIdLiveData;
                    ConsentStateHolder progressController;
                    RecommendedCouponViewModel recommendedCouponViewModel = (RecommendedCouponViewModel) weakReference.get();
                    if (recommendedCouponViewModel != null && (progressController = recommendedCouponViewModel.getProgressController()) != null) {
                        progressController.setBusy(false);
                    }
                    RecommendedCouponViewModel recommendedCouponViewModel2 = (RecommendedCouponViewModel) weakReference.get();
                    if (recommendedCouponViewModel2 == null || (subscriptionIdLiveData = RecommendedCouponViewModel.access$getSubscriptionIdLiveData$p(recommendedCouponViewModel2)) == null) {
                        return;
                    }
                    // On validation failure, the int from the error callback is posted to
                    // subscriptionId.
                    subscriptionIdLiveData.n(Integer.valueOf(i4));
                }
            });
        }
    }

    /**
     * Must be called before loadCouponCodes. Passing null makes the next load report
     * CODES_NOT_AVAILABLE.
     */
    public final void setSelectedCode(String str) {
        this.selectedCode = str;
    }
}
