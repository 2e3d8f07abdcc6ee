/*
 * Drives a screen that loads a recommended coupon for a selected code and then redeems it. After
 * setSelectedCode, loadCouponCodes asks CouponService for the coupon, posting it to
 * recommendedCoupon and moving loadingState from LOADING to CODES_AVAILABLE or
 * CODES_NOT_AVAILABLE. Calling show on progressController starts redeemRecommendedCoupon, which
 * validates the loaded coupon. On success it fetches subscription details through RestCallFactory
 * into couponDetails, and when validation or that lookup fails it posts an integer to
 * subscriptionId. Callbacks reach the view model only through a WeakReference and write with
 * postValue, while the busy flag of progressController tracks each request in flight.
 */
package app.coupon;

import android.content.Context;

import androidx.lifecycle.MutableLiveData;

import app.bike.GeofenceRepository;
import app.data.CouponService;
import app.network.RestCallFactory;

import dk.privifen.common.model.rest.data.CouponDetailsData;
import dk.privifen.common.model.rest.data.RecommendedCouponResponseData;
import dk.privifen.common.model.rest.data.SubscriptionInfoData;
import dk.privifen.common.model.rest.data.ValidateCouponCodeResponseData;

import dk.privifen.mobile.ui.BaseViewModel;
import dk.privifen.mobile.ui.ConsentStateHolder;

import kotlin.Unit;

import java.lang.ref.WeakReference;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import androidx.lifecycle.LiveData;
import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;
import kotlin.jvm.functions.Function0;

public final class RecommendedCouponViewModel extends BaseViewModel {
    private final RestCallFactory callFactory;
    private final CouponService couponService;
    private final GeofenceRepository geoFenceRepository;
    /**
     * These are the screen's outputs; every write to them uses postValue, and the getters expose
     * them only as read-only LiveData.
     */
    private final MutableLiveData<CouponDetailsData> couponDetails = new MutableLiveData<>();
    private final MutableLiveData<Integer> subscriptionId = new MutableLiveData<>();
    private final MutableLiveData<RecommendedCouponResponseData> recommendedCoupon = new MutableLiveData<>();
    private final MutableLiveData<LoadingState> loadingState = new MutableLiveData<>();
    /**
     * Set by setSelectedCode and read by loadCouponCodes; when it is null, loading ends at
     * CODES_NOT_AVAILABLE without any request.
     */
    private String selectedCode;
    /**
     * Its show callback only checks that context is non-null and then starts redemption. The busy
     * flag of this same holder is raised and lowered by every request here, so it is the single
     * progress flag for the whole flow.
     */
    private final ConsentStateHolder progressController = new ConsentStateHolder() {
        @Override
        public void show(Context context) {
            Intrinsics.checkNotNullParameter(context, "context");
            RecommendedCouponViewModel.this.redeemRecommendedCoupon();
        }
    };

    /**
     * The constructor posts LOADING. loadCouponCodes then posts one of the other two values,
     * either directly when no code is selected or from the service callbacks.
     */
    public enum LoadingState {
        LOADING,
        CODES_AVAILABLE,
        CODES_NOT_AVAILABLE;

        private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
    }

    /**
     * LOADING is posted rather than set, so getValue can still return null until the main thread
     * applies it.
     */
    public RecommendedCouponViewModel(RestCallFactory restCallFactory, GeofenceRepository geofenceRepository, CouponService couponService) {
        Intrinsics.checkNotNullParameter(restCallFactory, "callFactory");
        Intrinsics.checkNotNullParameter(geofenceRepository, "geoFenceRepository");
        Intrinsics.checkNotNullParameter(couponService, "couponService");
        this.callFactory = restCallFactory;
        this.geoFenceRepository = geofenceRepository;
        this.couponService = couponService;
        this.loadingState.postValue(LoadingState.LOADING);
    }

