/*
 * Handles the user's choice in the payment method sheet. It dismisses the sheet and then routes on
 * PaymentType: WALLET calls checkBlik with a PaymentResultCallback, BLIK opens the code sheet, and
 * CARD goes to requestPayment. Any other type does nothing.
 */
package dk.privifen.mobile.feature.payment;

import app.booking.PaymentMethodBottomSheet;

import dk.privifen.mobile.model.PaymentType;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PaymentTypeHandler extends Lambda implements Function1 {
    final PaymentMethodBottomSheet $bottomSheet;
    final PaymentDetailsActivity this$0;
    final int $paymentOrderId;

    PaymentTypeHandler(PaymentMethodBottomSheet bottomSheet, PaymentDetailsActivity paymentDetailsActivity, int i) {
        super(1);
        this.$bottomSheet = bottomSheet;
        this.this$0 = paymentDetailsActivity;
        this.$paymentOrderId = i;
    }

    @Override
    public Object invoke(Object p1) {
        invoke((PaymentType) p1);
        return Unit.INSTANCE;
    }

    public final void invoke(PaymentType paymentType) {
        // Throws on a null choice before the sheet is dismissed.
        Intrinsics.checkNotNullParameter(paymentType, "paymentType");
        this.$bottomSheet.dismiss();
        switch (paymentType) {
            case WALLET:
                this.this$0.getViewModel().checkBlik(this.$paymentOrderId, new PaymentResultCallback(this.this$0));
                return;
            case BLIK:
                PaymentDetailsActivity.access$startBlikPayment(this.this$0, this.$paymentOrderId);
                return;
            case CARD:
                PaymentDetailsActivity.access$startCardPayment(this.this$0, this.$paymentOrderId);
                return;
            default:
                return;
        }
    }
}
