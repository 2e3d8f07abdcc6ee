/*
 * Converts the REST list of user payment method items into an optional single PaymentMethod. It
 * serves as the Function1 passed to Single.map in PaymentManager.getUserPaymentMethods.
 */
package dk.privifen.mobile.feature.payment;

import dk.privifen.common.model.rest.data.enclosed.UserPaymentMethodItem;

import app.core.Optional;

import kotlin.text.StringsKt;

import kotlin.NoWhenBranchMatchedException;

import java.util.List;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PaymentMethodMapper extends Lambda<Optional<? extends PaymentMethod>> implements Function1<List<? extends UserPaymentMethodItem>, Optional<? extends PaymentMethod>> {
    public static final PaymentMethodMapper INSTANCE = new PaymentMethodMapper();

    PaymentMethodMapper() {
        super(1);
    }

    @Override
    public final Optional<PaymentMethod> invoke(List<? extends UserPaymentMethodItem> response) {
        Intrinsics.checkNotNullParameter(response, "response");
        Optional result = new Optional();
        UserPaymentMethodItem item = (UserPaymentMethodItem)CollectionsKt.firstOrNull(response);
        if(item != null) {
            PaymentMethod method;
            switch(item.getPaymentMethodType()) {
                case CARD:
                    method = (PaymentMethod)(new PaymentMethod.CardPaymentMethod(StringsKt.takeLast(item.getMask(), 8)));
                    break;
                case SEPA_DEBIT:
                    method = (PaymentMethod)(new PaymentMethod.SepaPaymentMethod(StringsKt.takeLast(item.getMask(), 8)));
                    break;
                case PAYPAL:
                    method = (PaymentMethod)(new PaymentMethod.PayPalPaymentMethod(item.getAccount()));
                    break;
                case GOOGLE_PAY:
                    method = (PaymentMethod)(new PaymentMethod.GooglePayPaymentMethod(StringsKt.takeLast(item.getMask(), 8)));
                    break;
                default:
                    throw new NoWhenBranchMatchedException();
            }

            result = new Optional(method);
        }

        return result;
    }
}