    /**
     * These static accessors let the anonymous callbacks, which hold only a WeakReference, reach
     * the private LiveData fields and requestSubscriptionInfo of an instance that is still alive.
     */
    public static final MutableLiveData access$getCouponDetailsLiveData$p(RecommendedCouponViewModel recommendedCouponViewModel) {
        return recommendedCouponViewModel.couponDetails;
    }

    public static final MutableLiveData access$getLoadingStateLiveData$p(RecommendedCouponViewModel recommendedCouponViewModel) {
        return recommendedCouponViewModel.loadingState;
    }

    public static final MutableLiveData access$getRecommendedCouponLiveData$p(RecommendedCouponViewModel recommendedCouponViewModel) {
        return recommendedCouponViewModel.recommendedCoupon;
    }

    public static final MutableLiveData access$getSubscriptionIdLiveData$p(RecommendedCouponViewModel recommendedCouponViewModel) {
        return recommendedCouponViewModel.subscriptionId;
    }

    public static final void access$loadSubscriptionInfo(RecommendedCouponViewModel recommendedCouponViewModel, int i4) {
        recommendedCouponViewModel.requestSubscriptionInfo(i4);
    }

    /**
     * Runs from doFinally, so the busy flag drops after success, error or disposal of the details
     * request. If the view model has been collected, the weak reference is empty and nothing
     * happens.
     */
    private static final void dismissProgress(WeakReference weakReference) {
        Intrinsics.checkNotNullParameter(weakReference, "$weakThis");
        RecommendedCouponViewModel recommendedCouponViewModel = (RecommendedCouponViewModel) weakReference.get();
        if (recommendedCouponViewModel != null) {
            ConsentStateHolder consentStateHolder = recommendedCouponViewModel.progressController;
            if (consentStateHolder != null) {
                consentStateHolder.setBusy(false);
            }
        }
    }

