/*
 * Wraps the REST call factory's Stripe endpoints as Singles for payment flows. The two intent
 * methods pass their arguments straight through. fetchPaymentMethods chains the fetched response
 * through PaymentMethodMapper, so subscribers get either a ready StripePaymentModel or an error
 * when no payment method type came back.
 */
package app.bike;

import app.core.AppConfig;
import app.network.RestCallFactory;
import io.reactivex.Single;

import dk.privifen.common.model.rest.data.StripePaymentMethodResponseData;
import dk.privifen.mobile.model.StripePaymentIntentResponseData;
import dk.privifen.mobile.model.StripePaymentModel;

import kotlin.jvm.internal.Intrinsics;

public final class StripePaymentRepository {
    private final RestCallFactory callFactory;
    private final AppConfig config;

    public StripePaymentRepository(RestCallFactory restCallFactory, AppConfig appConfig) {
        Intrinsics.checkNotNullParameter(restCallFactory, "callFactory");
        Intrinsics.checkNotNullParameter(appConfig, "config");
        this.callFactory = restCallFactory;
        this.config = appConfig;
    }

    /**
     * The int and boolean reach the factory unchanged; what they mean is decided by
     * RestCallFactory.
     */
    public final Single<StripePaymentIntentResponseData> createPaymentIntent(int value, boolean flag) {
        return this.callFactory.addStripePaymentMethod(value, flag);
    }

    public final Single<StripePaymentModel> fetchPaymentMethods() {
        Single<StripePaymentMethodResponseData> addStripePaymentMethodFromIntent = this.callFactory.addStripePaymentMethodFromIntent();
        PaymentMethodMapper paymentMethodMapper = PaymentMethodMapper.INSTANCE;
        // flatMap rather than map, because the mapper itself returns a Single that may already be
        // an error.
        Single flatMap = addStripePaymentMethodFromIntent.flatMap(response -> {
            return paymentMethodMapper.invoke(response);
        });
        Intrinsics.checkNotNullExpressionValue(flatMap, "flatMap(...)");
        return flatMap;
    }

    public final Single<StripePaymentIntentResponseData> createPaymentIntentForAmount(int value, int amount, boolean flag) {
        return this.callFactory.addStripePaymentMethodWithAmount(value, amount, flag);
    }
}
