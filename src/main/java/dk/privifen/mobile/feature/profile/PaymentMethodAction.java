/*
 * Deferred no-argument action holding an activity and a flag; invoking it forwards the flag to the
 * activity's payment-method handling and returns Unit.
 */
package dk.privifen.mobile.feature.profile;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

final class PaymentMethodAction extends Lambda implements Function0 {
    final boolean enabled;
    final MyProfileActivity activity;

    public final void invokeAction() {
        MyProfileActivity.onPaymentMethodAction(this.activity, this.enabled);
    }

    PaymentMethodAction(MyProfileActivity activity, boolean enabled) {
        super(0);
        this.enabled = enabled;
        this.activity = activity;
    }

    @Override
    public Object invoke() {
        invokeAction();
        return Unit.INSTANCE;
    }
}