    /**
     * Adapts the RxJava Consumer to the Kotlin callback; forwardError does the same for errors.
     */
    private static final void forwardSuccess(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    private static final void forwardError(Function1 function1, Object obj) {
        Intrinsics.checkNotNullParameter(function1, "$tmp0");
        function1.invoke(obj);
    }

    /**
     * Called with the couponSubscriptionId from a successful validation. It raises the busy flag,
     * runs getProductDetails on the io scheduler and delivers the result on the main thread.
     */
    private final void requestSubscriptionInfo(int i4) {
        WeakReference weakReference = new WeakReference(this);
        this.progressController.setBusy(true);
        CompositeDisposable disposables = getDisposables();
        // doFinally comes after observeOn, so the flag is cleared only once the success or error
        // consumer below has handled the result.
        Single request = this.callFactory.getProductDetails(i4).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doFinally(() -> dismissProgress(weakReference));
        Function1 onSuccess = new Function1<SubscriptionInfoData, Unit>() {
            @Override
            public Unit invoke(SubscriptionInfoData subscriptionInfoData) {
                invoke2(subscriptionInfoData);
                return Unit.INSTANCE;
            }

            public final void invoke2(SubscriptionInfoData subscriptionInfoData) {
                MutableLiveData couponDetailsLiveData;
                RecommendedCouponViewModel recommendedCouponViewModel = (RecommendedCouponViewModel) weakReference.get();
                if (recommendedCouponViewModel != null && (couponDetailsLiveData = RecommendedCouponViewModel.access$getCouponDetailsLiveData$p(recommendedCouponViewModel)) != null) {
                    // Wraps the subscription info in a CouponDetailsData with null as its second
                    // argument; nothing is posted if the view model is gone.
                    couponDetailsLiveData.postValue(new CouponDetailsData(subscriptionInfoData, null));
                }
            }
        };
        Consumer successConsumer = o -> forwardSuccess(onSuccess, o);
        Function1 onError = new Function1<Throwable, Unit>() {
            @Override
            public Unit invoke(Throwable th2) {
                invoke2(th2);
                return Unit.INSTANCE;
            }

            public final void invoke2(Throwable th2) {
                MutableLiveData subscriptionIdLiveData;
                RecommendedCouponViewModel recommendedCouponViewModel = (RecommendedCouponViewModel) weakReference.get();
                if (recommendedCouponViewModel == null || (subscriptionIdLiveData = RecommendedCouponViewModel.access$getSubscriptionIdLiveData$p(recommendedCouponViewModel)) == null) {
                    return;
                }
                // When the lookup fails, 0 is posted to subscriptionId in place of details.
                subscriptionIdLiveData.postValue(0);
            }
        };
        // The subscription joins the CompositeDisposable supplied by BaseViewModel rather than
        // being held here.
        disposables.add(request.subscribe(successConsumer, o -> forwardError(onError, o)));
    }

    public final LiveData<CouponDetailsData> getCouponDetails() {
        return this.couponDetails;
    }

    public final LiveData<LoadingState> getLoadingState() {
        return this.loadingState;
    }

    public final ConsentStateHolder getProgressController() {
        return this.progressController;
    }

    public final LiveData<RecommendedCouponResponseData> getRecommendedCoupon() {
        return this.recommendedCoupon;
    }

    public final String getSelectedCode() {
        return this.selectedCode;
    }

    public final LiveData<Integer> getSubscriptionId() {
        return this.subscriptionId;
    }

    /**
     * Call setSelectedCode first. Both callbacks passed to fetchRecommendedCoupon hold only a
     * WeakReference, so a pending request does not keep a cleared view model alive.
     */
    public final void loadCouponCodes() {
        WeakReference weakReference = new WeakReference(this);
        String str = this.selectedCode;
        if (str != null) {
            this.couponService.fetchRecommendedCoupon(str, new Function1<RecommendedCouponResponseData, Unit>() {
                @Override
                public Unit invoke(RecommendedCouponResponseData recommendedCouponResponseData) {
                    invoke2(recommendedCouponResponseData);
                    return Unit.INSTANCE;
                }

                public final void invoke2(RecommendedCouponResponseData recommendedCouponResponseData) {
                    MutableLiveData recommendedCouponLiveData;
                    MutableLiveData loadingStateLiveData;
                    // A null response is rejected. Posting the coupon first queues it ahead of
                    // CODES_AVAILABLE on the main thread.
                    Intrinsics.checkNotNullParameter(recommendedCouponResponseData, "recommendedCoupon");
                    RecommendedCouponViewModel recommendedCouponViewModel = (RecommendedCouponViewModel) weakReference.get();
                    if (recommendedCouponViewModel != null && (recommendedCouponLiveData = RecommendedCouponViewModel.access$getRecommendedCouponLiveData$p(recommendedCouponViewModel)) != null) {
                        recommendedCouponLiveData.postValue(recommendedCouponResponseData);
                    }
                    RecommendedCouponViewModel recommendedCouponViewModel2 = (RecommendedCouponViewModel) weakReference.get();
                    if (recommendedCouponViewModel2 == null || (loadingStateLiveData = RecommendedCouponViewModel.access$getLoadingStateLiveData$p(recommendedCouponViewModel2)) == null) {
                        return;
                    }
                    loadingStateLiveData.postValue(RecommendedCouponViewModel.LoadingState.CODES_AVAILABLE);
                }
            }, new Function0() {
                @Override
                public Object invoke() {
                    invoke2();
                    return Unit.INSTANCE;
                }

                // This callback takes no result; it still moves the state out of LOADING, to
                // CODES_NOT_AVAILABLE.
                public final void invoke2() {
                    MutableLiveData loadingStateLiveData;
                    RecommendedCouponViewModel recommendedCouponViewModel = (RecommendedCouponViewModel) weakReference.get();
                    if (recommendedCouponViewModel == null || (loadingStateLiveData = RecommendedCouponViewModel.access$getLoadingStateLiveData$p(recommendedCouponViewModel)) == null) {
                        return;
                    }
                    loadingStateLiveData.postValue(RecommendedCouponViewModel.LoadingState.CODES_NOT_AVAILABLE);
                }
            });
        }
        // With no selected code, no request is made and the state goes straight to
        // CODES_NOT_AVAILABLE, so it never stays at LOADING in that case.
        if (str == null) {
            this.loadingState.postValue(LoadingState.CODES_NOT_AVAILABLE);
        }
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        this.couponService.clear();
    }

    /**
     * Raises the busy flag, then validates the coupon held in recommendedCoupon using its code,
     * its issuer id and its prefix codes, with null as the fourth argument. Because it reads
     * getValue, it acts only on a coupon whose post has already been applied on the main thread.
     */
    public final void redeemRecommendedCoupon() {
        WeakReference weakReference = new WeakReference(this);
        this.progressController.setBusy(true);
        RecommendedCouponResponseData couponData = this.recommendedCoupon.getValue();
        if (couponData != null) {
            this.couponService.validateCouponCode(couponData.getCouponCode(), couponData.getCouponIssuer().getId(), couponData.getPrefixCodes(), null, new Function1<ValidateCouponCodeResponseData, Unit>() {
                @Override
                public Unit invoke(ValidateCouponCodeResponseData validateCouponCodeResponseData) {
                    invoke2(validateCouponCodeResponseData);
                    return Unit.INSTANCE;
                }

                public final void invoke2(ValidateCouponCodeResponseData validateCouponCodeResponseData) {
                    ConsentStateHolder progressController;
                    Intrinsics.checkNotNullParameter(validateCouponCodeResponseData, "coupon");
                    RecommendedCouponViewModel recommendedCouponViewModel = (RecommendedCouponViewModel) weakReference.get();
                    // The flag is lowered here, but requestSubscriptionInfo raises it again at
                    // once for the details fetch.
                    if (recommendedCouponViewModel != null && (progressController = recommendedCouponViewModel.getProgressController()) != null) {
                        progressController.setBusy(false);
                    }
                    RecommendedCouponViewModel recommendedCouponViewModel2 = (RecommendedCouponViewModel) weakReference.get();
                    if (recommendedCouponViewModel2 == null) {
                        return;
                    }
                    RecommendedCouponViewModel.access$loadSubscriptionInfo(recommendedCouponViewModel2, validateCouponCodeResponseData.getCouponSubscriptionId());
                }
            }, new Function1<Integer, Unit>() {
                @Override
                public Unit invoke(Integer num) {
                    // Unboxing throws if the service passes a null Integer.
                    invoke(num.intValue());
                    return Unit.INSTANCE;
                }

                public final void invoke(int i4) {
                    MutableLiveData subscriptionIdLiveData;
                    ConsentStateHolder progressController;
                    RecommendedCouponViewModel recommendedCouponViewModel = (RecommendedCouponViewModel) weakReference.get();
                    if (recommendedCouponViewModel != null && (progressController = recommendedCouponViewModel.getProgressController()) != null) {
                        progressController.setBusy(false);
                    }
                    RecommendedCouponViewModel recommendedCouponViewModel2 = (RecommendedCouponViewModel) weakReference.get();
                    if (recommendedCouponViewModel2 == null || (subscriptionIdLiveData = RecommendedCouponViewModel.access$getSubscriptionIdLiveData$p(recommendedCouponViewModel2)) == null) {
                        return;
                    }
                    // When validation fails, the integer supplied by the service is posted to
                    // subscriptionId and no details are fetched.
                    subscriptionIdLiveData.postValue(Integer.valueOf(i4));
                }
            });
        }
    }

    /**
     * Null is accepted and makes the next loadCouponCodes end without a request.
     */
    public final void setSelectedCode(String str) {
        this.selectedCode = str;
    }
}
