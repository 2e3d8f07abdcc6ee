/*
 * Stateless Function1 used in the map step of CreditViewModel.loadCredit to take the PaymentMethod
 * out of an Optional; it returns whatever getValue gives.
 */
package dk.privifen.mobile.feature.payment;

import app.core.Optional;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

final class ResponseUnwrapper extends Lambda<PaymentMethod> implements Function1<Optional<PaymentMethod>, PaymentMethod> {
    public static final ResponseUnwrapper instance = new ResponseUnwrapper();

    @Override
    public final PaymentMethod invoke(Optional<PaymentMethod> it) {
        return it.getValue();
    }

    ResponseUnwrapper() {
        super(1);
    }
}
