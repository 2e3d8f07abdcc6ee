/*
 * Turns a Stripe payment-method response into a StripePaymentModel inside an Rx flatMap. Each
 * listed type name is upper-cased and looked up as a PaymentConfig.PaymentMethod constant, and the
 * resulting methods are paired with the client secret. A null or empty type list yields an error
 * Single instead of a model.
 */
package app.bike;

import dk.privifen.common.model.rest.data.StripePaymentMethodResponseData;
import dk.privifen.mobile.model.StripePaymentModel;

import app.core.PaymentConfig;
import io.reactivex.Single;
import io.reactivex.SingleSource;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

final class PaymentMethodMapper extends Lambda<SingleSource<? extends StripePaymentModel>> implements Function1<StripePaymentMethodResponseData, SingleSource<? extends StripePaymentModel>> {
    public static final PaymentMethodMapper INSTANCE = new PaymentMethodMapper();

    PaymentMethodMapper() {
        super(1);
    }

    @Override
    public final SingleSource<? extends StripePaymentModel> invoke(StripePaymentMethodResponseData stripePaymentMethodResponseData) {
        Intrinsics.checkNotNullParameter(stripePaymentMethodResponseData, "it");
        ArrayList methods = new ArrayList();
        List<String> paymentMethodTypes = stripePaymentMethodResponseData.getPaymentMethodTypes();
        if (paymentMethodTypes != null) {
            for (String type : paymentMethodTypes) {
                // Upper-casing lets a type such as "card" match a constant named CARD; a name with
                // no matching constant makes valueOf throw, which the surrounding flatMap delivers
                // as an error.
                String upperCase = type.toUpperCase();
                Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
                methods.add(PaymentConfig.PaymentMethod.valueOf(upperCase));
            }
        }
        if (methods.isEmpty()) {
            return Single.error(new Throwable("PaymentMethodType array is null or empty"));
        }
        return Single.just(new StripePaymentModel(stripePaymentMethodResponseData.getClientSecret(), methods));
    }
}
