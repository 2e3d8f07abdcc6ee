/*
 * Adapts a Kotlin handler for validation results to the success path of an RxJava subscription,
 * forwarding each non-null result unchanged.
 */
package app.data;

import dk.privifen.common.model.rest.data.ValidateCouponCodeResponseData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class CouponSuccessCallback extends Lambda<Unit> implements Function1<ValidateCouponCodeResponseData, Unit> {

    final Function1<ValidateCouponCodeResponseData, Unit> onSuccess;

    CouponSuccessCallback(Function1<? super ValidateCouponCodeResponseData, Unit> function1) {
        super(1);
        this.onSuccess = (Function1<ValidateCouponCodeResponseData, Unit>) function1;
    }

    @Override // kotlin.jvm.functions.Function1
    public Unit invoke(ValidateCouponCodeResponseData validateCouponCodeResponseData) {
        handleResponse(validateCouponCodeResponseData);
        // Returning Unit.INSTANCE satisfies the Function1 contract, and the handler's own return
        // value is ignored.
        return Unit.INSTANCE;
    }

    public final void handleResponse(ValidateCouponCodeResponseData validateCouponCodeResponseData) {
        Function1<ValidateCouponCodeResponseData, Unit> function1 = this.onSuccess;
        // Intrinsics.checkNotNull throws NullPointerException on a null result, so onSuccess is
        // only ever called with a value.
        Intrinsics.checkNotNull(validateCouponCodeResponseData);
        function1.invoke(validateCouponCodeResponseData);
    }
}
