package app.checkout;

import android.content.Context;

import androidx.annotation.NonNull;

import cardscan2.CardScanData;

import form.FormState;

import model.AuthModule;
import model.FormData;

import java.util.Map;
import java.util.Set;

import address.AddressRepository;

import field.FormField;

import kotlin.jvm.internal.Intrinsics;

/**
 * Stateless singleton: reach it through instance, since the private constructor blocks other
 * instances.
 */
public final class CheckoutFactory {

    @NonNull
    public final static CheckoutFactory instance = new CheckoutFactory();

    @NonNull
    public FormState create(AddressRepository addressRepository, final Context context, String merchantName, FormData model, @NonNull Map<FormField,String> initialValues, Map<FormField,String> values,@NonNull Set<FormField> viewOnlyFields) {
        // model and values are not checked, so either may be null; a null in the other five fails
        // here first.
        Intrinsics.checkNotNullParameter(addressRepository, "addressRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(merchantName, "merchantName");
        Intrinsics.checkNotNullParameter(initialValues, "initialValues");
        Intrinsics.checkNotNullParameter(viewOnlyFields, "viewOnlyFields");

        CardScanData scanData = null;
        // Only an AuthModule that has both an order id and a checkout email produces scan data.
        AuthModule auth = model instanceof AuthModule ? (AuthModule)model : null;
        if (auth != null) {
            Long orderId = auth.getOrderId();
            String checkoutEmail = auth.getCheckoutEmail();
            if (orderId != null && checkoutEmail != null) {
                scanData = new CardScanData(orderId, checkoutEmail);
            }
        }

        // The fourth and fifth FormState arguments are always null and false here, whatever model
        // is passed.
        return new FormState(addressRepository, initialValues, values, null, false, merchantName, context, viewOnlyFields);
    }

    private CheckoutFactory() {}

}
