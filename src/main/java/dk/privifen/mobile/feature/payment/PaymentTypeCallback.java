/*
 * Receives the payment type picked in the payment method sheet, closes that sheet and starts the
 * matching payment on RefillWalletActivity. PaymentMethodsAction creates it, and invoke casts the
 * raw argument to PaymentType before handling it.
 */
package dk.privifen.mobile.feature.payment;

import app.booking.PaymentMethodBottomSheet;

import dk.privifen.mobile.model.PaymentType;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PaymentTypeCallback extends Lambda implements Function1 {
    final PaymentMethodBottomSheet $sheet;
    final RefillWalletActivity this$0;

    PaymentTypeCallback(PaymentMethodBottomSheet paymentMethodBottomSheet, RefillWalletActivity refillWalletActivity) {
        super(1);
        this.$sheet = paymentMethodBottomSheet;
        this.this$0 = refillWalletActivity;
    }

    public final void onPaymentTypeChosen(PaymentType paymentType) {
        Intrinsics.checkNotNullParameter(paymentType, "paymentType");
        this.$sheet.dismiss();
        // startPayment is private, so the call goes through the activity's static
        // access$startPayment bridge after the sheet has been dismissed.
        RefillWalletActivity.access$startPayment(this.this$0, paymentType);
    }

    @Override
    public Object invoke(Object p0) {
        onPaymentTypeChosen((PaymentType) p0);
        return Unit.INSTANCE;
    }
}
