/*
 * A one-argument callback that RefillWalletActivity passes to the view model's pay call. When it
 * is invoked with a PaymentMethod, it fills the payment method sheet with options. The option the
 * user picks comes back through a PaymentTypeCallback built with the same sheet and activity.
 */
package dk.privifen.mobile.feature.payment;

import app.booking.PaymentMethodBottomSheet;

import kotlin.Unit;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PaymentMethodsAction extends Lambda implements Function1 {
    final PaymentMethodBottomSheet $sheet;
    final RefillWalletActivity this$0;

    PaymentMethodsAction(PaymentMethodBottomSheet paymentMethodBottomSheet, RefillWalletActivity refillWalletActivity) {
        super(1);
        this.$sheet = paymentMethodBottomSheet;
        this.this$0 = refillWalletActivity;
    }

    public final void onPaymentMethodsRequested(PaymentMethod it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // The PaymentMethod argument is only null-checked, and the options offered depend only on
        // the config's isBlikEnabled flag.
        this.$sheet.addPaymentOptions(false, this.this$0.getConfig().isBlikEnabled(), null, new PaymentTypeCallback(this.$sheet, this.this$0));
    }

    @Override
    public Object invoke(Object p0) {
        onPaymentMethodsRequested((PaymentMethod) p0);
        return Unit.INSTANCE;
    }
}
