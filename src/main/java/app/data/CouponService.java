/*
 * Wraps the REST call factory for coupon lookups and validation. fetchRecommendedCoupon and
 * validateCouponCode run their request on the IO scheduler and deliver the result on the Android
 * main thread. Small adapter classes route each result into the caller's Kotlin callbacks, and
 * every such subscription is kept in one shared CompositeDisposable. clear() disposes each pending
 * subscription so its callbacks no longer fire, and the service stays usable for new calls.
 * getRecommendationIssuers instead hands back the raw Single, unsubscribed and unscheduled.
 */
package app.data;

import dk.privifen.common.model.rest.data.RecommendationIssuers;
import dk.privifen.common.model.rest.data.RecommendedCouponResponseData;
import dk.privifen.common.model.rest.data.ValidateCouponCodeResponseData;

import app.network.RestCallFactory;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.Single;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class CouponService {

    @NotNull
    private final RestCallFactory apiService;

    @NotNull
    private final CompositeDisposable disposables;


    public CouponService(@NotNull RestCallFactory callFactory) {
        Intrinsics.checkNotNullParameter(callFactory, "callFactory");

        this.apiService = callFactory;
        this.disposables = new CompositeDisposable();
    }

    public final void clear() {
        // CompositeDisposable.clear disposes the held subscriptions but, unlike dispose, lets
        // later add calls keep working, so the service can be reused after clearing.
        this.disposables.clear();
    }

    public final Single<List<RecommendationIssuers>> getRecommendationIssuers(String fleet) {
        Intrinsics.checkNotNullParameter(fleet, "fleet");

        // This Single is not added to disposables: the caller subscribes, chooses threads and owns
        // disposal, so clear() does not cancel it.
        Single<List<RecommendationIssuers>> response = this.apiService.getRecommendationIssuers(fleet);
        return response;
    }

    public final void fetchRecommendedCoupon(
            @NotNull String tenantId,
            @NotNull Function1<? super RecommendedCouponResponseData, Unit> onSuccess,
            @NotNull Function0<Unit> onError
    ) {
        Intrinsics.checkNotNullParameter(tenantId, "tenantId");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");

        Single<RecommendedCouponResponseData> response = this.apiService.getRecommendedCoupon(tenantId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread());

        // Success goes to the anonymous consumer below, and any error reaches onError through
        // CouponErrorCallback, which discards the throwable.
        Disposable disposable = response.subscribe(new Consumer<RecommendedCouponResponseData>() {
            @Override
            public void accept(RecommendedCouponResponseData recommendedCouponData) {
                // A null payload counts as failure and goes to the same onError handler that
                // errors use.
                if (recommendedCouponData != null) {
                    onSuccess.invoke(recommendedCouponData);
                } else {
                    onError.invoke();
                }
            }
        }, new CouponErrorCallback(onError)::invoke);

        this.disposables.add(disposable);
    }

    public final void validateCouponCode(
            @NotNull String couponCode,
            int batchId,
            @NotNull List<Integer> prefixCodes,
            String fleet,
            @NotNull Function1<? super ValidateCouponCodeResponseData, Unit> onSuccess,
            @NotNull Function1<? super Integer, Unit> onError
    ) {
        Intrinsics.checkNotNullParameter(couponCode, "couponCode");
        Intrinsics.checkNotNullParameter(prefixCodes, "prefixCodes");
        Intrinsics.checkNotNullParameter(onSuccess, "onSuccess");
        Intrinsics.checkNotNullParameter(onError, "onError");

        // fleet is the only reference argument without a null check, and it is forwarded as given.
        Single<ValidateCouponCodeResponseData> response =
                this.apiService.validateCouponCode(couponCode, batchId, prefixCodes, fleet)
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());

        // Success passes through CouponSuccessCallback, which rejects a null payload; failures
        // reach onError as an integer code through CouponErrorCodeCallback.
        Disposable disposable = response.subscribe(
                new CouponSuccessCallback(onSuccess)::invoke,
                new CouponErrorCodeCallback(onError)::invoke);

        this.disposables.add(disposable);
    }
}
