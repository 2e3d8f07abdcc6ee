/*
 * Shared factory that turns checkout inputs into a TransformSpecToElements. It derives an optional
 * Amount from the intent and forwards the other inputs unchanged.
 */
package app.checkout;

import android.content.Context;

import androidx.annotation.NonNull;

import com.stripe.android.ui.core.Amount;

import com.stripe.android.ui.core.forms.TransformSpecToElements;

import com.stripe.android.model.PaymentIntent;
import com.stripe.android.model.StripeIntent;

import java.util.Map;
import java.util.Set;

import com.stripe.android.uicore.address.AddressRepository;

import com.stripe.android.uicore.elements.IdentifierSpec;

import kotlin.jvm.internal.Intrinsics;

public final class CheckoutFactory {

    @NonNull
    public final static CheckoutFactory instance = new CheckoutFactory();

    @NonNull
    public TransformSpecToElements create(AddressRepository addressRepository, final Context context, String merchantName, StripeIntent model, @NonNull Map<IdentifierSpec,String> initialValues, Map<IdentifierSpec,String> values,@NonNull Set<IdentifierSpec> viewOnlyFields) {
        // Only these five parameters are checked; model and values are not checked here.
        Intrinsics.checkNotNullParameter(addressRepository, "addressRepository");
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(merchantName, "merchantName");
        Intrinsics.checkNotNullParameter(initialValues, "initialValues");
        Intrinsics.checkNotNullParameter(viewOnlyFields, "viewOnlyFields");

        Amount scanData = null;
        // An Amount is built only for a PaymentIntent carrying both an amount and a currency. A
        // PaymentIntent with amount 1000 and currency usd yields Amount(1000, usd); a null model,
        // any other StripeIntent or a missing field leaves it null.
        PaymentIntent auth = model instanceof PaymentIntent ? (PaymentIntent)model : null;
        if (auth != null) {
            Long orderId = auth.getAmount();
            String checkoutEmail = auth.getCurrency();
            if (orderId != null && checkoutEmail != null) {
                scanData = new Amount(orderId, checkoutEmail);
            }
        }

        // The fourth FormState argument is the amount from model, or null; the fifth is always
        // false here.
        return new TransformSpecToElements(addressRepository, initialValues, values, scanData, false, merchantName, context, viewOnlyFields);
    }

    private CheckoutFactory() {}

}
